// Stand-in for the shrunk AppCompat alert dialog (a.b.k.k): its builder a_2 fills
// a_4 and a() builds an android.app.AlertDialog from it.
package a.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class k {

    public static class a_2 {
        public final Params a_4;

        public a_2(Context context) {
            a_4 = new Params(context);
        }

        public AlertDialog a() {
            return new AlertDialog.Builder(a_4.context)
                    .setMessage(a_4.h)
                    .setPositiveButton(a_4.i, a_4.k)
                    .setNegativeButton(a_4.l, a_4.n)
                    .create();
        }
    }

    /** What the dialog shows: h the message, i/k the positive button, l/n the negative one. */
    public static class Params {
        public final Context context;
        public CharSequence h, i, l;
        public DialogInterface.OnClickListener k, n;

        public Params(Context context) {
            this.context = context;
        }
    }
}
