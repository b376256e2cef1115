/*
 * Filename filter accepting names that end in .png in any letter case, so IMG.PNG and a.png both
 * match.
 */
package app.screenshot.ui;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter to accept only PNG files.
 */
public class PngFileFilter implements FilenameFilter {
    public PngFileFilter(ScreenshotListFragment listFragment) {

    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.toLowerCase().endsWith(".png");
    }
}
