/*
 * Works MainActivity's controls as a user would and checks the three places the settings end up.
 * These are the activity's own fields and widgets, the TextureConfig singleton the preview reads,
 * and the hexprefs SharedPreferences file the wallpaper reads later. Seek bars are driven through
 * release(), which ends a drag the way a finger lifting does. Other tests check the preview
 * renderer's state and which intents, dialogs or toasts reach Android.
 */
package io.teltario.matrixlivewallpaper.matrixPro;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import app.render.TextureRenderer;
import app.ui.WallpaperSurfaceView;
import app.texture.TextureConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's settings screen, as a user works it. */
public class MainActivityTest extends AppTest {

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("hexprefs", Context.MODE_PRIVATE);
    }

    @Test
    public void launchRestoresSavedSettingsAndShowsThePreview() {
        // Worked mappings from the saved values: size 60 gives glyphSize 0.6 (progress/100), and
        // density 40 gives 0.8 (progress/50). Speed 80 gives 0.06, which is 0.00075 per step.
        // Colour 0xff0000ff becomes the stops 0, 0, 1, with alpha dropped.
        prefs().edit().putInt("size", 60).putInt("dens", 40).putInt("speed", 80).putInt("tex", 2)
                .putInt("col1", 0xff0000ff).putInt("col2", 0xffff0000).putBoolean("rainbow", true).commit();
        MainActivity activity = launch();
        TextureConfig config = TextureConfig.getInstance();
        assertEquals(60, activity.sizeSeekBar.getProgress());
        assertEquals(40, activity.densitySeekBar.getProgress());
        assertEquals(80, activity.speedSeekBar.getProgress());
        assertEquals(2, activity.modesSpinner.getSelectedItemPosition());
        assertTrue(activity.rainbowCheckBox.isChecked());
        assertEquals(0.6f, config.glyphSize, 1e-6);
        assertEquals(0.8f, config.rainDensity, 1e-6);
        assertEquals(0.06f, config.fallSpeed, 1e-6);
        assertEquals("rutex.pkm", config.getTextureFileName());
        assertTrue(config.rainbow);
        assertEquals(Arrays.asList(0f, 0f, 1f), config.firstStops);
        assertEquals(Arrays.asList(1f, 0f, 0f), config.secondStops);
        // Launch saves the screen size as sw and sh. WallpaperEngineTest shows the engine's
        // renderer starting at 100 by 100 when these are absent.
        assertEquals(320, prefs().getInt("sw", 0));
        assertEquals(470, prefs().getInt("sh", 0));
        FrameLayout frame = activity.findViewById(R.id.glView);
        assertSame(activity.glView, frame.getChildAt(0));
        // The renderer keeps a back-reference to the view that hosts it.
        assertSame(activity.glView, activity.glView.renderer.view);
        assertEquals(View.GONE, activity.goProButton.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void settingsButtonHidesAndShowsThePanel() {
        MainActivity activity = launch();
        activity.showSettingsButton.performClick();
        assertEquals(View.GONE, activity.settingsScrollView.getVisibility());
        activity.showSettingsButton.performClick();
        assertEquals(View.VISIBLE, activity.settingsScrollView.getVisibility());
    }

    /**
     * setProgress alone does not call onStopTrackingTouch, so the listener is called by hand to
     * finish the drag.
     */
    public static void release(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void seekBarsClampSizeAndDensityAndSetTheSpeed() {
        MainActivity activity = launch();
        TextureConfig config = TextureConfig.getInstance();
        // Progress below 20 is raised to 20 and written back to the bar. Above the current sizeMax
        // it is lowered, so 95 with sizeMax 90 gives 90 and a glyphSize of 0.9.
        release(activity.sizeSeekBar, 5);
        assertEquals(20, activity.size);
        assertEquals(20, activity.sizeSeekBar.getProgress());
        assertEquals(0.2f, config.glyphSize, 1e-6);
        release(activity.sizeSeekBar, 70);
        assertEquals(0.7f, config.glyphSize, 1e-6);
        activity.sizeMax = 90;
        release(activity.sizeSeekBar, 95);
        assertEquals(90, activity.size);
        assertEquals(0.9f, config.glyphSize, 1e-6);

        // Density clamps the same way. It then maps 20 to 0.4 and 100 to 2, and with densityMax 80
        // it turns 85 into 80 and 1.6.
        release(activity.densitySeekBar, 0);
        assertEquals(20, activity.density);
        assertEquals(20, activity.densitySeekBar.getProgress());
        assertEquals(0.4f, config.rainDensity, 1e-6);
        release(activity.densitySeekBar, 100);
        assertEquals(2f, config.rainDensity, 1e-6);
        activity.densityMax = 80;
        release(activity.densitySeekBar, 85);
        assertEquals(80, activity.density);
        assertEquals(1.6f, config.rainDensity, 1e-6);

        // Speed 100 is kept as given and maps to 0.075.
        release(activity.speedSeekBar, 100);
        assertEquals(100, activity.speed);
        assertEquals(0.075f, config.fallSpeed, 1e-6);
    }

    @Test
    public void glyphSetSpinnerPicksTheFileAndAsksThePreviewToReload() throws Exception {
        MainActivity activity = launch();
        // The flag is cleared after launch, so the assertion below proves the spinner itself
        // requested the reload.
        TextureRenderer.reloadPending = false;
        activity.modesSpinner.setSelection(4);
        idle();
        assertEquals(4, activity.textureMode);
        assertEquals("icontex.pkm", TextureConfig.getInstance().getTextureFileName());
        assertTrue(TextureRenderer.reloadPending);
        // Opening the asset confirms the chosen file name exists in the app's assets; a missing
        // asset throws and fails the test.
        activity.getAssets().open("icontex.pkm").close();
    }

    @Test
    public void frameRateSpinnerSkipsItsFirstCallback() {
        MainActivity activity = launch();
        // After launch, ready is still false and frameInterval is still 35. Later selections map
        // position 4 to 15 and position 0 to 60.
        assertFalse(activity.ready);
        assertEquals(35, TextureConfig.getInstance().frameInterval);
        activity.fpsSpinner.setSelection(4);
        idle();
        assertEquals(15, TextureConfig.getInstance().frameInterval);
        activity.fpsSpinner.setSelection(0);
        idle();
        assertEquals(60, TextureConfig.getInstance().frameInterval);
    }

    @Test
    public void rainbowBoxSetsTheFlags() {
        MainActivity activity = launch();
        activity.rainbowCheckBox.performClick();
        assertTrue(activity.rainbow);
        assertTrue(TextureConfig.getInstance().rainbow);
        activity.rainbowCheckBox.performClick();
        assertFalse(activity.rainbow);
        assertFalse(TextureConfig.getInstance().rainbow);
    }

    @Test
    public void setWallpaperSavesTheSettingsAndStartsThePreview() {
        MainActivity activity = launch();
        // The fields are set straight on the activity, so the click must save exactly these
        // values. bgimage is saved as false because no picture was picked.
        activity.size = 30;
        activity.density = 40;
        activity.speed = 50;
        activity.textureMode = 6;
        activity.color1 = 0xff112233;
        activity.color2 = 0xff445566;
        activity.rainbow = true;
        activity.findViewById(R.id.bu_SetWallpaper).performClick();
        SharedPreferences prefs = prefs();
        assertEquals(30, prefs.getInt("size", 0));
        assertEquals(40, prefs.getInt("dens", 0));
        assertEquals(50, prefs.getInt("speed", 0));
        assertEquals(6, prefs.getInt("tex", 0));
        assertEquals(0xff112233, prefs.getInt("col1", 0));
        assertEquals(0xff445566, prefs.getInt("col2", 0));
        assertTrue(prefs.getBoolean("rainbow", false));
        assertFalse(prefs.getBoolean("bgimage", true));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        assertEquals(new ComponentName(activity, GLWallpaperService.class),
                started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void setWallpaperFallsBackToTheChooserThenToAMessage() {
        MainActivity activity = launch();
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, a start only succeeds if something resolves the intent. The
        // first call finds nothing and shows the Sorry toast.
        shadowOf(app).checkActivities(true);
        activity.setLiveWallpaper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry"));

        // Registering a resolver for the live wallpaper chooser makes the second call fall back to
        // it and show the Please choose toast.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "Chooser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), chooser);
        activity.setLiveWallpaper();
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please choose"));
    }

    @Test
    public void clicksAreIgnoredWhileAPictureLoads() {
        MainActivity activity = launch();
        // While imageLoading is set, none of these buttons may start an activity, show a dialog or
        // save settings.
        activity.imageLoading = true;
        for (int id : new int[]{R.id.bu_SetWallpaper, R.id.bu_bgImage, R.id.bu_share, R.id.bu_moreApps, R.id.bu_GoPro}) {
            activity.findViewById(id).performClick();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertFalse(prefs().contains("size"));
    }

    @Test
    public void previewPausesAndResumesWithTheActivity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        final boolean[] paused = new boolean[1];
        // The real view is swapped for one that records pause and resume, so the test sees those
        // calls without a GL thread.
        activity.glView = new WallpaperSurfaceView(activity) {
            @Override
            public void onPause() {
                paused[0] = true;
            }

            @Override
            public void onResume() {
                paused[0] = false;
            }
        };
        // hasCustomImage is copied into the renderer's backgroundEnabled on both pause and resume.
        // Flipping it between the two calls shows each copy.
        activity.hasCustomImage = true;
        controller.pause();
        assertTrue(paused[0]);
        assertTrue(activity.glView.renderer.backgroundEnabled);
        activity.hasCustomImage = false;
        controller.resume();
        assertFalse(paused[0]);
        assertFalse(activity.glView.renderer.backgroundEnabled);
    }
}
