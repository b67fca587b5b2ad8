// Stand-in for the image loader's request builder (Glide's RequestBuilder): it takes a model
// (a file or a content uri), and submit() decodes it into a Bitmap behind a Future.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class RequestBuilder<T> extends BaseRequestOptions<RequestBuilder<T>> {
    public final Context context;
    public final Class<T> transcodeClass;
    public RequestListener listener;
    /** The model, and whether it was set. */
    public Object model;
    public boolean isModelSet;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        this.context = context;
        this.transcodeClass = transcodeClass;
        apply(requestManager.options);
    }

    public RequestBuilder apply(BaseRequestOptions requestOptions) {
        super.apply((BaseRequestOptions<?>) requestOptions);
        return this;
    }

    public RequestBuilder listener(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        isModelSet = true;
        return this;
    }

    public RequestBuilder load(File file) {
        return load((Object) file);
    }

    public RequestBuilder load(Uri uri) {
        return load((Object) uri);
    }

    /** Runs the load; get() gives the Bitmap or throws ExecutionException when it can't be read. */
    public Future<T> submit() {
        FutureTask<T> task = new FutureTask<>(new Callable<T>() {
            @Override
            public T call() throws IOException {
                return transcodeClass.cast(loadBitmap());
            }
        });
        // The load runs on the calling thread before submit() returns, while Glide's submit()
        // loads in the background and get() waits for it.
        task.run();
        return task;
    }

    public Bitmap loadBitmap() throws IOException {
        Bitmap bitmap;
        // Override size, centerCrop and transformation are ignored and the picture decodes at full
        // size, while Glide's builder applies them.
        if (model instanceof File) {
            bitmap = BitmapFactory.decodeFile(((File) model).getPath());
        } else if (model instanceof Uri) {
            try (InputStream in = context.getContentResolver().openInputStream((Uri) model)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } else {
            throw new IOException("Can't load model " + model);
        }
        if (bitmap == null) {
            throw new IOException("Can't decode " + model);
        }
        return bitmap;
    }
}
