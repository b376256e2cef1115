/*
 * Meant for File.list or listFiles. Only the name is checked, so a directory named like "a.png"
 * also passes.
 */
package app.screenshot.ui;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Keeps only files whose name ends in .png in any letter case, so "Shot.PNG" is accepted. The
 * fragment argument is not stored.
 */
public class ScreenshotsPngFilter implements FilenameFilter {
    public ScreenshotsPngFilter(ScreenshotsFragment fragment) {
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.toLowerCase().endsWith(".png");
    }
}
