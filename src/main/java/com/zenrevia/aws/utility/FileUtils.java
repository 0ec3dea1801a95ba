/*
 * Resolves a URI to a readable file path in one static call. It tries the URI's own path first,
 * then the data column the provider reports, and last a copy streamed into the cache folder.
 */
package com.zenrevia.aws.utility;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a URI from a picker or the resolver into a path of a file that can be read.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * A file URI or a plain path gives its path; a content URI gives the file the provider names
     * in its data column when that file can be read, else a copy of its content in the cache
     * folder. Returns null when the content can't be read.
     */
    public static String getPath(Context context, Uri uri) {
        // The scheme compare ignores case and is false for a null scheme, so file URIs and
        // scheme-less paths both return getPath as it is, which may itself be null.
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();

        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // Try-with-resources closes the cursor on every return. The query may give null, which
        // skips straight to the copy.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // A data path that the provider lists but this process can't read is not returned;
                // the code falls through to copying the content instead.
                if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).canRead())
                    return cursor.getString(data);
                // When present, the display name names the cache copy. It is read only after the
                // data path proved unusable.
                int displayName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (displayName >= 0)
                    name = cursor.getString(displayName);
            }
        } catch (RuntimeException e) {
            // A provider failure while querying is printed and not rethrown, so resolution still
            // goes on to the copy under a generated name.
            e.printStackTrace();
        }
        // A missing or empty name becomes picked_ plus the current millisecond count plus .jpg,
        // whatever the content's real type.
        if (name == null || name.isEmpty())
            name = "picked_" + System.currentTimeMillis() + ".jpg";

        // getName keeps only the last path segment, so a display name like a/b.jpg writes b.jpg
        // inside the cache folder. A second pick with the same name overwrites the first copy.
        File copy = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null)
                return null;
            byte[] buffer = new byte[16 * 1024];
            // Copies in 16 KiB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Any read or write failure is printed and reported to the caller as null.
            return null;
        }
        return copy.getPath();
    }
}
