/*
 * Reads and writes values in one private SharedPreferences file, choosing the typed editor or
 * getter from the runtime class of the value or default passed in. Overloads without a Context use
 * TSApplication.getContext(), so that context must be available before they are called. Every
 * write goes through apply, which updates the in-memory values at once and persists them in the
 * background. The typed getters return their default instead of throwing, while the generic get
 * lets failures propagate.
 */
package com.valroza.shopstore.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;

import com.valroza.shopstore.TSApplication;

public class SPUtil {
    /**
     * Every method here uses this single file, so renaming it leaves previously stored values
     * unreachable.
     */
    public static final String FILE_NAME = "ksmm_step";

    public static SharedPreferences getSettingPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object object) {
        put(TSApplication.getContext(), key, object);
    }

    /**
     * A null object matches no branch and fails in toString; the catch prints the error and
     * nothing is written.
     */
    public static void put(Context context, String key, Object object) {
        try {
            SharedPreferences preferences = getSettingPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            if (object instanceof String) {
                editor.putString(key, (String) object);
            } else if (object instanceof Integer) {
                editor.putInt(key, (Integer) object);
            } else if (object instanceof Boolean) {
                editor.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                editor.putFloat(key, (Float) object);
            } else if (object instanceof Long) {
                editor.putLong(key, (Long) object);
            } else {
                // Other types are stored as text, so a Double 1.5 becomes the string "1.5" and
                // reading it with a Float default throws ClassCastException.
                editor.putString(key, object.toString());
            }
            SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object get(String key, Object defaultObject) {
        return get(TSApplication.getContext(), key, defaultObject);
    }

    /**
     * The default's class decides which getter runs, so get("n", 0) returns an Integer; a null or
     * unsupported default returns null, and a type mismatch throws because there is no try here.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences preferences = getSettingPreferences(context);
        Object ret = null;
        if (defaultObject instanceof String) {
            ret = preferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            ret = preferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            ret = preferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            ret = preferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            ret = preferences.getLong(key, (Long) defaultObject);
        }
        return ret;
    }

    public static void remove(String key) {
        remove(TSApplication.getContext(), key);
    }

    /**
     * A ClassCastException from a key holding another type is caught and the default is returned;
     * getString and getInt behave the same way.
     */
    public static Boolean getBoolean(String key, boolean defaultObject) {
        try {
            SharedPreferences preferences = getSettingPreferences(TSApplication.getContext());
            return preferences.getBoolean(key, defaultObject);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultObject;
        }
    }

    public static String getString(String key, String defaultObject) {
        try {
            SharedPreferences preferences = getSettingPreferences(TSApplication.getContext());
            return preferences.getString(key, defaultObject);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultObject;
        }
    }

    public static int getInt(String key, int defaultObject) {
        try {
            SharedPreferences preferences = getSettingPreferences(TSApplication.getContext());
            return preferences.getInt(key, defaultObject);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultObject;
        }
    }

    /**
     * Removing a key that is absent leaves the file unchanged.
     */
    public static void remove(Context context, String key) {
        SharedPreferences preferences = getSettingPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    /**
     * Deletes every key in this file only; other preference files are untouched.
     */
    public static void clear(Context context) {
        SharedPreferences preferences = getSettingPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    public static void clear() {
        clear(TSApplication.getContext());
    }

    /**
     * Returns true whatever type the stored value has.
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences preferences = getSettingPreferences(context);
        return preferences.contains(key);
    }

}
