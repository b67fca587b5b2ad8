package app.colorpicker;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * RecyclerView color adapter
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    /**
     * -1 means nothing is selected; onClick checks for it before clearing the old item.
     */
    public int selectedIndex = -1;

    public int selectedTag;

    public int textColor = Color.WHITE;

    public ArrayList<ColorItem> colors;

    public ColorPickerBuilder.ColorPickerListener listener;

    public WeakReference<PickerDialog> dialogRef;

    /**
     * Read only in the ColorViewHolder constructor, so changes reach only holders created
     * afterwards.
     */
    public int itemMarginLeft = 0, itemMarginRight = 0, itemMarginTop = 3, itemMarginBottom = 3;

    /**
     * -1 leaves the button's layout width or height as inflated.
     */
    public int itemWidth = -1, itemHeight = -1;


    public int buttonBackgroundRes;
    public int holderMarginLeft;
    public int holderMarginRight;
    public int holderMarginTop;
    public int holderMarginBottom;

    /**
     * Adapter class instanced with necessary objects
     *
     * @param colors List of color items
     * @param listener Callback notified when a color is picked
     * @param dialogRef Dialog dismissed after a color is picked
     */
    public ColorAdapter(ArrayList<ColorItem> colors, ColorPickerBuilder.ColorPickerListener listener, WeakReference<PickerDialog> dialogRef) {
        this.colors = colors;
        this.dialogRef = dialogRef;
        this.listener = listener;
    }

    // Number of colors in the palette
    @Override
    public int getItemCount() {
        return colors.size();
    }

    // Inflates an item into the palette and wraps it in a holder
    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.palette_item, parent, false);
        return new ColorViewHolder(itemView);
    }

    // Shows the item's color, its tag, and a mark when it is selected
    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        ColorItem item = colors.get(position);
        // A background resource keeps its shape and is tinted; otherwise the swatch is the colour.
        if (buttonBackgroundRes != 0) {
            holder.colorButton.setBackgroundTintList(ColorStateList.valueOf(item.color));
        } else {
            holder.colorButton.setBackgroundColor(item.color);
        }
        holder.colorButton.setTag(item.color);
        holder.colorButton.setText(item.selected ? "\u2713" : "");
        holder.colorButton.setTextColor(textColor);
    }

    /**
     * Without a listener and dialog, taps only move the selection highlight.
     */
    public ColorAdapter(ArrayList<ColorItem> colorArray) {
        colors = colorArray;
    }


    /**
     * Adapter internal view holder class
     */
    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatButton colorButton;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorButton = itemView.findViewById(ViewIds.color);
            colorButton.setTextColor(textColor);
            colorButton.setBackgroundResource(buttonBackgroundRes);
            colorButton.setOnClickListener(this);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) colorButton.getLayoutParams();
            param.setMargins(itemMarginLeft, itemMarginTop, itemMarginRight, itemMarginBottom);
            if (itemWidth != -1) {
                param.width = itemWidth;
            }
            if (itemHeight != -1) {
                param.height = itemHeight;
            }
            LinearLayout linearLayout = itemView.findViewById(ViewIds.linearLayout);
            // The cast requires these layout params to be GridLayoutManager.LayoutParams; any other
            // type throws ClassCastException.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) linearLayout.getLayoutParams();
            layoutParams.setMargins(holderMarginLeft, holderMarginTop, holderMarginRight, holderMarginBottom);
        }

        @Override
        public void onClick(View v) {
            // Clearing the old item first keeps at most one item selected; tapping the selected
            // item again only redraws it.
            if (selectedIndex != -1 && selectedIndex != getAdapterPosition()) {
                colors.get(selectedIndex).selected = false;
                notifyItemChanged(selectedIndex);
            }

            selectedIndex = getAdapterPosition();
            // The tag must be an Integer: null throws NullPointerException on unboxing, and any
            // other type throws ClassCastException.
            selectedTag = (int) v.getTag();
            colors.get(getAdapterPosition()).selected = true;
            notifyItemChanged(selectedIndex);
            // Callback and dismissal need both the listener and the dialog reference; the listener
            // gets the position and then the tag.
            if (listener == null || dialogRef == null) {
                return;
            } else {
                listener.onColorSelected(selectedIndex, selectedTag);
                if (dialogRef != null) {
                    Dialog dialog = dialogRef.get();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        }
    }
}
