// Stand-in for androidx.recyclerview's GridLayoutManager under its shrunk member names:
// it holds the span count, and b_2 is the layout params every item of a RecyclerView gets.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class GridLayoutManager {
    public final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    public static class b_2 extends ViewGroup.MarginLayoutParams {
        public b_2(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public b_2(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
