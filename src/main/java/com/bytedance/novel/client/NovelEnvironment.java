/*
 * Holds the core environment the reader module depends on: the app context, client, configuration
 * and service objects such as chapter loading, fonts, requests, event logging, read tracking and
 * bookmarks, plus named components and plugins. A single shared instance, a
 * DefaultNovelEnvironment created when the class loads, is reached through getInstance, and
 * callers read its services through the getters. Getters just return the current field values, so
 * they give null for anything not yet assigned.
 */
package com.bytedance.novel.client;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bytedance.novel.proguard.BookmarkManager;
import com.bytedance.novel.proguard.ChapterLoader;
import com.bytedance.novel.proguard.EventLogger;
import com.bytedance.novel.proguard.FontManager;
import com.bytedance.novel.proguard.NovelAppConfig;
import com.bytedance.novel.proguard.NovelClient;
import com.bytedance.novel.proguard.NovelComponent;
import com.bytedance.novel.proguard.NovelPlugin;
import com.bytedance.novel.proguard.ReadTracker;
import com.bytedance.novel.proguard.ReaderSettings;
import com.bytedance.novel.proguard.RequestDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 整个阅读器模块依赖的核心环境
 */
public abstract class NovelEnvironment {

    private static boolean initialized = false;

    /**
     * Named components looked up by getComponent; one component per name, as a later put under the
     * same name would replace the earlier one.
     */
    private HashMap<String, NovelComponent> componentMap = new HashMap<>();

    /**
     * Static instance holding a Context, hence the suppressed static-field-leak check.
     */
    @SuppressLint("CI_StaticFieldLeak")
    private static NovelEnvironment instance = new DefaultNovelEnvironment();

    public static boolean isInitialized() {
        return initialized;
    }

    public static NovelEnvironment getInstance() {
        return instance;
    }

    /**
     * Returns null when no component is stored under the name.
     */
    public NovelComponent getComponent(String name) {
        return componentMap.get(name);
    }

    /**
     * Public and writable by anyone, unlike the private service fields below, which have no
     * setters here.
     */
    public NovelClient client;

    private ChapterLoader chapterLoader;

    public Context context;

    private FontManager fontManager;

    private NovelAppConfig appConfig;

    private RequestDispatcher requestDispatcher;

    private ReaderSettings readerConfig;

    private EventLogger eventLogger;

    private ReadTracker tracker;

    private BookmarkManager bookmarkManager;

    private List<NovelPlugin> plugins = new ArrayList<>();


    public final NovelAppConfig getAppConfig() {
        return appConfig;
    }

    public final Context getContext() {
        return context;
    }

    public final RequestDispatcher getRequestDispatcher() {
        return requestDispatcher;
    }

    public final ReaderSettings getReaderConfig() {
        return readerConfig;
    }

    public final EventLogger getEventLogger() {
        return eventLogger;
    }

    public final ReadTracker getTracker() {
        return tracker;
    }

    public final BookmarkManager getBookmarkManager() {
        return bookmarkManager;
    }

    public ChapterLoader getChapterLoader() {
        return chapterLoader;
    }

    public FontManager getFontManager() {
        return fontManager;
    }
}
