/*
 * Downloads the start menu's JSON on a new background thread and delivers the result through a
 * main-looper Handler. On success, keep stores the raw text under "splash_json", updates
 * AppConfig's links when they are present, and parses the "data" array into ScreenItem objects.
 * keep runs on the main thread, inside the posted callback. A failed fetch, unparsable text or a
 * missing "data" array yields null.
 */
package loader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import model.ScreenItem;

/** Fetches the start menu's JSON off the main thread and hands its items back on the main thread. */
public class ItemLoader {

    public interface ItemLoadListener {
        /**
         * ad is handed back unchanged, so one listener can tell which request answered.
         */
        void onItemsLoaded(ArrayList<ScreenItem> itemList, boolean ad);
    }

    /** The listener gets the parsed "data" items, or null when the fetch or the JSON fails. */
    public void load(final ItemLoadListener listener, final String url, final boolean ad) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String json = null;
            JSONObject obj = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // Limits the connect and each read to 15 seconds, so a stalled server ends in the
                // failure path instead of blocking the thread indefinitely.
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[8192];
                    // read returns -1 at end of stream, and the loop stops on any count not above
                    // zero.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    conn.disconnect();
                }
                // Decoding happens only after the whole body is collected, so multibyte UTF-8
                // characters split across buffers stay intact.
                json = out.toString("UTF-8");
                obj = new JSONObject(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String raw = json;
            final JSONObject result = obj;
            // keep runs inside the posted lambda, so the preference write and the static link
            // fields change on the main thread, never on the worker.
            main.post(() -> listener.onItemsLoaded(result == null ? null : keep(raw, result), ad));
        }).start();
    }

    private ArrayList<ScreenItem> keep(String raw, JSONObject obj) {
        // The raw text is stored even when "data" later turns out to be missing.
        AppConfig.writeString("splash_json", raw);
        // An empty or missing link leaves the previous value in place.
        if (!TextUtils.isEmpty(obj.optString("ac_link"))) {
            AppConfig.acLink = obj.optString("ac_link");
        }
        if (!TextUtils.isEmpty(obj.optString("privacy_link"))) {
            AppConfig.privacyLink = obj.optString("privacy_link");
        }
        try {
            return parseItems(obj.getJSONArray("data"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<ScreenItem> parseItems(JSONArray data) throws JSONException {
        ArrayList<ScreenItem> items = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            // optString gives "" for a missing field, so an entry lacking a name, icon or link
            // still becomes an item.
            items.add(new ScreenItem(o.optString("name"), o.optString("icon"), o.optString("link")));
        }
        return items;
    }
}
