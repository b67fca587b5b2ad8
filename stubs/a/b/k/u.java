// Stand-in for the shrunk AppCompat dialog (a.b.k.u): a Dialog whose a() hands out
// a delegate that requests window features.
package a.b.k;

import android.app.Dialog;
import android.content.Context;

public class u extends Dialog {

    public u(Context context, int theme) {
        super(context, theme);
    }

    public Delegate a() {
        return new Delegate();
    }

    public class Delegate {
        public boolean a(int featureId) {
            return requestWindowFeature(featureId);
        }
    }
}
