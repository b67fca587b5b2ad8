/*
 * Click handler that opens the activity's pro dialog, unless an image is being loaded at that
 * moment.
 */
package app.ui;

import android.view.View;

import io.teltario.matrixlivewallpaper.matrixPro.MainActivity;

public class GoProClickListener implements View.OnClickListener{
    public final MainActivity activity;

    public GoProClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing while an image is loading. Otherwise the pro dialog opens.
        if(activity.imageLoading) return;

        activity.showProDialog();
    }
}
