/*
 * Keeps the app's settings in one private SharedPreferences file named "sharedPreference", behind
 * a single instance tied to the application context. That instance holds one editor, made in the
 * constructor and used by every write. Each put or remove goes onto that editor and is then saved
 * at once through EditorCompat. Reads return fixed defaults for missing keys: false, 0 or "".
 */
package com.garvora.tikbee.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class PrefsHelper {
    private static PrefsHelper instance = null;
    private Context appContext = null;
    private SharedPreferences preferences = null;
    /**
     * Shared by every write of this instance; each write saves whatever has been put on it so far.
     */
    private SharedPreferences.Editor editor = null;

    /**
     * edit() is called here without saving; the writes that come later save the changes.
     */
    @SuppressLint("CommitPrefEdits")
    private PrefsHelper(Context context) {
        appContext = context.getApplicationContext();
        preferences = context.getSharedPreferences("sharedPreference",
                Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static void clearAll(Context context) {
        PrefsHelper instance = PrefsHelper.getInstance(context);
        // clear() on the shared editor, once applied, empties the whole preferences file.
        EditorCompat.applyEditor(instance.editor.clear());
    }


    /**
     * Synchronized so concurrent first calls create one instance. The instance is bound to the
     * application of the first caller's context and is rebuilt only if the application changes.
     */
    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new PrefsHelper(context);
        }
        return instance;
    }

    public static Map<String, ?> getAll(Context context) {
        PrefsHelper instance = PrefsHelper.getInstance(context);
        return instance.preferences.getAll();
    }

    public static void remove(Context context, String key) {
        PrefsHelper instance = PrefsHelper.getInstance(context);
        EditorCompat.applyEditor(instance.editor.remove(key));
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean b) {
        return preferences.getBoolean(key, b);
    }

    public float getFloat(String key) {
        return preferences.getFloat(key, 0);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public String getString(String key) {
        // A missing key gives "" and never null, so callers such as AppConfigHelper check
        // isEmpty().
        return preferences.getString(key, "");
    }

    public boolean contains(String s) {
        return preferences.contains(s);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    /**
     * Only String, Integer, Float, Boolean and Long are stored; any other value, null or a Double
     * such as 1.5, stores nothing, but the editor is still applied.
     */
    public void put(String key, Object object) {
        if (object instanceof String) {
            editor.putString(key, String.valueOf(object));
        } else if (object instanceof Integer) {
            // The value goes to text and back, which keeps it unchanged: Integer 42 becomes "42"
            // and then 42.
            editor.putInt(key, Integer.parseInt(object.toString()));
        } else if (object instanceof Float) {
            editor.putFloat(key, Float.parseFloat(object.toString()));
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, Boolean.parseBoolean(object.toString()));
        } else if (object instanceof Long) {
            editor.putLong(key, Long.parseLong(object.toString()));
        }
        EditorCompat.applyEditor(editor);
    }

    private static class EditorCompat {
        /**
         * Looked up once, when EditorCompat is first used; null if Editor has no apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // apply() changes memory at once and writes to disk in the background.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
            // Reached when there is no apply method or calling it failed; commit() writes to disk
            // on this thread.
            editor.commit();
        }

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
    }

}
