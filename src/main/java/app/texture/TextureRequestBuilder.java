/*
 * Glide request builder whose option setters delegate to the superclass and cast the result back
 * to this type, so chained calls keep TextureRequestBuilder. TextureRequestManager creates it for
 * every typed request. load(File) sets the model fields itself, while listener, load(Object) and
 * load(Uri) call the superclass and then return this builder instead of the superclass result.
 */
package app.texture;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class TextureRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {

    /**
     * Takes the same arguments as RequestBuilder; TextureRequestManager.as passes its own glide,
     * context and requested class.
     */
    public TextureRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public BaseRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Each cast below holds only while the superclass returns this builder or a copy of the
        // same runtime class.
        return (TextureRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public BaseRequestOptions skipMemoryCache(boolean flag) {
        return (TextureRequestBuilder) super.skipMemoryCache(flag);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (TextureRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return (TextureRequestBuilder) super.priority(priority);
    }

    @Override
    public BaseRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (TextureRequestBuilder) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public TextureRequestBuilder<TranscodeType> clone() {
        // Relies on the superclass clone producing an object of this runtime class, which
        // field-by-field Object cloning does.
        return (TextureRequestBuilder) super.clone();
    }

    @Override
    public BaseRequestOptions override(int width, int height) {
        return (TextureRequestBuilder) super.override(width, height);
    }

    @Override
    public BaseRequestOptions signature(Key key) {
        return (TextureRequestBuilder) super.signature(key);
    }

    @Override
    public BaseRequestOptions decode(Class resourceClass) {
        return (TextureRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public RequestBuilder load(File file) {
        // Stores the file in model and sets isModelSet directly, without the superclass overload,
        // then returns this builder.
        model = file;
        isModelSet = true;
        return this;
    }

    @Override
    public RequestBuilder apply(BaseRequestOptions requestOptions) {
        return (TextureRequestBuilder) super.apply(requestOptions);
    }

    @Override
    public RequestBuilder listener(RequestListener listener) {
        super.listener(listener);
        // Returns this builder, not the value super.listener returned.
        return this;
    }

    @Override
    public RequestBuilder load(Object model) {
        super.load(model);
        // Returns this builder, not the value super.load returned; load(Uri) below does the same.
        return this;
    }

    @Override
    public RequestBuilder load(Uri uri) {
        super.load(uri);
        return this;
    }
}
