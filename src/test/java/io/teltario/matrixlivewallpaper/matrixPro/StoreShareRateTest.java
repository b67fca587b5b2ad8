/*
 * Drives the store, share and rate features through MainActivity's buttons and checks the intents
 * and dialogs that result. Each store button shows an AlertDialog whose OK starts a view intent.
 * That intent targets the store app when the package manager resolves one, and a plain web page
 * otherwise. The rate prompt depends on repeated launches, and share writes a JPEG into the cache
 * and hands it out through the FileProvider.
 */
package io.teltario.matrixlivewallpaper.matrixPro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The store dialogs, the rate prompt and share, through MainActivity's buttons. */
public class StoreShareRateTest extends AppTest {

    /**
     * Reads the next activity start recorded for the application.
     */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Idling after the click lets the dialog show; the latest dialog must then be visible.
     */
    public static AlertDialog clickAndGetDialog(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void moreAppsOkOpensTheWebPageWhenNoStoreResolves() {
        AlertDialog dialog = clickAndGetDialog(launch(), R.id.bu_moreApps);
        assertEquals("Press OK to go to our apps store page ", shadowOf(dialog).getMessage().toString());
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDev", intent.getDataString());
        // With no component set, the link is left to whatever handles web pages rather than to a
        // store app.
        assertNull(intent.getComponent());
    }

    @Test
    public void proOkOpensTheStoreAppWhenItResolves() {
        MainActivity activity = launch();
        // The market uri for the package name plus Pro is made resolvable, so OK must target the
        // package registered here.
        String market = "market://details?id=" + activity.getPackageName() + "Pro";
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(market)), store);
        AlertDialog dialog = clickAndGetDialog(activity, R.id.bu_GoPro);
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Press OK to go to Pro version store page"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent intent = nextStarted();
        assertEquals(market, intent.getDataString());
        assertEquals("com.android.vending", intent.getComponent().getPackageName());
    }

    @Test
    public void ratePromptShowsFromTheSecondLaunchUntilAnswered() {
        // AppTest resets AppRate only between tests, so these launches add up within this one. The
        // first launch shows no prompt and the second does. After the neutral answer is logged
        // under MainActivity's tag, the third launch shows none.
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MainActivity.class.getName())) {
            reported |= item.msg.equals(Integer.toString(DialogInterface.BUTTON_NEUTRAL));
        }
        assertTrue(reported);
        // Resetting clears the last dialog, so a null below means the third launch showed nothing.
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void shareSendsThePictureThroughTheFileProvider() throws Exception {
        MainActivity activity = launch();
        activity.shareButton.performClick();
        idle();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent must grant read access so the receiving app can open the content uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + activity.getPackageName() + ".provider/cache/myPic/pic.jpg", uri.toString());
        byte[] written = Files.readAllBytes(new File(activity.getCacheDir(), "myPic/pic.jpg").toPath());
        assertTrue(written.length > 0);
        // Reading through the content resolver must return the same bytes as the cache file, which
        // proves the provider maps the uri onto that file.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(written, in.readAllBytes());
        }
        assertEquals("image/jpeg", activity.getContentResolver().getType(uri));
    }
}
