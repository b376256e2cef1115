package app.screenshot.ui;

import com.google.android.material.tabs.TabLayout;
import com.quavivel.screenshotcapture.FolderActivity;

public class FolderTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final FolderActivity activity;

    public FolderTabSelectedListener(FolderActivity folderActivity) {
        this.activity = folderActivity;
    }

    /**
     * Only onTabSelected does anything; the other two are left empty.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab f) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab f) {
        // Sets the view pager's current item to the tab's position, so the pager follows the tab.
        activity.viewPager.setCurrentItem(f.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab f) {
    }
}
