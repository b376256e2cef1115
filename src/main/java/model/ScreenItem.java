/*
 * Immutable holder for the three strings that each entry of the JSON "data" array carries: name,
 * icon and link.
 */
package model;

/** One entry of the start menu's app list: what ItemLoader parses and ItemAdapter shows. */
public class ScreenItem {
    public final String name, icon, link;

    public ScreenItem(String name, String icon, String link) {
        this.name = name;
        this.icon = icon;
        this.link = link;
    }
}
