package app.texture;

import b.b.a.o.l;
import b.b.a.o.n.k;
import b.b.a.s.h;

/**
 * Request options whose builder methods return this type.
 */
public final class TextureRequestOptions extends h implements Cloneable {

    /**
     * Each override casts the superclass result to this type. That assumes the superclass returns
     * this same object; otherwise the cast throws ClassCastException.
     */
    @Override
    public b.b.a.s.a_2 b(boolean flag) {
        return (TextureRequestOptions) super.b(flag);
    }

    @Override
    public b.b.a.s.a_2 c() {
        // Sets the flag directly and returns this instance without calling the superclass.
        u = true;
        return this;
    }

    @Override
    public b.b.a.s.a_2 clone() {
        return (TextureRequestOptions) super.clone();
    }

    @Override
    public b.b.a.s.a_2 a(float sizeMultiplier) {
        return (TextureRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    public b.b.a.s.a_2 a(k strategy) {
        return (TextureRequestOptions) super.a(strategy);
    }

    @Override
    public b.b.a.s.a_2 a(b.b.a.h priority) {
        return (TextureRequestOptions) super.a(priority);
    }

    @Override
    public b.b.a.s.a_2 a(boolean flag) {
        return (TextureRequestOptions) super.a(flag);
    }

    @Override
    public b.b.a.s.a_2 a(int width, int height) {
        return (TextureRequestOptions) super.a(width, height);
    }

    @Override
    public b.b.a.s.a_2 a(b.b.a.o.f key) {
        return (TextureRequestOptions) super.a(key);
    }

    @Override
    public b.b.a.s.a_2 a(Class resourceClass) {
        return (TextureRequestOptions) super.a(resourceClass);
    }

    @Override
    public b.b.a.s.a_2 a(l transformation) {
        return (TextureRequestOptions) super.a(transformation);
    }

    /**
     * Declared with the narrow return type, so the manager can wrap foreign options in one chained
     * call.
     */
    @Override
    public TextureRequestOptions a(b.b.a.s.a_2<?> toApply) {
        return (TextureRequestOptions) super.a(toApply);
    }

    @Override
    public b.b.a.s.a_2 a() {
        return (TextureRequestOptions) super.a();
    }
}
