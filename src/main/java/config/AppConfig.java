/*
 * Static state shared by the start menu screens: links and item lists set from the loaded JSON,
 * plus helpers around one private SharedPreferences file named "app_config". getInstance creates
 * the singleton and refreshes its preferences handle from the given context. writeString depends
 * on that handle, while readString and isConnected get what they need straight from their context.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import model.ScreenItem;

/** The start menu's shared state: links and lists from the loaded JSON, its kept copy, the network. */
public class AppConfig {
    public static String acLink, privacyLink;
    public static ArrayList<ScreenItem> cachedItems = new ArrayList<>(), cachedAdItems = new ArrayList<>();
    public static int iconIndex;
    public static ArrayList<Integer> iconResIds = new ArrayList<>();
    private static AppConfig instance;
    private SharedPreferences prefs;

    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig();
        }
        // Reassigned on every call, so the handle comes from the context passed most recently.
        instance.prefs = prefs(context);
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static String readString(Context context, String key) {
        // A missing key reads as the empty string, never null.
        return prefs(context).getString(key, "");
    }

    /** Keeps a value where readString finds it; getInstance must have run. */
    public static void writeString(String key, String value) {
        // apply writes to disk in the background, but readString sees the new value at once
        // because the in-memory copy is updated immediately.
        instance.prefs.edit().putString(key, value).apply();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as offline.
        return info != null && info.isConnected();
    }

    public static Typeface loadTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "title_font.ttf");
    }
}
