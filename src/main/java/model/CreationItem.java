/*
 * Plain holder pairing a type string with a file path; its fields are mutable and unchecked.
 */
package model;

/**
 * One captured shot of the grid: its kind ("image") and its file path.
 */
public class CreationItem {
    public String type;
    public String path;

    public CreationItem(String type, String path) {
        this.type = type;
        this.path = path;
    }
}
