/*
 * Applies the rain density from the seek bar when a drag ends. Progress outside
 * densityMin..densityMax snaps the thumb back to the nearest limit, and only the clamped value
 * reaches the activity and the preview settings.
 */
package app.ui;

import android.os.Build;
import android.widget.SeekBar;

import io.teltario.matrixlivewallpaper.matrixPro.MainActivity;

public class DensitySeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;

    public DensitySeekBarListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Intermediate progress is ignored, so the rain changes only on release.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * This runs only when the drag ends. Progress is clamped to densityMin..densityMax, then
     * stored in density and passed to setRainDensity.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Example: with densityMin 10 and a drag ending at 4, density becomes 10 and the thumb
        // moves back to 10.
        if (seekBar.getProgress() < activity.densityMin) {
            activity.density = activity.densityMin;
            // The animated setProgress overload needs API 24 (N). Earlier versions use the plain
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                seekBar.setProgress(activity.densityMin, true);
            } else {
                seekBar.setProgress(activity.densityMin);
            }

            // The clamped limit is passed, not the raw progress.
            activity.textureConfig.setRainDensity(activity.densityMin);
        } else if (seekBar.getProgress() > activity.densityMax) {
            activity.density = activity.densityMax;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                seekBar.setProgress(activity.densityMax, true);
            } else {
                seekBar.setProgress(activity.densityMax);
            }


            activity.textureConfig.setRainDensity(activity.densityMax);
        } else {
            // In-range progress is stored unchanged.
            activity.density = seekBar.getProgress();
            activity.textureConfig.setRainDensity(seekBar.getProgress());
        }
    }
}
