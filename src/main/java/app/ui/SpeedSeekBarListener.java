/*
 * Seek bar listener that applies the chosen speed only when the user lifts their finger; drag
 * updates are ignored.
 */
package app.ui;

import android.widget.SeekBar;

import io.teltario.matrixlivewallpaper.matrixPro.MainActivity;

public class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener{
    public final MainActivity activity;

    public SpeedSeekBarListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Keeps the raw 0..max progress on the activity as well as the scaled value below.
        activity.speed = seekBar.getProgress();
        // Scales progress by 0.075/100, so 100 gives 0.075f and 50 gives 0.0375f.
        activity.textureConfig.fallSpeed = ((float) seekBar.getProgress() / 100f) * 0.075f;
    }
}
