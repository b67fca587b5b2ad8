// Stand-in for the shrunk rate-this-app library (c.a.a.a_2): one instance configured by the
// app, which decides when to ask and shows the prompt. "Rate" opens the app's store page and
// stops the asking, "later" starts the remind interval anew, "no, thanks" stops the asking;
// each button's which-value goes to the listener.
package c.a.a;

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

public class a_2 {
    public static final String PREF_FILE = "android_rate_pref_file";
    public static final long DAY_MS = 24L * 60 * 60 * 1000;

    public static a_2 g;

    public final Context a;
    public final Options b = new Options();
    /** Days since install, launches, and days between reminders before it asks. */
    public int c_4 = 10, d = 10, e = 1;
    /** Ask on every launch. */
    public boolean f;

    public a_2(Context context) {
        a = context.getApplicationContext();
    }

    public static a_2 a(Context context) {
        if (g == null) {
            g = new a_2(context);
        }
        return g;
    }

    /** True once the given number of days have passed since date (ms). */
    public static boolean a(long date, int days) {
        return new Date().getTime() - date >= days * DAY_MS;
    }

    public void a(final Activity activity) {
        final SharedPreferences prefs = a.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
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
                        b.report(which);
                    }
                });
        if (b.a) {
            builder.setNeutralButton("Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    prefs.edit().putLong("android_rate_remind_interval", new Date().getTime()).apply();
                    b.report(which);
                }
            });
        }
        if (b.b) {
            builder.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    prefs.edit().putBoolean("android_rate_is_agree_show_dialog", false).apply();
                    b.report(which);
                }
            });
        }
        if (!activity.isFinishing()) {
            builder.show();
        }
    }

    /** The prompt's options: a shows "later", b shows "no, thanks"; a(listener) gets the buttons. */
    public static class Options {
        public boolean a = true, b = true;
        public ValueCallback listener;

        public void a(ValueCallback listener) {
            this.listener = listener;
        }

        void report(int which) {
            if (listener != null) {
                listener.logValue(which);
            }
        }
    }
}
