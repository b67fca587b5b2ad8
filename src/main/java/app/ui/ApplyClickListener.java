package app.ui;

import android.view.View;

import io.teltario.matrixlivewallpaper.matrixPro.MainActivity;

public class ApplyClickListener implements View.OnClickListener{
    public final MainActivity activity;

    public ApplyClickListener(MainActivity MainActivity) {
        this.activity = MainActivity;
    }

    @Override
    public void onClick(View v) {
        // Ignored while an image is loading, so sharing cannot start mid-load.
        if(activity.imageLoading) return;

        activity.shareImage();
    }
}
