/*
 * Builds and shows a color palette dialog. The constructor inflates one layout and finds its
 * views, public fields and setColors collect options, and show() turns them into a ColorAdapter, a
 * GridLayoutManager and a new PickerDialog, wires the two buttons and displays it. dialogRef is
 * the shared state: show() creates it, and both dismiss() and, when preselect is set, the
 * adapter's tap handler close the dialog through it. Nothing is visible until show() runs, so
 * dismiss() beforehand does nothing.
 */
package app.colorpicker;


import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ColorPickerBuilder {

	/**
	 * Weak, so the builder never holds the dialog alive; a fresh one is made on every show().
	 */
	public WeakReference<PickerDialog> dialogRef;

	/**
	 * Handed to the adapter by reference, so the adapter's selected flags land on these same
	 * items.
	 */
	public ArrayList<ColorItem> colors;

	public TypedArray defaultColorArray;

	public ColorAdapter adapter;


	/**
	 * 0 means no preselection, so a color whose int value is 0 can never be preselected;
	 * columnCount is the grid's span count.
	 */
	public int selectedColor, columnCount;
	public WeakReference<Activity> activityRef;

	/**
	 * preselect decides whether taps on a swatch reach the callback and close the dialog;
	 * closeOnClick gates both buttons.
	 */
	public boolean hideButtons, useRoundButton, centerPalette, closeOnClick, preselect;

	/**
	 * Padding is converted from dp for the title, margins go raw to the adapter, and 0 for
	 * textColor or buttonBackground keeps the adapter's own default.
	 */
	public int paddingLeft, paddingRight, paddingTop, paddingBottom, marginLeft, marginRight, marginTop, marginBottom, textColor, buttonBackground;

	/**
	 * All six are in dp and converted in show().
	 */
	public int buttonMarginLeft, buttonMarginRight, buttonMarginTop, buttonMarginBottom, itemWidth, itemHeight;

	public String title, okText, cancelText;

	public ColorPickerListener callback;
	public PickerObserver stateListener;
	public RecyclerView recyclerView;
	public LinearLayout buttonsLayout;
	public AppCompatButton positiveButton, negativeButton;
	/**
	 * Inflated once and given to every PickerDialog, which attaches it in onCreate.
	 */
	public View rootView;

	/**
	 * Use context dependency to inflate dialog layout
	 *
	 * @param activity Activity in which your ColorPickerDialog is used
	 */
	public ColorPickerBuilder(Activity activity) {

		// No parent here, because the dialog becomes the parent later through setContentView.
		rootView = LayoutInflater.from(activity).inflate(LayoutIds.color_palette_layout, null, false);

		recyclerView = rootView.findViewById(ViewIds.color_palette);
		buttonsLayout = rootView.findViewById(ViewIds.buttons_layout);
		positiveButton = rootView.findViewById(ViewIds.positive);
		negativeButton = rootView.findViewById(ViewIds.negative);

		// Weak, so the builder does not keep the activity alive; show() stops early once it is
		// gone.
		activityRef = new WeakReference<>(activity);
		closeOnClick = true;

		// These defaults are non-zero, so show() passes all four through Dimensions.dpToPx unless
		// every one is set to 0.
		buttonMarginBottom = buttonMarginRight = buttonMarginTop = buttonMarginLeft = 5;

		// Read from resources now; assign the fields afterwards to override them.
		title = activity.getString(StringIds.colorpicker_dialog_title);
		cancelText = activity.getString(StringIds.colorpicker_dialog_cancel);

		okText = activity.getString(StringIds.colorpicker_dialog_ok);

		selectedColor = 0;
		columnCount = 5;

	}

	/**
	 * Set colorArray
	 *
	 * @param colors List of color strings
	 * @return ColorPickerBuilder
	 */
	public ColorPickerBuilder setColors(ArrayList<String> colors) {
		// Replaces any earlier list. Each string goes through Color.parseColor, so "#FF0000"
		// becomes 0xFFFF0000 and an unknown string throws IllegalArgumentException.
		this.colors = new ArrayList<>();
		for (int i = 0; i < colors.size(); i++) {
			this.colors.add(new ColorItem(Color.parseColor(colors.get(i)), false));
		}
		return this;
	}



	/**
	 * Display picker layout and settings options
	 */
	public void show() {
		if (activityRef == null) {
			return;
		}

		Activity activity = activityRef.get();
		if (activity == null) {
			return;
		}
		// Both a never-set list and an empty one fall back to the default array.
		if (colors == null || colors.isEmpty()) {
			if (activityRef != null) {
				Context context = activityRef.get();
				if (context != null) {
					defaultColorArray = context.getResources().obtainTypedArray(ColorDefaults.default_colors);
					colors = new ArrayList<>();
					for (int i = 0; i < defaultColorArray.length(); i++) {
						// An entry that is not a color reads as 0.
						colors.add(new ColorItem(defaultColorArray.getColor(i, 0), false));

					}
					// Recycled only after every entry is copied out, since the array can't be read
					// after recycle.
					defaultColorArray.recycle();
				}
			}
		}

		TextView titleTextView = rootView.findViewById(ViewIds.title);
		// A null title keeps the layout's own text and padding.
		if (title != null) {
			titleTextView.setText(title);
			titleTextView.setPadding(Dimensions.dpToPx(paddingLeft, activity), Dimensions.dpToPx(paddingTop, activity), Dimensions.dpToPx(paddingRight, activity), Dimensions.dpToPx(paddingBottom, activity));
		}
		dialogRef = new WeakReference<>(new PickerDialog(activity, rootView));
		GridLayoutManager layoutManager = new GridLayoutManager(activity, columnCount);
		recyclerView.setLayoutManager(layoutManager);
		// Only this branch gives the adapter a listener and dialogRef. The adapter returns early
		// when either is null, so otherwise a tap just moves the check mark, with no
		// onColorSelected and no dismiss.
		if (preselect) {
			adapter = new ColorAdapter(colors, callback, dialogRef);
		} else {
			adapter = new ColorAdapter(colors);
		}

		// Replaces the palette's params outright, putting it below the title and centred
		// horizontally.
		if (centerPalette) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.BELOW, titleTextView.getId());
			params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			recyclerView.setLayoutParams(params);
		}

		// Fields set on the adapter below still apply, because holders read them when rows are
		// created and bound, which happens at layout.
		recyclerView.setAdapter(adapter);

		// All four at 0 keeps the adapter defaults. Any non-zero value copies all four, zeros
		// included. These go through unconverted, while item margins go through Dimensions.dpToPx.
		if (!(marginBottom == 0 && marginLeft == 0 && marginRight == 0 && marginTop == 0)) {
			adapter.holderMarginBottom = marginBottom;
			adapter.holderMarginLeft = marginLeft;
			adapter.holderMarginRight = marginRight;
			adapter.holderMarginTop = marginTop;
		}
		if (textColor != 0) {
			adapter.textColor = textColor;
		}
		// The defaults of 5 dp each land here; set all four to 0 to keep the adapter's 0/3/0/3 px.
		if (!(buttonMarginBottom == 0 && buttonMarginLeft == 0 && buttonMarginRight == 0 && buttonMarginTop == 0)) {
			adapter.itemMarginLeft = Dimensions.dpToPx(buttonMarginLeft, activity);
			adapter.itemMarginTop = Dimensions.dpToPx(buttonMarginTop, activity);
			adapter.itemMarginRight = Dimensions.dpToPx(buttonMarginRight, activity);
			adapter.itemMarginBottom = Dimensions.dpToPx(buttonMarginBottom, activity);
		}

		// Both at 0 leaves -1, so the layout size stands. If only one is set, the other becomes
		// Dimensions.dpToPx(0, activity).
		if (!(itemHeight == 0 && itemWidth == 0)) {
			adapter.itemWidth = Dimensions.dpToPx(itemWidth, activity);
			adapter.itemHeight = Dimensions.dpToPx(itemHeight, activity);
		}

		// Overrides any buttonBackground set directly.
		if (useRoundButton) {
			buttonBackground = DrawableIds.round_button;
		}

		// A non-zero resource makes onBindViewHolder tint it instead of setting a flat color.
		if (buttonBackground != 0) {
			adapter.buttonBackgroundRes = buttonBackground;
		}

		if (selectedColor != 0) {
			// Mark every palette entry matching the preselected color
			for (int i = 0; i < adapter.colors.size(); i++) {
				ColorItem item = adapter.colors.get(i);
				if (item.color == selectedColor) {
					item.selected = true;
					adapter.selectedIndex = i;
					adapter.notifyItemChanged(i);
				}
			}
		}
		// Hidden buttons still get their text and listeners below.
		if (hideButtons) {

			positiveButton.setVisibility(View.GONE);
			negativeButton.setVisibility(View.GONE);

		}

		positiveButton.setText(okText);
		negativeButton.setText(cancelText);

		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With closeOnClick false this button does nothing at all, and onConfirm runs only
				// after the dialog is dismissed.
				if (closeOnClick) {
					dismiss();

					if (callback != null) {
						callback.onConfirm();

					}
				}

			}
		});

		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Cancel closes the dialog without notifying the callback.
				if (closeOnClick) {
					dismiss();
				}
			}
		});

		if (dialogRef == null) {
			return;
		}

		Dialog dialog = dialogRef.get();
		// A dialog is never shown on an activity that is finishing.
		if (dialog == null || activity.isFinishing()) {
			return;
		}
		// Window size is set after show(), which also runs PickerDialog.onCreate, so the window
		// wraps the palette in both directions.
		dialog.show();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(lp);


	}

	/**
	 * Does nothing before show(), once the dialog is collected, or while it isn't showing.
	 */
	public void dismiss() {
		if (dialogRef == null) {
			return;
		}

		Dialog dialog = dialogRef.get();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}




	/**
	 * Declares no methods.
	 */
	public interface PickerObserver {

	}


	/**
	 * The adapter passes the tapped position first and the color int second, so colorCode receives
	 * the index and selectedColor the color. onConfirm comes only from the positive button.
	 */
	public interface ColorPickerListener {
		void onColorSelected(int colorCode, int selectedColor);

		void onConfirm();
	}
}
