package app.texture;

import android.content.Context;

import b.b.a.j;
import b.b.a.k;
import b.b.a.p.h;
import b.b.a.p.m;

public class TextureRequestManager extends k {


    public TextureRequestManager(b.b.a.c_2 glide, h lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public j a(Class resourceClass) {
        // Every builder this manager creates is a TextureRequestBuilder.
        return new TextureRequestBuilder<>(b_4, this, resourceClass, c);
    }

    @Override
    public j e() {
        return (TextureRequestBuilder) super.e();
    }

    @Override
    public void a(b.b.a.s.h toSet) {
        // Options of another type are copied into a new TextureRequestOptions, so the superclass
        // always receives this subtype.
        if (toSet instanceof TextureRequestOptions) {
            super.a(toSet);
        } else {
            super.a(new TextureRequestOptions().a(toSet));
        }
    }
}
