/*
 * Every value, numbers and booleans included, is stored as the cipher's output for its string
 * form, under the plain key. Reads decrypt and parse it back. Writes go through a PrefsEditor
 * bound to this instance's preferences and cipher, and they take effect only when apply() is
 * called.
 */
package com.vallenex.innerdriver.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的加密封装：值以 AesCipher 加密后的字符串保存
 */
public class SharedPrefs {

    private final SharedPreferences preferences;
    private final AesCipher cipher;

    public SharedPrefs(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
        cipher = AesCipher.getInstance(context);
    }

    public PrefsEditor getEditor() {
        return new PrefsEditor();
    }

    /**
     * A missing key and a stored value that decrypt turns into null both give defValue.
     */
    public String getString(String key, String defValue) {
        String stored = preferences.getString(key, null);
        if (stored == null) {
            return defValue;
        }
        String value = cipher.decrypt(stored);
        return value == null ? defValue : value;
    }

    /**
     * Typed reads go through getString and share its default handling: putInt(5) stores the
     * encrypted "5", which reads back as 5.
     */
    public int getInt(String key, int defValue) {
        String value = getString(key, null);
        return value == null ? defValue : Integer.parseInt(value);
    }

    public long getLong(String key, long defValue) {
        String value = getString(key, null);
        return value == null ? defValue : Long.parseLong(value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = getString(key, null);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    /**
     * As an inner class, the editor uses the outer preferences and cipher. Each getEditor call
     * starts a fresh Editor whose changes are lost unless apply is called.
     */
    public class PrefsEditor {

        private final SharedPreferences.Editor editor = preferences.edit();

        public PrefsEditor putString(String key, String value) {
            editor.putString(key, cipher.encrypt(value));
            return this;
        }

        public PrefsEditor putInt(String key, int value) {
            return putString(key, String.valueOf(value));
        }

        public PrefsEditor putLong(String key, long value) {
            return putString(key, String.valueOf(value));
        }

        public PrefsEditor putBoolean(String key, boolean value) {
            return putString(key, String.valueOf(value));
        }

        /**
         * Keys are stored unencrypted, so removing needs no cipher.
         */
        public PrefsEditor remove(String key) {
            editor.remove(key);
            return this;
        }

        public PrefsEditor clear() {
            editor.clear();
            return this;
        }

        /**
         * apply saves asynchronously, while the in-memory preferences show the change at once.
         */
        public void apply() {
            editor.apply();
        }
    }
}
