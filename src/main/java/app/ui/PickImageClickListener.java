/*
 * Click handler that starts the activity's image pick, unless an earlier image is still being
 * loaded.
 */
package app.ui;

import android.view.View;

import io.teltario.matrixlivewallpaper.matrixPro.MainActivity;

public class PickImageClickListener implements View.OnClickListener{
    public final MainActivity activity;

    public PickImageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignored while an image loads, so a second pick cannot start mid-load.
        if(activity.imageLoading) return;

        activity.pickImage();
    }
}
