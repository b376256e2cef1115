/*
 * Robolectric tests that drive the second splash activity through its item list, native ad slot,
 * buttons and exit flow. AppConfig keeps links and lists in static fields that outlive one test,
 * so open() resets them before each test builds the activity. The helpers fake network state, send
 * connectivity broadcasts, idle the main looper and read back the intents the activity starts.
 * List data comes from a local HTTP server or from JSON kept by an earlier load. The ad classes in
 * use always report no fill, so the ad slot is expected to hide.
 */
package com.quavivel.screenshotcapture.SplashExit.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavivel.screenshotcapture.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class SecondSplashActivityTest {
    /**
     * Toast text the rate and developer buttons are expected to show when they cannot open a page.
     */
    static final String NO_NET = "Please Check Internet Connenction";
    SecondSplashActivity menu;

    @Before
    public void open() {
        // The statics are cleared before the build so the activity starts with no links, empty
        // lists and the first icon index.
        AppConfig.acLink = AppConfig.privacyLink = null;
        AppConfig.cachedItems = new ArrayList<>();
        AppConfig.cachedAdItems = new ArrayList<>();
        AppConfig.iconIndex = 0;
        AppConfig.iconResIds.clear();
        // setup() runs the activity through create, start and resume, so its views and receivers
        // exist before any test step.
        menu = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
    }

    /**
     * Only changes what ConnectivityManager reports: true gives a connected Wi-Fi network, false
     * gives no active network. Nothing is broadcast, so the activity reacts only when it next
     * checks the network itself.
     */
    void online(boolean on) {
        shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    void connectivityChange(boolean on) {
        online(on);
        // The broadcast reaches receivers the activity registered, and idling the main looper runs
        // their work before the caller asserts.
        menu.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 400 × 25 ms = 10 s, idling the main looper each round so callbacks
        // posted from background threads get to run.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    Intent click(int id) {
        menu.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the click started nothing; each call consumes the intent it returns,
        // so the next call sees only later starts.
        return shadowOf(menu).getNextStartedActivity();
    }

    Map<String, View> rows() {
        RecyclerView list = menu.findViewById(R.id.itemRecyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Without an explicit measure and layout the RecyclerView creates no child rows here; a
        // 1000 × 400 px area binds only the rows that fit, which is enough for the two-item list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 400);
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are keyed by their shown name, so a repeated name keeps only the last row.
            rows.put(((TextView) row.findViewById(R.id.item_app_name)).getText().toString(), row);
        }
        return rows;
    }

    @Test
    public void onlineWithHiddenAddress_listStaysEmptyAndNativeAdHides() throws Exception {
        assertEquals(View.VISIBLE, menu.findViewById(R.id.banner_container).getVisibility());
        ArrayList<?> adItems = AppConfig.cachedAdItems;
        connectivityChange(true);
        // The identity check on the list waits until the activity has put a new ad list in place,
        // not merely until the list loader has finished.
        waitFor(() -> menu.adapter != null && AppConfig.cachedAdItems != adItems);
        assertTrue(rows().isEmpty());
        // The ad load fails with no fill, which is expected to hide the container that was visible
        // at start.
        assertEquals(View.GONE, menu.findViewById(R.id.banner_container).getVisibility());
    }

    @Test
    public void jsonAddress_listsItemsKeepsJson_offlineReadsItBack_tapOpensLink() throws Exception {
        // Two items with empty icon strings, plus the developer and privacy links.
        String json = "{\"ac_link\":\"https://example.com/dev\",\"privacy_link\":\"https://example.com/privacy\",\"data\":["
                + "{\"name\":\"Alpha\",\"icon\":\"\",\"link\":\"https://example.com/alpha\"},{\"name\":\"Beta\",\"icon\":\"\",\"link\":\"https://example.com/beta\"}]}";
        // Port 0 lets the system pick a free port, which the load URL reads back from
        // getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/list", x -> {
            byte[] body = json.getBytes("UTF-8");
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        try {
            menu.itemLoader.load(menu, "http://localhost:" + server.getAddress().getPort() + "/list", false);
            waitFor(() -> menu.adapter != null);
        } finally {
            server.stop(0);
        }
        // The raw response is kept under "splash_json", which the offline check below relies on.
        assertEquals(json, AppConfig.readString(menu, "splash_json"));
        assertEquals("https://example.com/dev", AppConfig.acLink);
        assertEquals("https://example.com/privacy", AppConfig.privacyLink);
        Map<String, View> rows = rows();
        assertEquals(2, rows.size());
        View beta = rows.get("Beta");
        // Each row gets a star drawable even though the item's icon string is empty.
        assertNotNull(((ImageView) beta.findViewById(R.id.item_app_star)).getDrawable());
        beta.performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://example.com/beta"), open.getData());

        // Clearing the statics and the adapter means the checks below pass only if going offline
        // rebuilds both from the kept JSON.
        AppConfig.acLink = null;
        AppConfig.cachedItems = new ArrayList<>();
        menu.adapter = null;
        connectivityChange(false);
        assertEquals(2, menu.adapter.getItemCount());
        assertTrue(rows().keySet().contains("Alpha"));
        assertEquals("https://example.com/dev", AppConfig.acLink);
    }

    @Test
    public void offlineKeptJsonWithoutData_listsNothing() {
        // Kept JSON with a privacy link but no "data" array: the link is read back, yet no adapter
        // is built.
        AppConfig.writeString("splash_json", "{\"privacy_link\":\"https://example.com/p\"}");
        connectivityChange(false);
        assertNull(menu.adapter);
        assertEquals("https://example.com/p", AppConfig.privacyLink);
    }

    @Test
    public void rate_opensStorePage_orToastsWithoutStore() {
        // By default Robolectric records a started intent even when nothing can handle it.
        assertEquals(Uri.parse("market://details?id=com.quavivel.screenshotcapture"), click(R.id.rate_btn).getData());
        // From here startActivity throws when no activity resolves the intent; nothing handles
        // market: links here, so the second click starts nothing and shows the toast.
        shadowOf(menu.getApplication()).checkActivities(true);
        assertNull(click(R.id.rate_btn));
        assertEquals(NO_NET, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void share_writesImageAndSendsItThroughFileProvider() {
        // The started intent carries the actual send intent in EXTRA_INTENT, as a chooser does.
        Intent send = click(R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.quavivel.screenshotcapture", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.quavivel.screenshotcapture.provider", image.getAuthority());
        // The shared image is written to the external cache before it is sent.
        assertTrue(new File(menu.getExternalCacheDir(), "image.png").length() > 0);
    }

    @Test
    public void privacy_opensWebActivityOnLink_elseToast() {
        // Offline with a link set: nothing starts and a connection toast appears.
        online(false);
        AppConfig.privacyLink = "https://example.com/privacy";
        assertNull(click(R.id.text_yes));
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        online(true);
        // Online but with no link: nothing starts.
        AppConfig.privacyLink = null;
        assertNull(click(R.id.text_yes));
        AppConfig.privacyLink = "https://example.com/privacy";
        Intent web = click(R.id.text_yes);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // WebActivity is built from the intent the click produced, so this checks that the link
        // travels in that intent.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("https://example.com/privacy", shadowOf((WebView) page.findViewById(R.id.privacy_web_view)).getLastLoadedUrl());
    }

    @Test
    public void developerPage_opensAcLink_elseToast() {
        online(true);
        // An empty link counts as missing: the toast appears even though the network is up.
        AppConfig.acLink = "";
        assertNull(click(R.id.text_no));
        assertEquals(NO_NET, ShadowToast.getTextOfLatestToast());
        AppConfig.acLink = "https://example.com/dev";
        assertEquals(Uri.parse("https://example.com/dev"), click(R.id.text_no).getData());
        // Offline with a valid link: nothing starts.
        online(false);
        assertNull(click(R.id.text_no));
    }

    @Test
    public void back_asksExit_noStays_yesClosesMenuAndFirstSplash() {
        // Setting up the first splash starts the menu; its intent is kept so a result can be sent
        // back for it below.
        FirstSplashActivity first = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
        Intent toMenu = shadowOf(first).getNextStartedActivity();
        assertEquals(SecondSplashActivity.class.getName(), toMenu.getComponent().getClassName());
        // Tries "no" first, then "yes"; each back press opens the exit screen again.
        for (int button : new int[]{R.id.exit_confirm_no, R.id.exit_confirm_yes}) {
            menu.onBackPressed();
            Intent ask = shadowOf(menu).getNextStartedActivity();
            assertEquals(ExitActivity.class.getName(), ask.getComponent().getClassName());
            ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, ask).setup().get();
            exit.findViewById(button).performClick();
            assertTrue(exit.isFinishing());
            // Sends the exit screen's result code back to the menu as the reply to that request;
            // only the "yes" result finishes the menu.
            shadowOf(menu).receiveResult(ask, shadowOf(exit).getResultCode(), null);
            assertEquals(button == R.id.exit_confirm_yes, menu.isFinishing());
        }
        // The menu leaves RESULT_OK for its caller, and delivering that to the first splash
        // finishes it too.
        assertEquals(Activity.RESULT_OK, shadowOf(menu).getResultCode());
        shadowOf(first).receiveResult(toMenu, Activity.RESULT_OK, null);
        assertTrue(first.isFinishing());
    }
}
