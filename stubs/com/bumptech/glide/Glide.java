// Stand-in for the image loader (Glide): one instance per process, and with(context) hands out
// the request manager, the project's TextureRequestManager, as an app that registers its own
// request classes gets it.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import app.texture.TextureRequestManager;

public class Glide {
    public static Glide instance;

    public final Context context;
    /** Options every new request manager starts from. */
    public final RequestOptions defaultOptions = new RequestOptions();

    public Glide(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Glide get(Context context) {
        if (instance == null) {
            instance = new Glide(context);
        }
        return instance;
    }

    /**
     * Clears the store of decoded pictures. This replacement decodes afresh on every load and
     * keeps no such store, so there is nothing to clear.
     */
    public void clearDiskCache() {
    }

    public static RequestManager with(Context context) {
        // A new request manager comes back on every call, while Glide's with() reuses the one tied
        // to the context's lifecycle.
        return new TextureRequestManager(get(context), new Lifecycle(), new RequestManagerTreeNode(), context);
    }
}
