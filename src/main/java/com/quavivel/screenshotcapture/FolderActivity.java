/*
 * Builds the folder screen in one pass in onCreate: it starts the native ad load, wires the back
 * button, adds two tabs and attaches a two-page pager. Page changes move the tab strip through
 * TabLayoutOnPageChangeListener, and FolderTabSelectedListener gets this activity so it can reach
 * the public viewPager. Both directions rely on each tab index matching its page index.
 */
package com.quavivel.screenshotcapture;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.tabs.TabLayout;

import app.screenshot.ui.FolderAdCallbackStub;
import app.screenshot.ui.FolderAdListener;
import app.screenshot.ui.FolderBackClickListener;
import app.screenshot.ui.FolderNativeAdListener;
import app.screenshot.ui.FolderTabSelectedListener;
import app.screenshot.ui.NativeAdBinder;
import app.screenshot.ui.ScreenshotListFragment;
import app.screenshot.ui.ScreenshotsFragment;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * The saved stitched images: tab Horizontal pages to ScreenshotListFragment, tab Vertical to
 * ScreenshotsFragment; tabs and pages follow each other.
 */
public class FolderActivity extends AppCompatActivity {
    /**
     * Public so the tab listener, which holds only this activity, can reach the pager.
     */
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);
        LinearLayout adContainer = findViewById(R.id.fb_native_ad_container);
        // The ad load starts before the rest of the layout is wired, so it runs while the tabs and
        // pager are set up.
        NativeAdBinder.load(this, new FolderNativeAdListener(this, adContainer), new FolderAdListener(this));
        findViewById(R.id.iv_folder_back).setOnClickListener(new FolderBackClickListener(this));
        TabLayout tabLayout = findViewById(R.id.folder_tabs);
        // Tabs are added in the same order as the pager's pages, index 0 and then 1, which keeps
        // tab and page in step.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.folder_tab_horizontal));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.folder_tab_vertical));
        // Assigned before the tab listener is registered, so viewPager is already set whenever
        // that listener can fire.
        viewPager = findViewById(R.id.folder_pager);
        viewPager.setAdapter(new FolderPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new FolderTabSelectedListener(this));
    }

    /**
     * Static access to onBackPressed for code that holds only the activity.
     */
    public static void callSuperOnBackPressed(FolderActivity a) {
        a.onBackPressed();
    }

    public static void populateNativeAdViewFor(FolderActivity a, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        CaptureImageActivity.populateNativeAd(nativeAd, adView, new FolderAdCallbackStub(a));
    }

    public static class FolderPagerAdapter extends FragmentPagerAdapter {
        public FolderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no fragment yet for that page,
            // so a new fragment is made then; any position other than 0 gives ScreenshotsFragment.
            return position == 0 ? new ScreenshotListFragment() : new ScreenshotsFragment();
        }

        @Override
        public int getCount() {
            // Fixed at two to match the two tabs; adding a tab needs a page here and a case in
            // getItem.
            return 2;
        }
    }
}
