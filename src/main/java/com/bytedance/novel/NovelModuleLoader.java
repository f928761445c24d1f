/*
 * Creates the novel SDK modules by reflection: for each name in ModuleNames.NAMES it builds the
 * class name, instantiates it with a no-argument constructor and calls its onNovelModuleCreate
 * with the SDK parameters. Modules whose class is absent are skipped with a warning, and
 * reflective failures are logged without stopping the loop. After every module has been tried, the
 * registered listeners in moduleCallbacks receive the same parameters.
 */
package com.bytedance.novel;

import android.util.Log;

import com.bytedance.novel.base.ModuleCreateListener;
import com.bytedance.novel.base.NovelSdkParams;
import com.bytedance.novel.proguard.LogHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NovelModuleLoader {
    private static final List<ModuleCreateListener> moduleCallbacks = new ArrayList<>();

    /**
     * Copies the names into a new list so the loop never works on ModuleNames.NAMES directly.
     */
    private static List<String> getModuleNames() {
        List<String> list = new ArrayList<>();
        for (String m : ModuleNames.NAMES) {
            list.add(m);
        }
        return list;
    }

    public static void createModules(NovelSdkParams params) {
        List<String> names = getModuleNames();

        // 通过反射调用各模块实现类的 onNovelModuleCreate，缺失的模块直接跳过
        for (String name : names) {
            // Example: a name "Reader" resolves to com.bytedance.novel.compile_module.ReaderImpl.
            final String fullName = "com.bytedance.novel.compile_module." + name + "Impl";
            try {
                Class<?> cls = Class.forName(fullName);
                Object obj = cls.newInstance();
                Method method = cls.getDeclaredMethod("onNovelModuleCreate", NovelSdkParams.class);
                method.invoke(obj, params);

            } catch (ClassNotFoundException e) {
                LogHelper.INSTANCE.warn("NovelSdkLog", "callSdkModuleCreate so ignore module:" + name);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException e) {
                // An exception thrown inside onNovelModuleCreate arrives wrapped as
                // InvocationTargetException and is logged here, so later modules still get
                // created.
                LogHelper.INSTANCE.warn("NovelSdkLog", "callSdkModuleCreate error:" + name + "\n" + Log.getStackTraceString(e));
            }
        }

        for (ModuleCreateListener listener : moduleCallbacks) {
            listener.onNovelModuleCreate(params);
        }
    }
}
