/*
 * When run, passes AppActivity.self to a static call in the novel library.
 */
package org.cocos2dx.javascript;

final class NovelInitRunnable implements Runnable {
    @Override
    public void run() {
        com.bytedance.novel.pangolin.b_2.a.a(AppActivity.self);
    }
}
