// Stand-in for androidx.core's FileProvider: getPathStrategy(Context, authority) gives the path
// strategy whose getUriForFile(File) maps a file under the app's cache or files folder to a
// content uri, and the provider opens such a uri for reading.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileProvider extends ContentProvider {

    public static SimplePathStrategy getPathStrategy(Context context, String authority) {
        return new SimplePathStrategy(context, authority);
    }

    /** Maps files/ and cache/ of the app to content://authority/files/... and .../cache/... */
    public static class SimplePathStrategy {
        public final String authority;
        public final File filesRoot, cacheRoot;

        public SimplePathStrategy(Context context, String authority) {
            this.authority = authority;
            filesRoot = context.getFilesDir();
            cacheRoot = context.getCacheDir();
        }

        public Uri getUriForFile(File file) {
            String path = canonical(file).getPath();
            // Roots are fixed to the files and cache folders here, while androidx's FileProvider
            // reads its roots and their names from its XML meta-data.
            for (String name : new String[]{"files", "cache"}) {
                String root = canonical(root(name)).getPath() + "/";
                if (path.startsWith(root)) {
                    return new Uri.Builder().scheme("content").authority(authority)
                            .appendPath(name).appendEncodedPath(Uri.encode(path.substring(root.length()), "/")).build();
                }
            }
            throw new IllegalArgumentException("Not under the app's files or cache folder: " + file);
        }

        public File getFileForUri(Uri uri) throws FileNotFoundException {
            String name = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
            if (!name.equals("files") && !name.equals("cache")) {
                throw new FileNotFoundException(uri.toString());
            }
            File root = canonical(root(name));
            File file = canonical(new File(root, uri.getPath().substring(name.length() + 2)));
            // A path escaping the root gives FileNotFoundException here, while androidx's
            // FileProvider throws SecurityException.
            if (!file.getPath().startsWith(root.getPath() + "/")) {
                throw new FileNotFoundException(uri.toString());
            }
            return file;
        }

        File root(String name) {
            return name.equals("files") ? filesRoot : cacheRoot;
        }

        static File canonical(File file) {
            try {
                return file.getCanonicalFile();
            } catch (IOException e) {
                return file.getAbsoluteFile();
            }
        }
    }

    public SimplePathStrategy strategy(Uri uri) {
        return getPathStrategy(getContext(), uri.getAuthority());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode is ignored and the file always opens read-only, while androidx's FileProvider
        // honours the requested mode.
        return ParcelFileDescriptor.open(strategy(uri).getFileForUri(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        String path = uri.getPath();
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file;
        try {
            file = strategy(uri).getFileForUri(uri);
        } catch (FileNotFoundException e) {
            return null;
        }
        // The projection is ignored and both columns always come back, while androidx's
        // FileProvider returns only the requested ones.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes are refused here, while androidx's FileProvider deletes the file and returns 1,
        // or 0 when that fails.
        throw new UnsupportedOperationException("No external deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
