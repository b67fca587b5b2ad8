// Stand-in for the shrunk AppCompat helper (a.b.k.o): o.i.a converts dp to pixels.
package a.b.k;

import android.content.Context;
import android.util.TypedValue;

public class o {

    public static class i {
        public static int a(int dp, Context context) {
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics()));
        }
    }
}
