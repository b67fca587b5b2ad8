/*
 * Click handler that starts sharing an image through the activity, unless an image is loading.
 */
package app.ui;

import android.view.View;

import io.teltario.matrixlivewallpaper.matrixPro.MainActivity;

public class ShareClickListener implements View.OnClickListener{
    public final MainActivity activity;

    public ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignored while an image is loading, so sharing cannot start mid-load.
        if(activity.imageLoading) return;

        activity.shareImage();
    }
}
