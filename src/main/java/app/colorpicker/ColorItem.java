/*
 * Mutable palette entry pairing a packed colour int with its selected mark, both set through the
 * constructor.
 */
package app.colorpicker;

/**
 * One palette entry: its color and whether it is marked as selected.
 */
public class ColorItem {
    public int color;
    public boolean selected;

    public ColorItem(int color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }
}
