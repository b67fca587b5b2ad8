/*
 * Passes the chosen spinner position to the preview settings as the frame rate, skipping one
 * selection while the activity's ready flag is set.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import io.teltario.matrixlivewallpaper.matrixPro.MainActivity;

public class FrameRateSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final MainActivity activity;

    public FrameRateSpinnerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // While ready is set, one selection event is consumed and the flag cleared, so the
        // spinner's first callback leaves the frame rate unchanged.
        if (activity.ready) {
            activity.ready = false;
            return;
        }
        // The position is passed as is; what each position means is up to setFrameRate.
        activity.textureConfig.setFrameRate(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
