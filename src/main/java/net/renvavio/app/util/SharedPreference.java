package net.renvavio.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地数据, kept in the app's own preferences file. init must run before set.
 */
public class SharedPreference {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void set(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
