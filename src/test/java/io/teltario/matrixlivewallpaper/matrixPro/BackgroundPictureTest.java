/*
 * Walks a background picture through pick, crop, save and reload, using real JPEG files and
 * content uris from the app's FileProvider. pick() hands a uri back as the picker's result, waits
 * on the activity's picked-image task, then drains the main looper, so the bitmap is swapped on
 * the main thread before any assert runs. The later tests reuse that path to check the saved copy
 * under files/bgImage, the wallpaper engine's own load, and files that are not pictures.
 */
package io.teltario.matrixlivewallpaper.matrixPro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import app.texture.TextureLoader;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The background picture: picked, shown behind the rain, saved, and loaded again. */
public class BackgroundPictureTest extends AppTest {

    /** A real JPEG in the app's cache, and the content uri the picker would hand back for it. */
    public static Uri picture(Context context, int width, int height) throws Exception {
        // A solid red JPEG at quality 90 is written to cache/picked.jpg. Its uri comes from the
        // authority package name plus ".provider", the same one the share test reads back.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(context.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return FileProvider.getPathStrategy(context, context.getPackageName() + ".provider").getUriForFile(file);
    }

    /**
     * Loading state is asserted right after the result arrives and before the task is awaited, so
     * the progress bar must show while decoding runs.
     */
    public static void pick(MainActivity activity, Uri uri) throws Exception {
        activity.bgImageButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(activity.imageLoading);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        activity.pickedImageTask.get();
        idle();
    }

    @Test
    public void pickedPictureIsCroppedToTheScreenAndShownBehindTheRain() throws Exception {
        MainActivity activity = launch();
        activity.bgImageButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chooser wraps a GET_CONTENT intent and offers a PICK intent as its first extra
        // choice; both are limited to images.
        Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());
        Intent pick = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        pick(activity, picture(activity, 400, 200));
        // A 400×200 landscape ends at the 320×470 size saved at launch, so it was scaled and
        // cropped rather than shown as picked.
        assertEquals(320, activity.backgroundBitmap.getWidth());
        assertEquals(470, activity.backgroundBitmap.getHeight());
        assertSame(activity.backgroundBitmap, TextureLoader.getInstance().bitmap);
        assertTrue(activity.glView.renderer.backgroundEnabled);
        assertFalse(activity.imageLoading);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void cancelledPickChangesNothing() {
        MainActivity activity = launch();
        activity.bgImageButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertFalse(activity.hasCustomImage);
        assertFalse(activity.imageLoading);
        assertNull(activity.pickedImageTask);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void savedPictureIsLoadedAgainByTheAppAndTheWallpaper() throws Exception {
        MainActivity activity = launch();
        pick(activity, picture(activity, 200, 400));
        activity.findViewById(R.id.bu_SetWallpaper).performClick();
        File saved = new File(activity.getFilesDir(), "bgImage/bgimage.jpg");
        assertTrue(saved.length() > 0);
        assertTrue(MainActivityTest.prefs().getBoolean("bgimage", false));

        // Clearing the loader bitmap first means the assertSame below can only pass if the new
        // launch really reloaded the saved file.
        TextureLoader.getInstance().bitmap = null;
        MainActivity next = launch();
        next.backgroundImageTask.get();
        idle();
        assertTrue(next.hasCustomImage);
        assertEquals(320, next.backgroundBitmap.getWidth());
        assertSame(next.backgroundBitmap, TextureLoader.getInstance().bitmap);

        TextureLoader.getInstance().bitmap = null;
        GLWallpaperService.WallpaperEngine engine = WallpaperEngineTest.engine();
        // The engine loads the picture off the test thread. This loop polls up to 100 times at 20
        // ms, about two seconds, and idles the main looper each round until the loader bitmap
        // appears.
        for (int i = 0; i < 100 && TextureLoader.getInstance().bitmap == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(320, TextureLoader.getInstance().bitmap.getWidth());
        assertTrue(engine.renderer.backgroundEnabled);
        engine.onDestroy();
    }

    @Test
    public void aPictureThatCantBeReadKeepsThePictureThereWas() throws Exception {
        MainActivity activity = launch();
        pick(activity, picture(activity, 400, 200));
        Bitmap shown = activity.backgroundBitmap;
        File text = new File(activity.getCacheDir(), "notes.txt");
        java.nio.file.Files.write(text.toPath(), "not a picture".getBytes());
        // A text file given as the picked picture must leave the earlier bitmap, the custom-image
        // flag and the idle state as they were.
        pick(activity, FileProvider.getPathStrategy(activity, activity.getPackageName() + ".provider").getUriForFile(text));
        assertSame(shown, activity.backgroundBitmap);
        assertTrue(activity.hasCustomImage);
        assertFalse(activity.imageLoading);
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        File saved = new File(activity.getFilesDir(), "bgImage/bgimage.jpg");
        saved.getParentFile().mkdirs();
        // A saved file that can't be decoded, with the bgimage flag still set, must leave the next
        // launch with no custom picture at all.
        java.nio.file.Files.write(saved.toPath(), "not a picture".getBytes());
        MainActivityTest.prefs().edit().putBoolean("bgimage", true).commit();
        MainActivity next = launch();
        next.backgroundImageTask.get();
        idle();
        assertFalse(next.hasCustomImage);
        assertNull(next.backgroundBitmap);
    }
}
