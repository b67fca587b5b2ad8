/*
 * Maps the glyph-set spinner to a texture choice on both the preview settings and the activity,
 * then asks the renderer to reload.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import io.teltario.matrixlivewallpaper.matrixPro.MainActivity;

public class GlyphSetSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final MainActivity activity;

    public GlyphSetSpinnerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position is stored unchanged as the texture index, and then the renderer is
        // asked to reload.
        activity.textureConfig.textureIndex = position;
        // The activity keeps the same index, so both always hold the last spinner position.
        activity.textureMode = position;
        activity.glView.renderer.requestReload();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
