package com.velsatec.sc;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads values from one private SharedPreferences file.
 */
public class PrefsHelper {

    private final SharedPreferences prefs;

    public PrefsHelper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored value for key, whatever its type, or def when there is none.
     */
    public Object getValue(String key, Object def) {
        Object value = prefs.getAll().get(key);
        return value != null ? value : def;
    }
}
