/*
 * Glide request manager that makes every typed request use TextureRequestBuilder and keeps its
 * stored options as TextureRequestOptions.
 */
package app.texture;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class TextureRequestManager extends RequestManager {


    public TextureRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        // Every as(...) call, including those the superclass makes internally, goes through here.
        return new TextureRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public RequestBuilder asBitmap() {
        // The cast holds because super.asBitmap builds its request through as(), which is
        // overridden above.
        return (TextureRequestBuilder) super.asBitmap();
    }

    @Override
    public void setRequestOptions(RequestOptions toSet) {
        // Options already of this type are stored as given, without copying.
        if (toSet instanceof TextureRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Plain options are copied onto a fresh TextureRequestOptions, so stored options are
            // always this type.
            super.setRequestOptions(new TextureRequestOptions().apply(toSet));
        }
    }
}
