// Stand-in for the shrunk image loader's request builder (b.b.a.j): it takes a model (a file
// or a content uri), and e() decodes it into a Bitmap behind a Future.
package b.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class j<T> extends b.b.a.s.a_2<j<T>> {
    public final Context context;
    public final Class<T> transcodeClass;
    public b.b.a.s.g listener;
    /** The model, and whether it was set. */
    public Object G;
    public boolean M;

    public j(c_2 loader, k requestManager, Class<T> transcodeClass, Context context) {
        this.context = context;
        this.transcodeClass = transcodeClass;
        a_5(requestManager.options);
    }

    public j a_5(b.b.a.s.a_2 requestOptions) {
        super.a((b.b.a.s.a_2<?>) requestOptions);
        return this;
    }

    public j a(b.b.a.s.g listener) {
        this.listener = listener;
        return this;
    }

    public j a(Object model) {
        G = model;
        M = true;
        return this;
    }

    public j a(File file) {
        return a((Object) file);
    }

    public j a(Uri uri) {
        return a((Object) uri);
    }

    /** Runs the load; get() gives the Bitmap or throws ExecutionException when it can't be read. */
    public Future<T> e() {
        FutureTask<T> task = new FutureTask<>(new Callable<T>() {
            @Override
            public T call() throws IOException {
                return transcodeClass.cast(decode());
            }
        });
        task.run();
        return task;
    }

    public Bitmap decode() throws IOException {
        Bitmap bitmap;
        if (G instanceof File) {
            bitmap = BitmapFactory.decodeFile(((File) G).getPath());
        } else if (G instanceof Uri) {
            try (InputStream in = context.getContentResolver().openInputStream((Uri) G)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } else {
            throw new IOException("Can't load model " + G);
        }
        if (bitmap == null) {
            throw new IOException("Can't decode " + G);
        }
        return bitmap;
    }
}
