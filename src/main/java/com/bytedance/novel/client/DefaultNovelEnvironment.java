/*
 * A concrete, empty subclass used as the default shared environment instance.
 */
package com.bytedance.novel.client;

public class DefaultNovelEnvironment extends NovelEnvironment {
}
