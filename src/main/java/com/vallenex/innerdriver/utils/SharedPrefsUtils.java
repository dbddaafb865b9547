package com.vallenex.innerdriver.utils;

import android.content.Context;

/**
 * Set Preference 数据存储
 */
public class SharedPrefsUtils {

    private static final String PREFS_NAME = "myprefs";

    /**
     * 保存字符串
     *
     * @param context 上下文
     * @param key     引用
     * @param value   值
     */
    public static void saveString(Context context, String key, String value) {

        SharedPrefs.PrefsEditor editor = new SharedPrefs(context, PREFS_NAME,
                Context.MODE_PRIVATE).getEditor();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 获取sharedPreferences的值
     *
     * @param context 上下文
     * @param key     引用
     * @return String
     */
    public static String getString2(Context context, String key) {
        SharedPrefs sharedPreferences = new SharedPrefs(context,
                PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key returns "", which looks the same as a stored empty string.
        return sharedPreferences.getString(key, "");
    }

    /**
     * 保存整型参数
     *
     * @param context 上下文
     * @param key     引用
     * @param value   值
     */
    public static void saveInt(Context context, String key, int value) {

        SharedPrefs.PrefsEditor editor = new SharedPrefs(context, PREFS_NAME,
                Context.MODE_PRIVATE).getEditor();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * 保存长整型参数
     *
     * @param context 上下文
     * @param key     引用
     * @param value   值
     */
    public static void saveLong(Context context, String key, long value) {

        SharedPrefs.PrefsEditor editor = new SharedPrefs(context, PREFS_NAME,
                Context.MODE_PRIVATE).getEditor();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Use this when a missing key must be told apart from 0, since getInt2 returns 0 for both.
     */
    public static int getIntWithDefault(Context context, String key, int defaultValue) {
        SharedPrefs sharedPreferences = new SharedPrefs(context,
                PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultValue);
    }

    /**
     * 获取sharedPreferences值
     *
     * @param context 上下文
     * @param key     引用
     * @return int
     */
    public static int getInt2(Context context, String key) {
        SharedPrefs sharedPreferences = new SharedPrefs(context,
                PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key returns 0. Callers cannot tell that from a saved 0.
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * 获取sharedPreferences的值
     *
     * @param context 上下文
     * @param key     引用
     * @return long
     */
    public static long getLong2(Context context, String key) {
        SharedPrefs sharedPreferences = new SharedPrefs(context,
                PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key returns 0, the same as a stored 0.
        return sharedPreferences.getLong(key, 0);
    }

    /**
     * 保存boolean参数
     *
     * @param context 上下文
     * @param key     引用
     * @param value   值
     */
    public static void saveBoolean(Context context, String key, Boolean value) {

        SharedPrefs.PrefsEditor editor = new SharedPrefs(context, PREFS_NAME,
                Context.MODE_PRIVATE).getEditor();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 获取sharedPreferences的值
     *
     * @param context 上下文
     * @param key     引用
     * @return boolean
     */
    public static boolean getBoolean2(Context context, String key) {
        SharedPrefs sharedPreferences = new SharedPrefs(context,
                PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key returns false, the same as a stored false.
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * 移除一个属性
     *
     * @param context 上下文
     * @param key     引用
     */
    public static void removePref(Context context, String key) {
        SharedPrefs.PrefsEditor editor = new SharedPrefs(
                context, PREFS_NAME, Context.MODE_PRIVATE).getEditor();
        editor.remove(key);
        editor.apply();
    }

    /**
     * 清除全部配置信息
     *
     * @param context 上下文
     */
    public static void clearPrefs(Context context) {
        // Removes every key in "myprefs", including nav_map, not just one key.
        SharedPrefs.PrefsEditor editor = new SharedPrefs(context, PREFS_NAME,
                Context.MODE_PRIVATE).getEditor();
        editor.clear();
        editor.apply();
    }

    // Names most callers use for getString2, getInt2 and saveString.
    public static String getString(Context context, String key) { return getString2(context, key); }
    public static int getInt(Context context, String key) { return getInt2(context, key); }
    public static void putString(Context context, String key, String value) { saveString(context, key, value); }
}
