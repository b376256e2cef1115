/*
 * One palette entry: a color value paired with its display name.
 */
package app.colorpicker;

public class ColorItem {
    public int color = 0;
    public String name = "";
}
