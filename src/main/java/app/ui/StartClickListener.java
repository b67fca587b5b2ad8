package app.ui;

import android.view.View;

import io.teltario.matrixlivewallpaper.matrixPro.MainActivity;

public class StartClickListener implements View.OnClickListener{
    public final MainActivity activity;

    public StartClickListener(MainActivity MainActivity) {
        this.activity = MainActivity;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing while an image is loading. Otherwise the pro dialog opens.
        if(activity.imageLoading) return;

        activity.showProDialog();
    }
}
