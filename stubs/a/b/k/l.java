// Stand-in for the shrunk AppCompat activity base (a.b.k.l): a plain android.app.Activity.
package a.b.k;

import android.app.Activity;

public class l extends Activity {
}
