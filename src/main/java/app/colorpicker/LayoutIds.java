/*
 * Holds two layout resource ids as fixed int constants for the colour picker's code.
 */
package app.colorpicker;

/**
 * Layout id constants in the same form as ViewIds, pinned in res/values/public.xml.
 */
public final class LayoutIds {
    public static final int color_palette_layout = 2131427356;
    public static final int palette_item = 2131427357;
}
