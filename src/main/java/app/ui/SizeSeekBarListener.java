/*
 * Applies the glyph size from the seek bar when a drag ends. Progress outside sizeMin..sizeMax
 * snaps the thumb back to the nearest limit, and only the clamped value reaches the activity's
 * size field and the preview settings.
 */
package app.ui;

import android.os.Build;
import android.widget.SeekBar;

import io.teltario.matrixlivewallpaper.matrixPro.MainActivity;

public class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;

    public SizeSeekBarListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Intermediate progress is ignored, so the glyph size changes only on release.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * This runs only when the drag ends. Progress is clamped to sizeMin..sizeMax, then stored in
     * size and passed to setGlyphSize.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Example: with sizeMax 80 and a drag ending at 95, size becomes 80 and the thumb moves
        // back to 80.
        if (seekBar.getProgress() < activity.sizeMin) {
            activity.size = activity.sizeMin;
            // The animated setProgress overload exists only from API 24 (N). Older versions jump
            // to the value without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                seekBar.setProgress(activity.sizeMin, true);
            } else {
                seekBar.setProgress(activity.sizeMin);
            }

            // The clamped limit is passed, not the raw progress, so the settings never see an
            // out-of-range size.
            activity.textureConfig.setGlyphSize(activity.sizeMin);
        } else if (seekBar.getProgress() > activity.sizeMax) {
            activity.size = activity.sizeMax;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                seekBar.setProgress(activity.sizeMax, true);
            } else {
                seekBar.setProgress(activity.sizeMax);
            }

            activity.textureConfig.setGlyphSize(activity.sizeMax);
        } else {
            // In-range progress is stored unchanged.
            activity.size = seekBar.getProgress();
            activity.textureConfig.setGlyphSize(seekBar.getProgress());
        }
    }
}
