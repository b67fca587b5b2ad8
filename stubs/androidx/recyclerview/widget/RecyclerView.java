// Stand-in for androidx.recyclerview's RecyclerView: a grid that creates and binds a view for
// every item of its adapter in the layout manager's columns, and rebinds an item when the
// adapter reports it changed.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public GridLayoutManager layoutManager;
    public Adapter adapter;
    public final List<ViewHolder> holders = new ArrayList<>();
    public boolean stale;
    public int cellWidth, rowHeight;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        stale = true;
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        adapter.recyclerView = this;
        stale = true;
        requestLayout();
    }

    /** Like the real view, holders are created on the first layout pass, not in setAdapter. */
    @SuppressWarnings("unchecked")
    public void populate() {
        if (!stale || adapter == null || layoutManager == null) {
            return;
        }
        stale = false;
        removeAllViewsInLayout();
        holders.clear();
        // Every item gets its own view, all laid out with no scrolling or recycling, while
        // androidx's RecyclerView creates views only for visible items and reuses them.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The view type is always 0 here, while androidx asks
            // adapter.getItemViewType(position).
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = i;
            holders.add(holder);
            addViewInLayout(holder.itemView, -1, holder.itemView.getLayoutParams(), true);
            adapter.onBindViewHolder(holder, i);
        }
    }

    @SuppressWarnings("unchecked")
    void itemChanged(int position) {
        if (!stale && position >= 0 && position < holders.size()) {
            // Rebinds at once, while androidx's RecyclerView queues the change and rebinds on its
            // next layout pass.
            adapter.onBindViewHolder(holders.get(position), position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        populate();
        int span = layoutManager == null ? 1 : layoutManager.spanCount;
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int cellSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, available / span), MeasureSpec.AT_MOST);
        int cellWidth = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            child.measure(getChildMeasureSpec(cellSpec, lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            lp.topMargin + lp.bottomMargin, lp.height));
            // Columns take the widest item's width here, while androidx's GridLayoutManager splits
            // the available width into equal spans.
            cellWidth = Math.max(cellWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int rows = (getChildCount() + span - 1) / span;
        int width = cellWidth * Math.min(span, Math.max(1, getChildCount())) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(rows * rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        this.cellWidth = cellWidth;
        this.rowHeight = rowHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int span = layoutManager == null ? 1 : layoutManager.spanCount;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + (i % span) * cellWidth + lp.leftMargin;
            int top = getPaddingTop() + (i / span) * rowHeight + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new GridLayoutManager.LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new GridLayoutManager.LayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new GridLayoutManager.LayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof GridLayoutManager.LayoutParams;
    }

    /** The adapter: it counts the items, creates a holder for each and binds it. */
    public abstract static class Adapter<VH extends ViewHolder> {
        public RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /** Item at position changed: it is bound again. */
        public final void notifyItemChanged(int position) {
            if (recyclerView != null) {
                recyclerView.itemChanged(position);
            }
        }
    }

    /** The view holder: the item's view and its adapter position. */
    public abstract static class ViewHolder {
        public final View itemView;
        public int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }
}
