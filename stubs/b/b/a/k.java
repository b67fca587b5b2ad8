// Stand-in for the shrunk image loader's request manager (b.b.a.k): it keeps the options its
// builders start from and creates the builders.
package b.b.a;

import android.content.Context;
import android.graphics.Bitmap;

public class k {
    public final c_2 b_4;
    public final Context c;
    public b.b.a.s.h options;

    public k(c_2 loader, b.b.a.p.h lifecycle, b.b.a.p.m treeNode, Context context) {
        b_4 = loader;
        c = context;
        a(loader.defaultOptions);
    }

    public void a(b.b.a.s.h toSet) {
        options = toSet;
    }

    public j a(Class resourceClass) {
        return new j<>(b_4, this, resourceClass, c);
    }

    public j e() {
        return a(Bitmap.class);
    }
}
