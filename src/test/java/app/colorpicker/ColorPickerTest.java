/*
 * Runs the colour picker inside a launched activity and finds each open picker through
 * ShadowDialog's latest dialog. cell returns the button of one palette cell, and tap drives a full
 * pick through an activity colour button and checks the palette size, the stops and the button
 * colour. Two tests go through the activity's glyph and background buttons. The others build
 * ColorPickerBuilder directly to check how taps are marked, the confirm and cancel buttons,
 * preselection by colour, and the default palette drawn as round swatches.
 */
package app.colorpicker;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.Button;

import app.texture.TextureConfig;
import io.teltario.matrixlivewallpaper.matrixPro.AppTest;
import io.teltario.matrixlivewallpaper.matrixPro.MainActivity;
import io.teltario.matrixlivewallpaper.matrixPro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** The colour picker, through the colour buttons and as a caller builds it. */
public class ColorPickerTest extends AppTest {

    /** The colour cell at position i of the open picker. */
    public static Button cell(int i) {
        // Fails at once if the last opened picker has already closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        idle();
        // Cells are the palette's children in palette order; the button inside each one has the id
        // ViewIds.color.
        return ((ViewGroup) dialog.findViewById(ViewIds.color_palette)).getChildAt(i).findViewById(ViewIds.color);
    }

    /**
     * Opens the picker with the colour button, taps cell i, and checks that the grid held every
     * colour of the array and that the stops and the button took the tapped one.
     */
    public static int tap(Button button, int colours, int i, List<Float> stops) {
        // The tap goes through the activity's own listener, so the check covers how it configures
        // the picker.
        button.performClick();
        cell(i).performClick();
        String[] all = button.getResources().getStringArray(colours);
        // Each string of the array gives exactly one cell.
        assertEquals(all.length, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(ViewIds.color_palette)).getChildCount());
        int colour = Color.parseColor(all[i]);
        // Stops are compared as a list of red, green, blue over 255. Example: "#FF8000" gives
        // [1.0, 0.50196, 0.0].
        assertEquals(Arrays.asList(Color.red(colour) / 255f, Color.green(colour) / 255f, Color.blue(colour) / 255f), stops);
        // setBackgroundColor leaves a ColorDrawable, so its colour can be read back.
        assertEquals(colour, ((ColorDrawable) button.getBackground()).getColor());
        return colour;
    }

    @Test
    public void glyphColourTapSetsTheColourAndTurnsRainbowOff() {
        MainActivity activity = launch();
        // Rainbow is switched on first, so the test can see the tap turn it off in the box, the
        // activity and the settings.
        activity.rainbowCheckBox.setChecked(true);
        int colour = tap(activity.color2Button, R.array.Pro_colorsfg, 3, TextureConfig.getInstance().secondStops);
        assertEquals(colour, activity.color2);
        assertFalse(activity.rainbowCheckBox.isChecked());
        assertFalse(activity.rainbow);
        assertFalse(TextureConfig.getInstance().rainbow);
        // With preselect on, the tap also closes the picker.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backgroundColourTapDropsThePictureButNotWhileOneLoads() {
        MainActivity activity = launch();
        // While loading, the click must open no dialog, so the latest dialog is still null in this
        // fresh launch.
        activity.imageLoading = true;
        activity.color1Button.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        activity.imageLoading = false;

        activity.hasCustomImage = true;
        // A picture and an enabled renderer background are set up so there is something for the
        // tap to drop.
        activity.backgroundBitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        activity.glView.renderer.setBackgroundEnabled(true);
        int colour = tap(activity.color1Button, R.array.Pro_colorsbg, 2, TextureConfig.getInstance().firstStops);
        assertEquals(colour, activity.color1);
        assertNull(activity.backgroundBitmap);
        assertFalse(activity.hasCustomImage);
        assertFalse(activity.glView.renderer.backgroundEnabled);
    }

    /**
     * Three colours and the callback; preselect stays false, so a tap only marks a cell.
     */
    public static ColorPickerBuilder builder(MainActivity activity, ColorPickerBuilder.ColorPickerListener callback) {
        ColorPickerBuilder builder = new ColorPickerBuilder(activity);
        builder.setColors(new ArrayList<>(Arrays.asList("#FF0000", "#00FF00", "#0000FF")));
        builder.callback = callback;
        return builder;
    }

    @Test
    public void builderMarksTapsAndConfirmsOrCancelsWithItsButtons() {
        MainActivity activity = launch();
        final int[] confirmed = new int[1];
        ColorPickerBuilder.ColorPickerListener callback = new ColorPickerBuilder.ColorPickerListener() {
            // Without preselect a tap must not report a colour, so any report fails the test.
            @Override
            public void onColorSelected(int position, int color) {
                fail("reported without preselect");
            }

            @Override
            public void onConfirm() {
                confirmed[0]++;
            }
        };
        ColorPickerBuilder builder = builder(activity, callback);
        builder.show();
        cell(0).performClick();
        // The tapped cell is marked both in its item and by text shown on its button.
        assertTrue(builder.colors.get(0).selected);
        assertFalse(cell(0).getText().toString().isEmpty());
        // Tapping another cell moves the mark, so only one cell is selected at a time.
        cell(1).performClick();
        assertFalse(builder.colors.get(0).selected);
        assertTrue(cell(0).getText().toString().isEmpty());
        assertTrue(builder.colors.get(1).selected);
        // The adapter's selectedTag holds the tapped colour as an int; "#00FF00" parses to
        // Color.GREEN.
        assertEquals(Color.GREEN, builder.adapter.selectedTag);
        // Cancel closes the picker without calling onConfirm.
        builder.negativeButton.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, confirmed[0]);

        builder = builder(activity, callback);
        // Set before show, the colour marks its matching cell: Color.BLUE matches "#0000FF" at
        // position 2.
        builder.selectedColor = Color.BLUE;
        builder.show();
        assertTrue(builder.colors.get(2).selected);
        assertFalse(cell(2).getText().toString().isEmpty());
        // Confirm calls onConfirm once and closes the picker.
        builder.positiveButton.performClick();
        assertEquals(1, confirmed[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutColoursShowsTheDefaultsAndRoundSwatchesKeepTheirColours() {
        MainActivity activity = launch();
        final int[] reported = new int[2];
        // No setColors call, so the picker falls back to the default palette.
        ColorPickerBuilder builder = new ColorPickerBuilder(activity);
        // Both flags are set by the chained assignment.
        builder.useRoundButton = builder.preselect = true;
        builder.callback = new ColorPickerBuilder.ColorPickerListener() {
            @Override
            public void onColorSelected(int position, int color) {
                reported[0] = position;
                reported[1] = color;
            }

            @Override
            public void onConfirm() {
            }
        };
        builder.show();
        idle();
        // The defaults come from the ColorDefaults.default_colors int array, one cell each.
        int[] defaults = activity.getResources().getIntArray(ColorDefaults.default_colors);
        assertEquals(defaults.length, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(ViewIds.color_palette)).getChildCount());
        for (int i = 0; i < defaults.length; i++) {
            Button swatch = cell(i);
            // Each swatch is drawn into a bitmap. Its centre must carry the colour and the pixel
            // near its corner must be fully transparent, which shows the swatch is round.
            Bitmap bitmap = Bitmap.createBitmap(swatch.getWidth(), swatch.getHeight(), Bitmap.Config.ARGB_8888);
            swatch.draw(new Canvas(bitmap));
            assertEquals(defaults[i], bitmap.getPixel(swatch.getWidth() / 2, swatch.getHeight() / 2));
            assertEquals(0, Color.alpha(bitmap.getPixel(1, 1)));
        }
        cell(1).performClick();
        // With preselect on, the tap reports its position and colour and closes the picker.
        assertArrayEquals(new int[]{1, defaults[1]}, reported);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
