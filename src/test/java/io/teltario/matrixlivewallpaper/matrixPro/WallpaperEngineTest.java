/*
 * Creates GLWallpaperService's engine as the wallpaper host would. It checks that the engine
 * restores the settings MainActivity saved, builds a wallpaper-mode drawer, and stops its GL
 * thread on destroy. Restored values land in the TextureSettings singleton, which is separate from
 * the activity's TextureConfig. The renderer's GL callbacks are then called by hand.
 */
package io.teltario.matrixlivewallpaper.matrixPro;

import android.content.Context;
import android.opengl.GLSurfaceView;

import app.render.FrameRenderer;
import app.texture.TextureSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.*;

/** GLWallpaperService as the wallpaper host drives it. */
public class WallpaperEngineTest extends AppTest {

    /**
     * Calls onCreate with the engine's own surface holder, as the host does; visibility is left to
     * each test.
     */
    public static GLWallpaperService.WallpaperEngine engine() {
        GLWallpaperService service = Robolectric.setupService(GLWallpaperService.class);
        GLWallpaperService.WallpaperEngine engine = (GLWallpaperService.WallpaperEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        return engine;
    }

    /**
     * GLSurfaceView keeps its render thread in the private field mGLThread. The field is read
     * through reflection so the test can wait for the thread to end.
     */
    public static Object glThread(GLSurfaceView view) throws Exception {
        Field field = GLSurfaceView.class.getDeclaredField("mGLThread");
        field.setAccessible(true);
        return field.get(view);
    }

    @Test
    public void engineRestoresSavedSettingsAndDrawsWithThemUntilDestroyed() throws Exception {
        // Worked colour: 0xff336699 splits into 0x33, 0x66 and 0x99, which are 51, 102 and 153 out
        // of 255. That gives the start stops 0.2, 0.4 and 0.6. Speed 40 maps to 0.03 and density
        // 30 to 0.6, as in the activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("hexprefs", Context.MODE_PRIVATE).edit()
                .putInt("tex", 5).putInt("speed", 40).putInt("size", 80).putInt("dens", 30)
                .putInt("col1", 0xff336699).putInt("col2", 0xffff0000).putBoolean("rainbow", true)
                .putInt("sw", 300).putInt("sh", 500).commit();
        GLWallpaperService.WallpaperEngine engine = engine();
        TextureSettings settings = TextureSettings.getInstance();
        assertEquals("lovetex.pkm", settings.getTextureFileName());
        assertEquals(0.03f, settings.fallSpeed, 1e-6);
        assertEquals(0.8f, settings.glyphSize, 1e-6);
        assertEquals(0.6f, settings.rainDensity, 1e-6);
        assertEquals(Arrays.asList(0.2f, 0.4f, 0.6f), settings.startStops);
        assertEquals(Arrays.asList(1f, 0f, 0f), settings.endStops);
        assertTrue(settings.rainbow);

        // Becoming visible leaves a reload pending, and no background picture, since none was
        // saved.
        engine.onVisibilityChanged(true);
        FrameRenderer renderer = engine.renderer;
        assertTrue(FrameRenderer.reloadPending);
        assertFalse(renderer.backgroundEnabled);
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 300, 500);
        renderer.onDrawFrame(null);
        assertTrue(renderer.drawer.wallpaper);
        assertEquals(300, renderer.drawer.width);
        assertEquals(500, renderer.drawer.height);
        // 24 and 8 are what size 80 and density 30 give on a 300-wide surface.
        assertEquals(24, renderer.drawer.cellSize);
        assertEquals(8, renderer.drawer.columnCount);
        assertArrayEquals(new float[]{0.2f, 0.4f, 0.6f}, renderer.drawer.background, 1e-6f);

        engine.onVisibilityChanged(false);
        // The thread is taken before onDestroy, which must stop it within five seconds.
        Thread thread = (Thread) glThread(engine.surfaceView);
        engine.onDestroy();
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void engineFallsBackToItsDefaultsWhenNothingIsSaved() {
        GLWallpaperService.WallpaperEngine engine = engine();
        TextureSettings settings = TextureSettings.getInstance();
        assertEquals("jatex.pkm", settings.getTextureFileName());
        assertEquals(0.00375f, settings.fallSpeed, 1e-6);
        assertEquals(0.05f, settings.glyphSize, 1e-6);
        assertEquals(0.1f, settings.rainDensity, 1e-6);
        assertEquals(Arrays.asList(0f, 0f, 0f), settings.startStops);
        assertEquals(Arrays.asList(1f, 1f, 0f), settings.endStops);
        // Without saved sw and sh values, the renderer starts at 100 by 100.
        assertEquals(100, engine.renderer.width);
        assertEquals(100, engine.renderer.height);
        assertFalse(engine.bgImageEnabled);
        engine.onDestroy();
    }
}
