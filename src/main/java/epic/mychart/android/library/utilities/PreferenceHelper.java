/*
 * Keeps one application context in a static field and opens the same private preferences file on
 * every read or write. init must run before any other call, because prefs() uses that context.
 * Writes use apply, so they reach memory at once and disk later.
 */
package epic.mychart.android.library.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Static access to the app's shared preferences; the application sets the context at start.
 */
public class PreferenceHelper {

    private static Context appContext;

    public static void init(Context context) {
        // Holding the application context rather than the caller's keeps an activity from staying
        // alive through this static field.
        appContext = context.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences("epic.mychart.android.library", Context.MODE_PRIVATE);
    }

    public static Set<String> getStringSet(String key) {
        // The stored set is copied, and the copy is what callers may change.
        return new HashSet<>(prefs().getStringSet(key, new HashSet<>()));
    }

    public static void putStringSet(String key, Set<String> values) {
        prefs().edit().putStringSet(key, values).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
