// Stand-in for the shrunk image loader's base request options (b.b.a.s.a_2): each setter
// stores its value and returns this same object; a(other) copies another's values.
package b.b.a.s;

import b.b.a.h;
import b.b.a.o.f;
import b.b.a.o.l;
import b.b.a.o.n.k;

public class a_2<T> implements Cloneable {
    public float sizeMultiplier = 1f;
    public boolean skipMemoryCache, onlyRetrieveFromCache, centerCrop;
    public k diskCacheStrategy;
    public h priority;
    public int overrideWidth = -1, overrideHeight = -1;
    public f signature;
    public Class<?> resourceClass = Object.class;
    public l transformation;
    /** Locked: set by c(). */
    public boolean u;

    public a_2 a(float sizeMultiplier) {
        this.sizeMultiplier = sizeMultiplier;
        return this;
    }

    public a_2 b(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    public a_2 a(k strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public a_2 a(h priority) {
        this.priority = priority;
        return this;
    }

    public a_2 a(boolean onlyCache) {
        onlyRetrieveFromCache = onlyCache;
        return this;
    }

    public a_2 a(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    public a_2 a(f key) {
        signature = key;
        return this;
    }

    public a_2 a(Class resourceClass) {
        this.resourceClass = resourceClass;
        return this;
    }

    public a_2 a(l transformation) {
        this.transformation = transformation;
        return this;
    }

    /** Crops to the centre when decoding. */
    public a_2 a() {
        centerCrop = true;
        return this;
    }

    public a_2 c() {
        u = true;
        return this;
    }

    public a_2 a(a_2<?> other) {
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
    public a_2 clone() {
        try {
            a_2 copy = (a_2) super.clone();
            copy.u = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
