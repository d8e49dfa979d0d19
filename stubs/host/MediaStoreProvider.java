/*
 * Stand-in for the host's MediaStore, which Robolectric does not have: a content provider for
 * authority "media" that lists the files of one folder (title, _data, _size, date_modified in
 * seconds, _display_name, mime_type), kept to those of the mime type asked for by "mime_type=?",
 * in name order. The start and the tests register it and name the folder.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;
import java.util.Arrays;

public class MediaStoreProvider extends ContentProvider {

    /** The folder whose files are listed. */
    public static File folder;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        File[] files = folder.listFiles(File::isFile);
        Arrays.sort(files);
        for (File file : files) {
            String mimeType = URLConnection.guessContentTypeFromName(file.getName());
            if ("mime_type=?".equals(selection) && (mimeType == null || !mimeType.equals(selectionArgs[0]))) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Files.FileColumns.TITLE:
                        row[i] = file.getName().replaceFirst("\\.[^.]*$", "");
                        break;
                    case MediaStore.Files.FileColumns.DATA:
                        row[i] = file.getPath();
                        break;
                    case MediaStore.Files.FileColumns.SIZE:
                        row[i] = file.length();
                        break;
                    case MediaStore.Files.FileColumns.DATE_MODIFIED:
                        row[i] = file.lastModified() / 1000;
                        break;
                    case MediaStore.Files.FileColumns.DISPLAY_NAME:
                        row[i] = file.getName();
                        break;
                    case MediaStore.Files.FileColumns.MIME_TYPE:
                        row[i] = mimeType;
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown column " + projection[i]);
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return URLConnection.guessContentTypeFromName(uri.getPath());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The folder's files are listed as they are");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The folder's files are listed as they are");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The folder's files are listed as they are");
    }
}
