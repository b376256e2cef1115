/*
 * Lists PNG screenshots from the ScreenshotProjection/Horizontal folder of external storage in a
 * vertical RecyclerView. onCreateView inflates the layout and starts LoadScreenshotsTask. That
 * task shows the spinner, scans the folder off the main thread through reloadScreenshots and
 * loadScreenshots, then on the main thread publishes the result to the static loadedScreenshots
 * and binds a ScreenshotGridAdapter. The background step writes the screenshots field and the UI
 * step reads it, so the adapter is built only after the scan ends, an order the AsyncTask
 * callbacks ensure.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;
import com.quavivel.screenshotcapture.R;

import adapters.ScreenshotGridAdapter;
import androidx.fragment.app.Fragment;
import model.ScreenshotItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScreenshotListFragment extends Fragment {

    /**
     * Set in onPostExecute to the list just scanned; being static, it outlives this fragment and
     * is replaced by the next load.
     */
    public static List<ScreenshotItem> loadedScreenshots;

    public Context context;
    public View rootView;
    public TextView emptyText;
    public RecyclerView recyclerView;
    public ScreenshotGridAdapter adapter;

    /**
     * Swapped for a new list on each scan rather than cleared, so an adapter holding the old list
     * never sees it change.
     */
    public List<ScreenshotItem> screenshots = new ArrayList<>();
    public AVLoadingIndicatorView loadingIndicator;

    public File screenshotDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "ScreenshotProjection/Horizontal");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        rootView = inflater.inflate(R.layout.fragment_screenshots, container, false);
        emptyText = (TextView) rootView.findViewById(R.id.tv_empty_placeholder);
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.av_progress_indicator);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_screenshot);
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        // execute runs onPreExecute at once, so the returned view already shows the spinner with
        // the list hidden.
        new LoadScreenshotsTask().execute();
        return rootView;
    }

    // Reads the PNG files off the UI thread and then shows them in the list.
    class LoadScreenshotsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Spinner on and list off until onPostExecute swaps them back.
            loadingIndicator.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        public Void doInBackground(Void[] params) {
            // Runs on a background thread and touches no views, only the screenshots field.
            ScreenshotListFragment.reloadScreenshots(ScreenshotListFragment.this);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            try {
                if (ScreenshotListFragment.loadedScreenshots != null) {
                    ScreenshotListFragment.loadedScreenshots = null;
                }
                // Publishes the freshly scanned list.
                ScreenshotListFragment.loadedScreenshots = screenshots;
                // Never null after a scan, since loadScreenshots always assigns a new list; with
                // zero PNG files this branch binds an empty adapter.
                if (ScreenshotListFragment.loadedScreenshots != null) {
                    adapter = new ScreenshotGridAdapter(context, screenshots);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                    loadingIndicator.setVisibility(View.GONE);
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                    loadingIndicator.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any exception while binding is printed and swallowed, leaving the views as they
                // were at the failure.
                e.printStackTrace();
            }
        }
    }

    /**
     * Static entry point the background task uses to run the scan on a given fragment.
     */
    public static void reloadScreenshots(ScreenshotListFragment fragment) {
        fragment.loadScreenshots();
    }

    public void loadScreenshots() {
        // Starting from a new empty list means repeated loads never duplicate entries.
        screenshots = new ArrayList<ScreenshotItem>();
        File[] files = null;
        // A missing folder leaves files null, and the list stays empty.
        if (screenshotDir.exists()) {
            files = screenshotDir.listFiles(new PngFileFilter(this));
        }
        // listFiles also returns null for an unreadable path or a non-directory; either way no
        // items are added.
        if (files != null) {
            int i = 0;
            while (i < files.length) {
                // Title is the name up to its last dot, e.g. shot_01.png gives shot_01; the filter
                // ensures a .png ending, so lastIndexOf never returns -1.
                ScreenshotItem item = new ScreenshotItem(files[i].getName().substring(0, files[i].getName().lastIndexOf(".")), files[i].getAbsolutePath());
                screenshots.add(item);
                i++;
            }
        }
    }
}
