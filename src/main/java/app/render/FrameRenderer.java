package app.render;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import app.texture.TextureSettings;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer that rebuilds its GLDrawer on demand and spaces frames at least config.frameInterval
 * milliseconds apart.
 */
public class FrameRenderer implements GLSurfaceView.Renderer {

    /**
     * Static, so a reload requested through any instance is used up by whichever FrameRenderer
     * draws next; TextureRenderer keeps its own separate flag.
     */
    public static volatile boolean reloadPending = false;
    public volatile boolean backgroundEnabled;
    public TextureSettings config;
    public int width, height;
    public long lastDrawMs;
    public long nextFrameTime = 0;
    public GLDrawer drawer;

    public FrameRenderer(int width, int height) {
        this.config = TextureSettings.getInstance();
        this.width = width;
        this.height = height;
    }

    public void setBackgroundEnabled(boolean enabled) {
        FrameRenderer.reloadPending = true;
        this.backgroundEnabled = enabled;
    }
    @Override
    public void onDrawFrame(GL10 gl) {

        // Rebuilding here rather than in setBackgroundEnabled keeps GLDrawer creation on the render
        // thread; the flag is cleared only after reload() returns.
        if (reloadPending) {
            drawer = new GLDrawer( true, this.backgroundEnabled);
            drawer.reload();
            reloadPending = false;
        }
        drawer.drawFrame(width,height);
        if (lastDrawMs == 0) {
            lastDrawMs = SystemClock.elapsedRealtime();
        } else {
            lastDrawMs = SystemClock.elapsedRealtime();
        }

        // The first frame only records the time. Later frames block the render thread, so with the
        // previous frame at 1000 and frameInterval 16, this returns no earlier than 1016.
        if (nextFrameTime == 0) {
            nextFrameTime = System.currentTimeMillis();
        } else {

            // Wait until the configured interval since the previous frame has passed
            long targetTime = nextFrameTime + config.frameInterval;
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
        GLES20.glViewport(0, 0, width, height);
        this.width = width;
        this.height = height;
        // GLSurfaceView calls onSurfaceCreated first, and that call is what creates drawer.
        drawer.reload();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0.0f, 0.0f, 0.99f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        if (drawer == null) {
            this.drawer = new GLDrawer( true, this.backgroundEnabled);
        }
    }

    public void requestReload() {
        reloadPending = true;
    }
}
