package app.texture;

import android.content.Context;
import android.net.Uri;

import b.b.a.h;
import b.b.a.j;
import b.b.a.k;

import java.io.File;

public class TextureRequestBuilder<TranscodeType> extends j implements Cloneable {

    public TextureRequestBuilder(b.b.a.c_2 glide, k requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each override casts the superclass result back to this builder. That holds only while the
     * superclass returns the same object.
     */
    @Override
    public b.b.a.s.a_2 a(float sizeMultiplier) {
        return (TextureRequestBuilder) super.a(sizeMultiplier);
    }

    @Override
    public b.b.a.s.a_2 b(boolean flag) {
        return (TextureRequestBuilder) super.b(flag);
    }

    @Override
    public b.b.a.s.a_2 a(b.b.a.o.n.k strategy) {
        return (TextureRequestBuilder) super.a(strategy);
    }

    @Override
    public b.b.a.s.a_2 a(h priority) {
        return (TextureRequestBuilder) super.a(priority);
    }

    @Override
    public b.b.a.s.a_2 a(boolean flag) {
        return (TextureRequestBuilder) super.a(flag);
    }

    @Override
    public TextureRequestBuilder<TranscodeType> clone() {
        return (TextureRequestBuilder) super.clone();
    }

    @Override
    public b.b.a.s.a_2 a(int width, int height) {
        return (TextureRequestBuilder) super.a(width, height);
    }

    @Override
    public b.b.a.s.a_2 a(b.b.a.o.f key) {
        return (TextureRequestBuilder) super.a(key);
    }

    @Override
    public b.b.a.s.a_2 a(Class resourceClass) {
        return (TextureRequestBuilder) super.a(resourceClass);
    }

    @Override
    public j a(File file) {
        // Stores the file in G and sets M directly, without the superclass overload, then returns
        // this builder.
        G = file;
        M = true;
        return this;
    }

    @Override
    public j a_5(b.b.a.s.a_2 requestOptions) {
        return (TextureRequestBuilder) super.a_5(requestOptions);
    }

    @Override
    public b.b.a.s.a_2 a(b.b.a.s.a_2 requestOptions) {
        // Delegates to a_5 rather than to the superclass a, so both option overloads take the same
        // path.
        return (TextureRequestBuilder) super.a_5(requestOptions);
    }

    @Override
    public j a(b.b.a.s.g listener) {
        // The superclass result is dropped and this builder is returned, so chaining continues on
        // this instance.
        super.a(listener);
        return this;
    }

    @Override
    public j a(Object model) {
        super.a(model);
        return this;
    }

    @Override
    public j a(Uri uri) {
        super.a(uri);
        return this;
    }
}
