/*
 * Glide request options whose setters call the superclass and cast the result back to
 * TextureRequestOptions, so chains stay this type. lock is replaced by a direct flag set.
 * TextureRequestManager wraps any plain options it receives in this class through apply. The class
 * is final, so its casts need only this concrete runtime type.
 */
package app.texture;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose builder methods return this type.
 */
public final class TextureRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public BaseRequestOptions skipMemoryCache(boolean flag) {
        return (TextureRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public BaseRequestOptions lock() {
        // Sets the inherited flag directly instead of calling the superclass lock, and returns
        // this same object.
        isLocked = true;
        return this;
    }

    @Override
    public BaseRequestOptions clone() {
        // The cast relies on the superclass clone keeping this runtime class.
        return (TextureRequestOptions) super.clone();
    }

    @Override
    public BaseRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (TextureRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (TextureRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return (TextureRequestOptions) super.priority(priority);
    }

    @Override
    public BaseRequestOptions onlyRetrieveFromCache(boolean flag) {
        return (TextureRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public BaseRequestOptions override(int width, int height) {
        return (TextureRequestOptions) super.override(width, height);
    }

    @Override
    public BaseRequestOptions signature(Key key) {
        return (TextureRequestOptions) super.signature(key);
    }

    @Override
    public BaseRequestOptions decode(Class resourceClass) {
        return (TextureRequestOptions) super.decode(resourceClass);
    }

    @Override
    public BaseRequestOptions transform(Transformation transformation) {
        return (TextureRequestOptions) super.transform(transformation);
    }

    @Override
    public TextureRequestOptions apply(BaseRequestOptions<?> toApply) {
        // Merges the given options into this one; TextureRequestManager calls it on a fresh
        // instance to turn plain RequestOptions into this type.
        return (TextureRequestOptions) super.apply(toApply);
    }

    @Override
    public BaseRequestOptions centerCrop() {
        return (TextureRequestOptions) super.centerCrop();
    }
}
