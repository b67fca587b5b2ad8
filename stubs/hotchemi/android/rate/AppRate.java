// Stand-in for the rate-this-app library (AppRate): one instance configured by the app, which
// decides when to ask and shows the prompt. "Rate" opens the app's store page and
// stops the asking, "later" starts the remind interval anew, "no, thanks" stops the asking;
// each button's which-value goes to the listener.
package hotchemi.android.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.callback.ValueCallback;

import java.util.Date;

public class AppRate {
    public static final String PREF_FILE = "android_rate_pref_file";
    public static final long DAY_MS = 24L * 60 * 60 * 1000;

    public static AppRate singleton;

    public final Context context;
    public final DialogOptions options = new DialogOptions();
    /** Days since install, launches, and days between reminders before it asks. */
    public int installDate = 10, launchTimes = 10, remindInterval = 1;
    /** Ask on every launch. */
    public boolean isDebug;

    public AppRate(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppRate with(Context context) {
        if (singleton == null) {
            singleton = new AppRate(context);
        }
        return singleton;
    }

    /** True once the given number of days have passed since date (ms). */
    public static boolean isOverDate(long date, int days) {
        return new Date().getTime() - date >= days * DAY_MS;
    }

    public void showRateDialog(final Activity activity) {
        final SharedPreferences prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Title, message and button texts are fixed English strings here, while the library reads
        // them from string resources that an app can override or translate.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, would you mind taking a moment to rate it? Thanks for your support!")
                .setPositiveButton("Rate it now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String id = activity.getPackageName();
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
                        } catch (ActivityNotFoundException e) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
                        }
                        prefs.edit().putBoolean("android_rate_is_agree_show_dialog", false).apply();
                        options.report(which);
                    }
                });
        if (options.showNeutralButton) {
            builder.setNeutralButton("Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    prefs.edit().putLong("android_rate_remind_interval", new Date().getTime()).apply();
                    options.report(which);
                }
            });
        }
        if (options.showNegativeButton) {
            builder.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    prefs.edit().putBoolean("android_rate_is_agree_show_dialog", false).apply();
                    options.report(which);
                }
            });
        }
        if (!activity.isFinishing()) {
            builder.show();
        }
    }

    /** The prompt's options: whether "later" and "no, thanks" show, and who hears the buttons. */
    public static class DialogOptions {
        public boolean showNeutralButton = true, showNegativeButton = true;
        public ValueCallback listener;

        public void setListener(ValueCallback listener) {
            this.listener = listener;
        }

        void report(int which) {
            if (listener != null) {
                listener.logValue(which);
            }
        }
    }
}
