/*
 * Mirrors the rainbow checkbox into the activity flag and the preview settings.
 */
package app.ui;

import android.widget.CompoundButton;

import io.teltario.matrixlivewallpaper.matrixPro.MainActivity;

public class RainbowToggleListener implements CompoundButton.OnCheckedChangeListener{
    public final MainActivity activity;

    public RainbowToggleListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps activity.rainbow and the renderer's rainbow flag equal to the checkbox state, in
        // both directions.
        if (isChecked) {
            // GLDrawer reads the preview's rainbow flag on every frame, so the switch shows on the
            // next frame.
            activity.rainbow = true;
            activity.textureConfig.rainbow = true;
        } else {
            activity.rainbow = false;
            activity.textureConfig.rainbow = false;
        }
    }
}
