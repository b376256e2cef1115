/*
 * Mutable holder pairing a display title with a file path; the constructor stores both unchecked.
 */
package model;

/**
 * One saved image of a folder list: its title (the file name without extension) and its path.
 */
public class ScreenshotItem {
    public String title;
    public String path;

    public ScreenshotItem(String title, String path) {
        this.title = title;
        this.path = path;
    }
}
