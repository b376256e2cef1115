/*
 * Shows an exit-style screen with a native ad, a one-row horizontal list of promoted items and
 * buttons for rating, sharing, a privacy page, a further link and a new project. Item lists arrive
 * through the ItemLoader callback onItemsLoaded, which stores them in static AppConfig caches and
 * passes them to showItems. When offline, loadAds instead parses JSON saved under "splash_json".
 * Back opens ExitActivity with request code 3, and a RESULT_OK reply finishes this screen with
 * RESULT_OK. A NetworkChangeReceiver is registered in onResume and unregistered in onPause, so
 * those two calls must stay paired.
 */
package com.quavivel.screenshotcapture.SplashExit.activities;

import loader.ItemLoader;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.quavivel.screenshotcapture.R;
import com.quavivel.screenshotcapture.SplashExit.Receiver.NetworkChangeReceiver;
import com.quavivel.screenshotcapture.new_Home_Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import crypto.StringDecryptor;
import config.AppConfig;
import callback.NativeAdListener;
import adapter.ItemAdapter;
import model.ScreenItem;
import android.net.ConnectivityManager;

public class SecondSplashActivity extends AppCompatActivity implements ItemLoader.ItemLoadListener, View.OnClickListener{
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;
    public TextView titleText;
    public ItemLoader itemLoader;
    public ItemAdapter adapter;
    public NetworkChangeReceiver networkReceiver;
    public AppConfig config;
    /**
     * Content URI of the most recently shared image; only the share branch of onClick sets it.
     */
    public Uri imageUri;

    /**
     * Opens this app's own store listing through a market: URI. If no activity handles that
     * scheme, the ActivityNotFoundException is caught and a toast is shown instead.
     */
    public void openMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try{
             startActivity(intent);
        }catch (ActivityNotFoundException e)
        {
            Toast.makeText(SecondSplashActivity.this,"Please Check Internet Connenction", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch returns, so the default case only covers ids not listed here.
        switch (v.getId()) {
            case R.id.text_no:
                // Opens AppConfig.acLink in a viewer only when online and the link is non-empty.
                // Any exception, such as no app handling the URI, also ends in a toast.
                if (AppConfig.isConnected(this)) {
                    try {
                        if (AppConfig.acLink != null && !AppConfig.acLink.equals("")) {
                            Uri uri = Uri.parse(AppConfig.acLink);
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(i);
                        } else {
                            Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();
                }
                return;
            case R.id.rate_btn:
                openMarket();
                return;
            case R.id.new_project:
                // Request code 11 is not handled in onActivityResult, so whatever
                // new_Home_Activity returns is ignored here.
                startActivityForResult(new Intent(this, new_Home_Activity.class), 11);
                return;
            case R.id.share:
                // Decodes share_bg and writes it as a PNG to image.png in the external cache dir,
                // replacing any earlier copy. It is then sent as a stream together with the store
                // link as text.
                Bitmap image_bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_bg);
                File file = new File(getExternalCacheDir() + "/image.png");
                try {
                    FileOutputStream stream = new FileOutputStream(file);
                    image_bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                    stream.close();
                } catch (Exception e) {
                    // A failed write is rethrown unchecked, so the share intent is never built for
                    // a file that wasn't written.
                    throw new RuntimeException(e);
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                // From API 23 a content URI from FileProvider is used, with the authority being
                // the package name plus ".provider"; older versions get a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                } else {
                    imageUri = Uri.fromFile(file);
                }
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(intent, "Share Image using"));
                return;
            case R.id.text_yes:
                // WebActivity opens only when online and AppConfig.privacyLink has been set, for
                // example by the offline JSON branch of loadAds.
                if (!AppConfig.isConnected(this) || AppConfig.privacyLink == null) {
                    Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    startActivity(new Intent(this, WebActivity.class));
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the platform rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit_new);

        itemLoader = new ItemLoader();
        config = AppConfig.getInstance(this);
        titleText = findViewById(R.id.title5);
        titleText.setTypeface(AppConfig.loadTypeface(this));
        recyclerView = findViewById(R.id.itemRecyclerView);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 with HORIZONTAL orientation gives a single row that scrolls sideways.
        layoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void loadAds() {
        if (AppConfig.isConnected(this)) {
            NativeAdLayout nativeAdLayout = findViewById(R.id.banner_container);
            loadNativeAd(this, nativeAdLayout);
            // Requests the non-ad item list; the result comes back through onItemsLoaded with
            // ad=false.
            itemLoader.load(this, StringDecryptor.decrypt("143742A6E00728C52988F34AEF20DF8B774488D71ED299BFB0A3912BADFB86AC"), false);
            if (AppConfig.cachedAdItems.size() <= 0) {
                // Ad items are only requested while the static ad cache is empty, so after one
                // non-empty load later calls reuse them.
                itemLoader.load(this, StringDecryptor.decrypt("143742A6E00728C52988F34AEF20DF8B0A652A4CC578C053A5F6C466C09213EA"), true);
            }
            if (AppConfig.cachedItems.size() > 0) {
                showItems(AppConfig.cachedItems);
            } else {
                itemLoader.load(this, StringDecryptor.decrypt("143742A6E00728C52988F34AEF20DF8B774488D71ED299BFB0A3912BADFB86AC"), false);
            }
        } else {
            // Offline: fall back to the cached splash JSON
            String oldList = AppConfig.readString(this, "splash_json");
            // The saved JSON overrides ac_link and privacy_link only when they are non-empty, so
            // an empty field keeps the previous link.
            if (!TextUtils.isEmpty(oldList)) {
                try {
                    JSONObject jsonObj = new JSONObject(oldList);
                    if (!(jsonObj.optString("ac_link") == null || TextUtils.isEmpty(jsonObj.optString("ac_link")))) {
                        AppConfig.acLink = jsonObj.optString("ac_link");
                    }
                    if (!(jsonObj.optString("privacy_link") == null || TextUtils.isEmpty(jsonObj.optString("privacy_link")))) {
                        AppConfig.privacyLink = jsonObj.optString("privacy_link");
                    }
                    // getJSONArray throws when "data" is missing or not an array; the catch below
                    // then leaves any links copied above in place but shows no items.
                    JSONArray jsonArray = jsonObj.getJSONArray("data");
                    // An empty array shows nothing, so the recycler keeps its state from the
                    // layout.
                    if (jsonArray.length() != 0) {
                        showItems(this.itemLoader.parseItems(jsonArray));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates a native ad for the facebook_native placement id and hands it, the target layout and
     * the context to a NativeAdListener before loading. What happens after the load is up to that
     * listener.
     */
    public void loadNativeAd(Context context, NativeAdLayout nativeAdLayout) {

        NativeAd nativeAd = new NativeAd(SecondSplashActivity.this, getString(R.string.facebook_native));
        nativeAd.setAdListener(new NativeAdListener(SecondSplashActivity.this, nativeAd, nativeAdLayout, context));
        nativeAd.loadAd();
    }

    /**
     * Shuffles the given list in place, so a caller's list such as AppConfig.cachedItems is
     * reordered too. It then adds one star icon id per item to AppConfig.iconResIds, which is
     * appended to and never cleared here.
     */
    public final void showItems(ArrayList<ScreenItem> itemList) {
        Collections.shuffle(itemList);
        recyclerView.setVisibility(View.VISIBLE);
        for (int i = 0; i < itemList.size(); i++) {
            // iconIndex is static, so the star1, star2, star3 cycle continues across calls. For
            // example, with iconIndex 2 and three items this adds star3, star1, star2 and leaves
            // iconIndex at 2.
            if (AppConfig.iconIndex == 0) {
                AppConfig.iconResIds.add(Integer.valueOf(R.mipmap.icon_star1));
                AppConfig.iconIndex = 1;
            } else if (AppConfig.iconIndex == 1) {
                AppConfig.iconResIds.add(Integer.valueOf(R.mipmap.icon_star2));
                AppConfig.iconIndex = 2;
            } else if (AppConfig.iconIndex == 2) {
                AppConfig.iconResIds.add(Integer.valueOf(R.mipmap.icon_star3));
                AppConfig.iconIndex = 0;
            }
        }
        this.adapter = new ItemAdapter(this, itemList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemsLoaded(ArrayList<ScreenItem> itemList, boolean ad) {
        ArrayList<ScreenItem> arrayList;
        // Ad lists only refresh AppConfig.cachedAdItems and are never shown. A null list becomes
        // an empty one, so the size() checks in loadAds don't meet null.
        if (ad) {
            if (itemList == null) {
                arrayList = new ArrayList<>();
            } else {
                arrayList = itemList;
            }
            AppConfig.cachedAdItems = arrayList;
            return;
        }
        if (itemList == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList = itemList;
        }
        AppConfig.cachedItems = arrayList;
        showItems(AppConfig.cachedItems);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the ExitActivity launch in onBackPressed, so a confirmed exit
        // closes this screen and reports OK to its caller.
        if (resultCode == RESULT_OK && requestCode == 3) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it opens ExitActivity and relies on the request
        // code 3 handling in onActivityResult.
        startActivityForResult(new Intent(this, ExitActivity.class), 3);
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws if the receiver isn't registered, which is why it must match
        // the registration made in onResume.
        unregisterReceiver(this.networkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is built on each resume, so the instance unregistered in onPause is
        // always the one registered here.
        this.networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

}
