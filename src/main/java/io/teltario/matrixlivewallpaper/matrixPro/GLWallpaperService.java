/*
 * Runs an OpenGL ES 2 animation as a live wallpaper. For each engine, onCreate restores the user's
 * settings from the "hexprefs" preferences into the shared TextureSettings singleton, then builds
 * a GLSurfaceView whose FrameRenderer draws into the wallpaper's own surface. Visibility changes
 * pause or resume the GL thread and ask the renderer to reload. When the bgimage flag is set, a
 * background task decodes a saved JPEG with Glide and hands the bitmap to TextureLoader.
 */
package io.teltario.matrixlivewallpaper.matrixPro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.texture.TextureSettings;
import app.texture.TextureLoader;
import app.render.FrameRenderer;

import java.io.File;

public class GLWallpaperService extends WallpaperService {

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        // Each call creates a fresh engine with its own surface view and renderer, but every
        // engine writes to the same singletons.
        return new WallpaperEngine();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    public class WallpaperEngine extends Engine {

        public SharedPreferences prefs;

        public WallpaperSurfaceView surfaceView;
        public FrameRenderer renderer;
        public boolean bgImageEnabled;
        /**
         * This is set only at the end of onCreate. While it is false, onVisibilityChanged does
         * nothing, since surfaceView and renderer are still null.
         */
        public boolean rendererReady;

        public int screenWidth,screenHeight;

        public WallpaperEngine() {
            super();

        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);


            Log.i("TAG", "Restoring Settings: ");

            TextureSettings texSettings = TextureSettings.getInstance();

            prefs = getSharedPreferences("hexprefs", MODE_PRIVATE);
            texSettings.textureIndex = prefs.getInt("tex", 0);
            // Dividing by 100.f keeps float division. With the defaults of 5: fallSpeed = 0.075 *
            // 0.05 = 0.00375, glyphSize = 0.05, rainDensity = 0.1.
            texSettings.fallSpeed = 0.075f * (prefs.getInt("speed", 5) / 100.f);
            texSettings.glyphSize = 1 * (prefs.getInt("size", 5) / 100.f);
            texSettings.rainDensity = 2 * (prefs.getInt("dens", 5) / 100.f);

            // colorToFloats turns the default 0xFFFFFF00 into (1, 1, 0) and 0xFF000000 into (0, 0,
            // 0).
            int color2 = prefs.getInt("col2", 0xFFFFFF00);
            int color1 = prefs.getInt("col1", 0xFF000000);
            boolean rainbow = prefs.getBoolean("rainbow", false);

            float[] end_floats = colorToFloats(color2);
            // Both stop lists are cleared first, so a later engine's onCreate replaces the three
            // values instead of appending three more.
            texSettings.endStops.clear();
            for (int i = 0; i < end_floats.length; ++i)
                texSettings.endStops.add(end_floats[i]);

            float[] start_floats = colorToFloats(color1);
            texSettings.startStops.clear();
            for (int i = 0; i < start_floats.length; ++i)
                texSettings.startStops.add(start_floats[i]);

            texSettings.rainbow = rainbow;

            // These are stored values, defaulting to 100 by 100, not sizes measured from the
            // surface. They are read back below to size the renderer.
            int w = prefs.getInt("sw", 100);
            int h = prefs.getInt("sh", 100);
            texSettings.screenWidth = w;
            texSettings.screenHeight = h;


            bgImageEnabled = prefs.getBoolean("bgimage", false);


            surfaceView = new WallpaperSurfaceView(GLWallpaperService.this);
            // GLSurfaceView accepts the client version only before setRenderer is called, so this
            // call has to stay ahead of setRenderer.
            surfaceView.setEGLContextClientVersion(2);


            screenWidth = TextureSettings.getInstance().screenWidth;
            screenHeight = TextureSettings.getInstance().screenHeight;

            TextureLoader.getInstance().assets = GLWallpaperService.this.getAssets();
            Log.w("TAG", "onCreate: wallpaper dims should be  " + screenWidth + "X" + screenHeight);

            renderer = new FrameRenderer(screenWidth, screenHeight);
            surfaceView.setRenderer(renderer);
            rendererReady = true;

            if(bgImageEnabled) {
                new BackgroundImageLoader().execute();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            // Runs GLSurfaceView's window-detach teardown by hand, which stops its GL thread,
            // because this view is never added to a window.
            surfaceView.detach();
        }



        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);

            if (rendererReady)
                if (visible) {
                    // The flag is re-read on each show, so a change made while hidden takes
                    // effect. This path only toggles the renderer's background and never starts a
                    // new image load.
                    bgImageEnabled = prefs.getBoolean("bgimage", false);

                    renderer.requestReload();

                    if(bgImageEnabled) {
                        renderer.setBackgroundEnabled(true);
                    }
                    else {
                        renderer.setBackgroundEnabled(false);
                    }
                    Log.w("TAG", "onVisibilityChanged: w h "+screenWidth+" X "+screenHeight);
                    // onResume and onPause start and stop the GL thread, so nothing is drawn while
                    // the wallpaper is hidden.
                    surfaceView.onResume();
                }
                else {
                    surfaceView.onPause();
                }
        }

        /**
         * Called on the main thread from onPostExecute. The bitmap is null when the file is
         * missing or decoding failed, and it is stored as given.
         */
        public final void loadBGImage(Bitmap bitmap) {
            Log.i("TAG", "loadBGImage: trying to load image into live wallpaper . . .");

            TextureLoader.getInstance().bitmap = bitmap;
            renderer.setBackgroundEnabled(true);
        }



        /**
         * Takes the red, green and blue bytes and scales each to the range 0 to 1, dropping alpha.
         * For example, 0xFF336699 gives 51/255 = 0.2, then 0.4 and 0.6.
         */
        public final float[] colorToFloats(int col) {
            float r = ((col >> 16) & 0xFF)/255.f;
            float g = ((col >> 8) & 0xFF)/255.f;
            float b = ((col ) & 0xFF)/255.f;
            Log.w("TAG", "ConvertColorToFloat: "+r+"  "+g+"  "+b);
            return new float[]{r,g,b};
        }

        /**
         * getHolder is overridden so that GLSurfaceView builds its EGL surface on the engine's
         * wallpaper surface holder rather than on one of its own.
         */
        public class WallpaperSurfaceView extends GLSurfaceView {



            public WallpaperSurfaceView(Context context) {
                super(context);
            }

            public void detach() {
                super.onDetachedFromWindow();
            }

            @Override
            public SurfaceHolder getHolder() {
                return WallpaperEngine.this.getSurfaceHolder();
            }
        }



        public final class BackgroundImageLoader extends AsyncTask<Intent, Integer, Bitmap> {
            private BackgroundImageLoader() {

            }

            @SuppressLint("WrongThread")
            @Override
            public Bitmap doInBackground(Intent... intents) {
                // Glide requires its disk cache to be cleared off the main thread. Clearing it
                // here means a file replaced at the same path is decoded afresh.
                Glide.get(GLWallpaperService.this).clearDiskCache();
                Log.i("TAG", "loadBGImage: trying to load image into live wallpaper . . .");

                File file = new File(GLWallpaperService.this.getFilesDir()+ "/bgImage/bgimage.jpg");

                Log.i("TAG", "loadBGImage: file path "+file.getPath());
                if(!file.exists()) {
                    Log.i("TAG", "loadBGImage : no image file ! ");
                    return null;
                }else {
                    RequestBuilder<Bitmap> builder = Glide.with(GLWallpaperService.this).asBitmap().load(file);
                    try {
                        // submit().get() blocks until Glide finishes, which is acceptable here
                        // only because this runs in the background. Any failure is logged and ends
                        // in returning null.
                        return builder.submit().get();
                    }catch (Exception e) {
                        Log.e("TAG", "loadBGImage : "+e );
                        e.printStackTrace();
                    }
                }
                return null;
            }


            @Override
            public void onPostExecute(Bitmap bitmap) {
                WallpaperEngine.this.loadBGImage(bitmap);
            }

        }
    }

}
