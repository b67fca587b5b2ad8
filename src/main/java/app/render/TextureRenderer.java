package app.render;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.Log;

import app.ui.WallpaperSurfaceView;
import app.texture.TextureConfig;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Same throttled draw loop as FrameRenderer, but GLDrawer gets false as its first argument and the
 * interval comes from settings.frameInterval.
 */
public class TextureRenderer implements GLSurfaceView.Renderer {
    public TextureConfig settings = null;
    /**
     * Static and separate from FrameRenderer.reloadPending. setBackgroundEnabled and requestReload
     * set it; the next frame clears it once the drawer is rebuilt.
     */
    public static volatile boolean reloadPending = false;
    public WallpaperSurfaceView view;
    public volatile boolean backgroundEnabled;

    public int width;

    public int height;
    public long nextFrameTime = 0;
    public long lastDrawMs;

    public GLDrawer drawer;

    public TextureRenderer(WallpaperSurfaceView view) {
        this.settings = TextureConfig.getInstance();
        this.view = view;
    }

    public void setBackgroundEnabled(boolean enabled) {
        reloadPending = true;
        this.backgroundEnabled = enabled;

    }

    @Override
    public void onDrawFrame(GL10 gl) {

        if (reloadPending) {
            drawer = new GLDrawer(false, this.backgroundEnabled);
            drawer.reload();
            reloadPending = false;
            Log.i("TAG", "onDrawFrame: updated texture");
        }
        // width and height stay 0 until onSurfaceCreated reads them from the view or
        // onSurfaceChanged sets them.
        drawer.drawFrame(width, height);

        if (lastDrawMs == 0) {
            lastDrawMs = SystemClock.elapsedRealtime();
        } else {
            lastDrawMs = SystemClock.elapsedRealtime();
        }

        // The first frame only stamps the time. With frameInterval 20 and the previous frame at 500,
        // the next call blocks until 520.
        if (nextFrameTime == 0) {
            nextFrameTime = System.currentTimeMillis();
        } else {

            // Wait until the configured interval since the previous frame has passed
            long targetTime = nextFrameTime + settings.frameInterval;
            while (true) {
                long now = System.currentTimeMillis();
                if (now < targetTime) {
                    try {
                        Thread.sleep(targetTime - now);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    nextFrameTime = now;
                    break;
                }
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Relies on onSurfaceCreated, which runs first, having created drawer.
        GLES20.glViewport(0, 0, width, height);
        this.width = width;
        this.height = height;
        drawer.reload();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        GLES20.glClearColor(0.5f, 0.0f, 0.0f, 1.0f);
        // Size comes from the view until onSurfaceChanged gives the surface's own.
        width = view.getWidth();
        height = view.getHeight();

        if (drawer == null) {
            this.drawer = new GLDrawer(false, this.backgroundEnabled);
        }
    }

    /**
     * Pauses the view's GL thread; MainActivity.onResume resumes it.
     */
    public void pause() {
        view.onPause();
    }

    public void requestReload() {
        reloadPending = true;
    }
}
