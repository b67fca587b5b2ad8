/*
 * Drives the preview's TextureRenderer by hand and inspects the GLDrawer it builds after each
 * frame. The GL callbacks are called in GLSurfaceView's order. Each test changes the shared
 * TextureConfig singleton or the drawer's arrays, then draws one more frame, because settings and
 * reloads only reach the drawer through onDrawFrame. preview() draws a first frame so a drawer
 * exists before any of its fields are touched.
 */
package app.render;

import android.graphics.Bitmap;

import app.texture.TextureConfig;
import app.texture.TextureLoader;
import io.teltario.matrixlivewallpaper.matrixPro.AppTest;
import io.teltario.matrixlivewallpaper.matrixPro.MainActivity;

import org.junit.Test;

import static org.junit.Assert.*;

/** The preview's rain, drawn through TextureRenderer as GLSurfaceView calls it. */
public class RainTest extends AppTest {

    /**
     * Runs created, changed and one draw. The renderer's own width and height are passed back in,
     * so the drawer is built at the size the view already has; the GL and config arguments are
     * null.
     */
    public static TextureRenderer preview(MainActivity activity) {
        TextureRenderer renderer = activity.glView.renderer;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, renderer.width, renderer.height);
        renderer.onDrawFrame(null);
        return renderer;
    }

    @Test
    public void rainMovesOnByTheSpeedSettingAndRestartsAtTheTop() {
        TextureRenderer renderer = preview(launch());
        GLDrawer drawer = renderer.drawer;
        TextureConfig.getInstance().fallSpeed = 0.05f;
        // Head 0 must advance by fallSpeed times its column speed, 0.1 + 0.05 × speeds[0]. Head 1,
        // set at 3, is past the bottom and must restart at 0.
        drawer.heads[0] = 0.1f;
        drawer.heads[1] = 3f;
        renderer.onDrawFrame(null);
        assertEquals(0.1f + 0.05f * drawer.speeds[0], drawer.heads[0], 1e-6);
        assertEquals(0f, drawer.heads[1], 0);
        assertTrue(drawer.vertexCount > 0);
    }

    @Test
    public void densityGivesMoreColumnsAndSizeLargerCells() {
        TextureRenderer renderer = preview(launch());
        TextureConfig config = TextureConfig.getInstance();
        config.setRainDensity(20);
        config.setGlyphSize(20);
        renderer.onDrawFrame(null);
        int columns = renderer.drawer.columnCount, cell = renderer.drawer.cellSize;
        config.setRainDensity(100);
        renderer.onDrawFrame(null);
        assertTrue(renderer.drawer.columnCount > columns);
        config.setGlyphSize(100);
        renderer.onDrawFrame(null);
        assertTrue(renderer.drawer.cellSize > cell);
    }

    @Test
    public void coloursComeFromTheSettingsAndRainbowCyclesThem() {
        TextureRenderer renderer = preview(launch());
        TextureConfig config = TextureConfig.getInstance();
        config.setFirstStops(new float[]{0.1f, 0.2f, 0.3f});
        config.setSecondStops(new float[]{0.9f, 0.8f, 0.7f});
        // A zero fall speed keeps head 0 at 0.5, so the cells read back below come from a known
        // position.
        config.fallSpeed = 0;
        GLDrawer drawer = renderer.drawer;
        drawer.heads[0] = 0.5f;
        renderer.onDrawFrame(null);
        assertArrayEquals(new float[]{0.1f, 0.2f, 0.3f}, drawer.background, 0);
        // The first cell drawn is column 0's head, in the glyph colour; the next fades to the background
        assertArrayEquals(new float[]{0.9f, 0.8f, 0.7f, 1f}, java.util.Arrays.copyOfRange(drawer.vertices, 4, 8), 1e-6f);
        // Vertex 6 starts the second cell, so each cell takes six vertices. Its red channel must
        // lie strictly between the background's 0.1 and the glyph's 0.9.
        float next = drawer.vertices[6 * GLDrawer.STRIDE + 4];
        assertTrue(next < 0.9f && next > 0.1f);

        config.rainbow = true;
        renderer.onDrawFrame(null);
        // Two rainbow frames in a row must give column 0 different colours, and the first must not
        // equal the fixed second stop.
        float[] first = drawer.glyphColor(0);
        renderer.onDrawFrame(null);
        assertFalse(java.util.Arrays.equals(first, drawer.glyphColor(0)));
        assertFalse(java.util.Arrays.equals(new float[]{0.9f, 0.8f, 0.7f}, first));
    }

    @Test
    public void reloadRebuildsTheDrawerWithTheBackgroundFlag() {
        TextureRenderer renderer = preview(launch());
        // The loader bitmap is set before the background is enabled, so the rebuilt drawer has a
        // picture to upload. A nonzero texture handle shows that it did, and disabling brings the
        // handle back to 0.
        TextureLoader.getInstance().bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        renderer.setBackgroundEnabled(true);
        GLDrawer old = renderer.drawer;
        renderer.onDrawFrame(null);
        assertNotSame(old, renderer.drawer);
        assertTrue(renderer.drawer.backgroundImage);
        assertNotEquals(0, renderer.drawer.backgroundTexture);
        renderer.setBackgroundEnabled(false);
        renderer.onDrawFrame(null);
        assertEquals(0, renderer.drawer.backgroundTexture);
    }

    @Test
    public void aChangedSurfaceSizeReachesTheDrawer() {
        TextureRenderer renderer = preview(launch());
        renderer.onSurfaceChanged(null, 470, 320);
        renderer.onDrawFrame(null);
        assertEquals(470, renderer.drawer.width);
        assertEquals(320, renderer.drawer.height);

        // The wallpaper renderer is built at 320 by 470 but must take the later 470 by 320 surface
        // size.
        FrameRenderer wallpaper = new FrameRenderer(320, 470);
        wallpaper.onSurfaceCreated(null, null);
        wallpaper.onSurfaceChanged(null, 470, 320);
        wallpaper.onDrawFrame(null);
        assertEquals(470, wallpaper.drawer.width);
        assertEquals(320, wallpaper.drawer.height);
    }
}
