/*
 * Opens a colour picker for the glyph colour. A tap stores it in color2, the preview's second
 * stops and the button, and turns rainbow mode off everywhere. Unlike the background button, it
 * also opens while an image is loading.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import app.colorpicker.ColorPickerBuilder;
import io.teltario.matrixlivewallpaper.matrixPro.MainActivity;

import java.util.ArrayList;

public class GlyphColorClickListener implements View.OnClickListener{
    public final MainActivity activity;
    public final ArrayList colors;

    public GlyphColorClickListener(MainActivity activity, ArrayList colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public void onClick(View v) {

       ColorPickerBuilder colorPickerBuilder = new ColorPickerBuilder(activity);
        colorPickerBuilder.setColors(colors);

        ColorPickerBuilder.ColorPickerListener listener = new ColorPickerBuilder.ColorPickerListener() {
            @Override
            public void onColorSelected(int position, int color) {

                activity.color2 = color;

                float[] colorFloats = activity.convertColorToFloats(color);
                Log.w("TAG", "setOnFastChooseColorListener: color is " + colorFloats);
                // In the preview GLDrawer draws glyphs in these stops whenever rainbow is off.
                activity.textureConfig.setSecondStops(colorFloats);
                activity.color2Button.setBackgroundColor(color);

                // Rainbow mode is turned off in the activity flag, the renderer and the checkbox
                // together, so all three agree after a manual color. Unchecking the box also
                // notifies its checked-change listener when the state changes.
                activity.rainbow = false;
                activity.textureConfig.rainbow = false;
                activity.rainbowCheckBox.setChecked(false);
            }

            @Override
            public void onConfirm() {

            }
        };


        // There is no confirm step, because onConfirm is empty, so the buttons are hidden.
        colorPickerBuilder.preselect = true;
        colorPickerBuilder.buttonsLayout.setVisibility(View.GONE);
        colorPickerBuilder.callback = listener;

        colorPickerBuilder.dismiss();
        colorPickerBuilder.show();
    }
}
