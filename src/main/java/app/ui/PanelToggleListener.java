/*
 * Click handler that shows or hides the activity's settings panel.
 */
package app.ui;

import android.view.View;

import io.teltario.matrixlivewallpaper.matrixPro.MainActivity;

public class PanelToggleListener implements View.OnClickListener{
    public final MainActivity activity;

    public PanelToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only VISIBLE counts as shown, so a panel set to INVISIBLE or GONE becomes visible on
        // click.
        if (activity.settingsScrollView.getVisibility() == View.VISIBLE) {
            activity.settingsScrollView.setVisibility(View.GONE);
        } else {
            activity.settingsScrollView.setVisibility(View.VISIBLE);
        }
    }
}
