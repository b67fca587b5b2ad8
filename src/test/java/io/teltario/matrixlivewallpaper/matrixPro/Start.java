/*
 * Runs the app end to end; it asserts nothing and only writes output. setup() lays out the window,
 * which is then drawn into a bitmap of its own size and saved as a lossless PNG under
 * target/start. The wallpaper part calls onCreateEngine, then onCreate with the engine's own
 * surface holder, then onVisibilityChanged(true), in the host's order. It finally reads
 * TextureSettings, the singleton the engine filled from saved preferences.
 */
package io.teltario.matrixlivewallpaper.matrixPro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.texture.TextureSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (mvn test -Pstart): Android's part played by Robolectric. Launches
 * MainActivity, writes a picture of its window, then creates the wallpaper as the wallpaper
 * host does and prints the settings its engine restored.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        // The decor view has been laid out by setup(), which gives it the size used here. A zero
        // width or height would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File file = new File("target/start/main_activity.png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("MainActivity's window: " + file);

        GLWallpaperService service = Robolectric.setupService(GLWallpaperService.class);
        GLWallpaperService.WallpaperEngine engine = (GLWallpaperService.WallpaperEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        TextureSettings s = TextureSettings.getInstance();
        // These values come from the preferences file MainActivity wrote just above, so they show
        // what a wallpaper would start with after the settings screen ran.
        System.out.println("Wallpaper engine restored: glyph file " + s.getTextureFileName()
                + ", fall " + s.fallSpeed + ", size " + s.glyphSize + ", density " + s.rainDensity
                + ", background " + s.startStops + ", glyphs " + s.endStops + ", rainbow " + s.rainbow
                + ", renderer " + engine.renderer.width + "x" + engine.renderer.height
                + ", background picture " + engine.bgImageEnabled);
    }
}
