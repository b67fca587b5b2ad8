// Stand-in for the image loader's base request options (Glide's BaseRequestOptions): each
// setter stores its value and returns this same object; apply(other) copies another's values.
package com.bumptech.glide.request;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class BaseRequestOptions<T> implements Cloneable {
    public float sizeMultiplier = 1f;
    public boolean skipMemoryCache, onlyRetrieveFromCache, centerCrop;
    public DiskCacheStrategy diskCacheStrategy;
    public Priority priority;
    public int overrideWidth = -1, overrideHeight = -1;
    public Key signature;
    public Class<?> resourceClass = Object.class;
    public Transformation transformation;
    /** Set by lock(). */
    public boolean isLocked;

    public BaseRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Any value is accepted here, while Glide throws IllegalArgumentException for values
        // outside 0 to 1.
        this.sizeMultiplier = sizeMultiplier;
        return this;
    }

    public BaseRequestOptions skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public BaseRequestOptions priority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public BaseRequestOptions onlyRetrieveFromCache(boolean onlyCache) {
        onlyRetrieveFromCache = onlyCache;
        return this;
    }

    public BaseRequestOptions override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    public BaseRequestOptions signature(Key key) {
        signature = key;
        return this;
    }

    public BaseRequestOptions decode(Class resourceClass) {
        this.resourceClass = resourceClass;
        return this;
    }

    public BaseRequestOptions transform(Transformation transformation) {
        this.transformation = transformation;
        return this;
    }

    /** Crops to the centre when decoding. */
    public BaseRequestOptions centerCrop() {
        // Only a flag is set here, while Glide's centerCrop() adds a CenterCrop transformation.
        centerCrop = true;
        return this;
    }

    public BaseRequestOptions lock() {
        // Setters still change locked options here, while Glide's throw IllegalStateException once
        // locked.
        isLocked = true;
        return this;
    }

    public BaseRequestOptions apply(BaseRequestOptions<?> other) {
        // Every field is copied here, while Glide's apply() copies only the options that were set
        // on other.
        sizeMultiplier = other.sizeMultiplier;
        skipMemoryCache = other.skipMemoryCache;
        onlyRetrieveFromCache = other.onlyRetrieveFromCache;
        centerCrop = other.centerCrop;
        diskCacheStrategy = other.diskCacheStrategy;
        priority = other.priority;
        overrideWidth = other.overrideWidth;
        overrideHeight = other.overrideHeight;
        signature = other.signature;
        resourceClass = other.resourceClass;
        transformation = other.transformation;
        return this;
    }

    @Override
    public BaseRequestOptions clone() {
        try {
            BaseRequestOptions copy = (BaseRequestOptions) super.clone();
            copy.isLocked = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
