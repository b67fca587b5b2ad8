// Stand-in for the shrunk image loader (b.b.a.c_2): one instance per process, and b(context)
// hands out the request manager, the project's TextureRequestManager, as an app that
// registers its own request classes gets it.
package b.b.a;

import android.content.Context;

import app.texture.TextureRequestManager;

public class c_2 {
    public static c_2 instance;

    public final Context context;
    /** Options every new request manager starts from. */
    public final b.b.a.s.h defaultOptions = new b.b.a.s.h();

    public c_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static c_2 a(Context context) {
        if (instance == null) {
            instance = new c_2(context);
        }
        return instance;
    }

    /**
     * Clears the store of decoded pictures. This replacement decodes afresh on every load and
     * keeps no such store, so there is nothing to clear.
     */
    public void a() {
    }

    public static k b(Context context) {
        return new TextureRequestManager(a(context), new b.b.a.p.h(), new b.b.a.p.m(), context);
    }
}
