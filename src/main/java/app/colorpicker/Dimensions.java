/*
 * Converts dp values to whole pixels using the given context's display metrics, rounding to the
 * nearest pixel.
 */
package app.colorpicker;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts the picker's dp sizes and margins to pixels.
 */
public final class Dimensions {

    public static int dpToPx(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
