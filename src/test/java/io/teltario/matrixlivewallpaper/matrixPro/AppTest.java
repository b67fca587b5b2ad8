/*
 * Gives every app-level test a fresh start and a way to launch MainActivity. Before each test the
 * static singletons, reload flags and the Glide and AppRate instances are cleared. Robolectric
 * runs many tests in one JVM, and stale instances would carry one test's settings into the next.
 * launch() builds the activity through its full start-up, then drains the main looper so the work
 * it posted has run.
 */
package io.teltario.matrixlivewallpaper.matrixPro;

import android.os.Looper;

import app.render.FrameRenderer;
import app.render.TextureRenderer;
import app.texture.TextureConfig;
import app.texture.TextureLoader;
import app.texture.TextureProcessor;
import app.texture.TextureSettings;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app's singletons start afresh, as in a new process, and launch() starts
 * MainActivity as Android does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    @Before
    public void newProcess() {
        TextureConfig.instance = null;
        TextureSettings.instance = null;
        TextureLoader.instance = null;
        TextureProcessor.instance = null;
        TextureRenderer.reloadPending = false;
        FrameRenderer.reloadPending = false;
        com.bumptech.glide.Glide.instance = null;
        hotchemi.android.rate.AppRate.singleton = null;
    }

    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs every task queued on the main looper, including results posted back from background
     * work.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
