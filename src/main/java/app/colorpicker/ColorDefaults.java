/*
 * Holds the array resource id that show() falls back to for colors.
 */
package app.colorpicker;

public final class ColorDefaults {
    public static final int default_colors = 2130837506;
}
