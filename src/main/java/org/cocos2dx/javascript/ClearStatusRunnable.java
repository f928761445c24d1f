/*
 * Wraps AppActivity.self.clearStatus in a Runnable so that it can be posted to another thread.
 */
package org.cocos2dx.javascript;

final class ClearStatusRunnable implements Runnable {
    @Override
    public void run() {
        AppActivity.self.clearStatus();
    }
}
