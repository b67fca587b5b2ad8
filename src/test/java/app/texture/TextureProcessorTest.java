/*
 * Checks TextureProcessor.cropAndResizeImage by feeding it blank bitmaps of chosen sizes and
 * comparing only the width and height of the result.
 */
package app.texture;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

/** cropAndResizeImage's branches give the sizes their comments state. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextureProcessorTest {

    public static void assertCrop(int w, int h, int screenW, int screenH, int outW, int outH) {
        Bitmap out = new TextureProcessor().cropAndResizeImage(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888), screenW, screenH);
        assertEquals(outW, out.getWidth());
        assertEquals(outH, out.getHeight());
    }

    /**
     * Worked scales: a 100 square into 108×240 scales by 2.4 to 240×240, then is cropped to 108
     * wide. 100×200 into 108×192 scales by 1.08 to 108×216, then is cut to 192 high. 200×100 into
     * 108×192 scales by 1.92 to 384×192. 200×100 into 240×108 scales by 1.08 to 216×108, which is
     * narrower than 240, so nothing is cut.
     */
    @Test
    public void eachBranchGivesItsSize() {
        // Square into a tall screen: filled by height, sides cropped
        assertCrop(100, 100, 108, 240, 108, 240);
        // Portrait: fitted to the width, top and bottom cropped
        assertCrop(100, 200, 108, 192, 108, 192);
        // Landscape: fitted to the height, sides cropped
        assertCrop(200, 100, 108, 192, 108, 192);
        // Landscape narrower than the screen once fitted: returned uncropped
        assertCrop(200, 100, 240, 108, 216, 108);
    }
}
