/*
 * Shows saved vertical screenshots in a two-column staggered grid that scrolls vertically.
 * onCreateView inflates the layout and starts a background task, which shows a spinner and scans
 * the ScreenshotProjection/Vertical folder on external storage for .png files on a worker thread.
 * Back on the main thread, the task publishes the list to a shared static field and hands it to a
 * new grid adapter. Each item holds the file name without its extension and the absolute path.
 */
package app.screenshot.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.quavivel.screenshotcapture.R;

import adapters.ScreenshotGridAdapter;
import model.ScreenshotItem;

public class ScreenshotsFragment extends Fragment {
    /**
     * This static field is shared with other code. After each load it points to this fragment's
     * current list.
     */
    public static List<ScreenshotItem> cachedScreenshots;
    public ScreenshotGridAdapter adapter;
    public Context context;
    public File screenshotDirectory;
    public AVLoadingIndicatorView loadingIndicator;
    /**
     * Each load replaces this list with a new one instead of clearing it, so an adapter built
     * earlier keeps the old list.
     */
    public List<ScreenshotItem> screenshots;
    public TextView emptyText;
    public RecyclerView recyclerView;
    public View rootView;

    /**
     * Runs loadScreenshots on the given fragment. The background task calls it from its worker
     * thread.
     */
    public static void reloadScreenshots(ScreenshotsFragment fragment) {
        fragment.loadScreenshots();
    }

    public ScreenshotsFragment() {
        this.screenshots = new ArrayList<>();
        // The path is fixed at construction. If external storage is at /storage/emulated/0, it
        // becomes /storage/emulated/0/ScreenshotProjection/Vertical.
        this.screenshotDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ScreenshotProjection/Vertical");
    }

    public final void loadScreenshots() {
        this.screenshots = new ArrayList<>();
        // listFiles returns null when the path is not a directory or on an I/O error, and both
        // cases leave the list empty.
        File[] files = this.screenshotDirectory.exists() ? this.screenshotDirectory.listFiles(new ScreenshotsPngFilter(this)) : null;
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // The title is the name up to the last dot, so shot_01.png gives shot_01. Items
                // come in the order listFiles returns them, which is not sorted.
                this.screenshots.add(new ScreenshotItem(files[i].getName().substring(0, files[i].getName().lastIndexOf(".")), files[i].getAbsolutePath()));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
        this.rootView = inflater.inflate(R.layout.fragment_screenshots, container, false);
        this.loadingIndicator = (AVLoadingIndicatorView) this.rootView.findViewById(R.id.av_progress_indicator);
        this.emptyText = (TextView) this.rootView.findViewById(R.id.tv_empty_placeholder);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.rv_screenshot);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The task's callbacks use the views found above, so those lookups have to run before it
        // starts.
        new LoadScreenshotsTask().execute();
        return this.rootView;
    }

    class LoadScreenshotsTask extends AsyncTask<Void, Void, Void> {
        public LoadScreenshotsTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ScreenshotsFragment.this.loadingIndicator.setVisibility(View.VISIBLE);
            ScreenshotsFragment.this.recyclerView.setVisibility(View.GONE);
        }

        @Override
        public Void doInBackground(Void... params) {
            // This runs on a worker thread and writes screenshots, which onPostExecute then reads
            // on the main thread.
            ScreenshotsFragment.reloadScreenshots(ScreenshotsFragment.this);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            try {
                if (cachedScreenshots != null) {
                    cachedScreenshots = null;
                }
                cachedScreenshots = ScreenshotsFragment.this.screenshots;
                // An empty folder still gives a non-null empty list, so it takes this branch and
                // shows an empty grid.
                if (cachedScreenshots != null) {
                    ScreenshotsFragment.this.adapter = new ScreenshotGridAdapter(ScreenshotsFragment.this.context, ScreenshotsFragment.this.screenshots);
                    ScreenshotsFragment.this.recyclerView.setAdapter(ScreenshotsFragment.this.adapter);
                    ScreenshotsFragment.this.recyclerView.setVisibility(View.VISIBLE);
                    ScreenshotsFragment.this.loadingIndicator.setVisibility(View.GONE);
                    ScreenshotsFragment.this.emptyText.setVisibility(View.GONE);
                    return;
                }
                ScreenshotsFragment.this.emptyText.setVisibility(View.VISIBLE);
                ScreenshotsFragment.this.loadingIndicator.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
