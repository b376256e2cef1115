package app.screenshot.ui;

import android.app.Application;
import android.os.Environment;

import model.CreationItem;

import java.io.File;
import java.util.ArrayList;

public class ScreenshotApp extends Application {

    /**
     * Ends with a separator, so file names can be appended directly.
     */
    public static String screenshotDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "ScreenshotProjection/screenshots/";


    public static CharSequence[] layoutModes = new CharSequence[]{"HList", "VList"};
    public static ArrayList<CreationItem> screenshotItems = new ArrayList<CreationItem>();
    public static int currentLayoutMode = 2;

    /**
     * Delete the given path recursively
     *
     * @param path the base directory to be deleted
     * @return true if the deletion was successful, else false
     * @throws NullPointerException if the path is null
     */
    public static boolean deleteRecursively(File path) {
        if (path.exists()) {
            // listFiles() gives null for a plain file, so a plain file skips straight to the final
            // delete.
            File[] children = path.listFiles();
            // listFiles() gives null for a plain file or an unreadable directory
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        // The results for children are not checked; a failed child shows up only
                        // as a failure below.
                        deleteRecursively(child);
                    } else {
                        child.delete();
                    }
                }
            }
        }

        // This is the only result returned; a directory that still holds anything cannot be
        // removed, so false means something was left behind. A missing path also gives false.
        return path.delete();
    }
}
