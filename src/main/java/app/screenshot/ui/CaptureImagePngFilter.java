/*
 * File-name filter that accepts names ending in .png in any letter case, so SHOT.PNG passes. The
 * activity argument is ignored.
 */
package app.screenshot.ui;

import com.quavivel.screenshotcapture.CaptureImageActivity;

import java.io.File;
import java.io.FilenameFilter;

public class CaptureImagePngFilter implements FilenameFilter {
    public CaptureImagePngFilter(CaptureImageActivity activity) {
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.toLowerCase().endsWith(".png");
    }
}
