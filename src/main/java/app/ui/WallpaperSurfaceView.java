/*
 * GL surface view that asks for an OpenGL ES 2.0 context and draws with a TextureRenderer it
 * creates.
 */
package app.ui;

import android.content.Context;
import android.opengl.GLSurfaceView;

import app.render.TextureRenderer;

public class WallpaperSurfaceView extends GLSurfaceView {

    public app.render.TextureRenderer renderer;

    public WallpaperSurfaceView(Context context) {
        super(context);

        // Must come before setRenderer, which starts the GL thread; GLSurfaceView rejects a
        // version change after that.
        setEGLContextClientVersion(2);
        renderer = new TextureRenderer(this);
        setRenderer(renderer);
    }
}
