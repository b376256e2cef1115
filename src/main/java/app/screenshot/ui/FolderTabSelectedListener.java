package app.screenshot.ui;

import com.google.android.material.tabs.TabLayout;
import com.quavivel.screenshotcapture.FolderActivity;

public class FolderTabSelectedListener implements TabLayout.c_2 {
    public final FolderActivity activity;

    public FolderTabSelectedListener(FolderActivity folderActivity) {
        this.activity = folderActivity;
    }

    /**
     * Only callback b does anything; a and c are left empty.
     */
    @Override // com.google.android.material.tabs.TabLayout.c_2
    public void a(TabLayout.f_2 f) {
    }

    @Override // com.google.android.material.tabs.TabLayout.c_2
    public void b(TabLayout.f_2 f) {
        // Sets the view pager's current item to f.d, so the pager follows the tab.
        activity.viewPager.setCurrentItem(f.d);
    }

    @Override // com.google.android.material.tabs.TabLayout.c_2
    public void c(TabLayout.f_2 f) {
    }
}
