/*
 * Opens a colour picker for the background colour, unless an image is loading. A tap stores the
 * colour in the activity, in the preview's first stops and on the button, then drops any custom
 * picture and turns the renderer's picture off. Changes apply on the tap itself.
 */
package app.ui;

import android.view.View;

import app.colorpicker.ColorPickerBuilder;
import io.teltario.matrixlivewallpaper.matrixPro.MainActivity;

import java.util.ArrayList;

public class BackgroundColorClickListener implements View.OnClickListener{
    public final MainActivity activity;
    public final ArrayList colors;

    public BackgroundColorClickListener(MainActivity activity, ArrayList colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while an image is still loading.
        if(activity.imageLoading) return;

        ColorPickerBuilder colorPickerBuilder = new ColorPickerBuilder(activity);
        colorPickerBuilder.setColors(colors);

        ColorPickerBuilder.ColorPickerListener listener = new ColorPickerBuilder.ColorPickerListener() {
            @Override
            public void onColorSelected(int position, int color) {
                activity.color1 = color;
                // The colour becomes red, green, blue floats over 255, the form the first stops
                // are checked in by the tests.
                float[] colorFloats = activity.convertColorToFloats(color);
                activity.textureConfig.setFirstStops(colorFloats);
                activity.color1Button.setBackgroundColor(color);

                // Choosing a color drops any custom background image and turns the renderer's
                // background picture off.
                activity.backgroundBitmap = null;
                activity.hasCustomImage = false;
                // The preview no longer draws the picture behind the rain, leaving the stops
                // colour as the background.
                activity.glView.renderer.setBackgroundEnabled(false);
            }

            @Override
            public void onConfirm() {
            }
        };


        // All changes happen in onColorSelected and onConfirm is empty, so the picker's buttons
        // are hidden.
        colorPickerBuilder.preselect = true;
        colorPickerBuilder.buttonsLayout.setVisibility(View.GONE);
        colorPickerBuilder.callback = listener;

        colorPickerBuilder.dismiss();
        colorPickerBuilder.show();
    }
}
