// Stand-in for the image loader's request manager (Glide's RequestManager): it keeps the options
// its builders start from and creates the builders.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class RequestManager {
    public final Glide glide;
    public final Context context;
    public RequestOptions options;

    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.glide = glide;
        this.context = context;
        setRequestOptions(glide.defaultOptions);
    }

    public void setRequestOptions(RequestOptions toSet) {
        // The given object itself is kept, while Glide's RequestManager keeps a clone, so later
        // changes to toSet don't reach it.
        options = toSet;
    }

    public RequestBuilder as(Class resourceClass) {
        return new RequestBuilder<>(glide, this, resourceClass, context);
    }

    public RequestBuilder asBitmap() {
        return as(Bitmap.class);
    }
}
