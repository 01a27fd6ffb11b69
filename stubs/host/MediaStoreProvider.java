// Stand-in for the device's media provider (authority "media"): serves MediaStore.Video.Media.EXTERNAL_CONTENT_URI
// from the video files under external storage as they are on disk now, and answers MediaStore.createDeleteRequest.
package host;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A row is a video file under external storage; its id stays the same for its path. Deleting a row
 * deletes the file, as the system's provider does. Inserted values (datetaken, duration) are kept
 * for the path. Durations and frame sizes come from MediaMetadataRetriever.
 */
public class MediaStoreProvider extends ContentProvider {
    /** Action of the confirmation that createDeleteRequest's PendingIntent starts; its ClipData holds the uris. */
    public static final String ACTION_CONFIRM_DELETE = "host.media.action.CONFIRM_DELETE";
    static final String[] COLUMNS = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.MIME_TYPE};
    static final Set<String> EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "mkv", "3gp", "avi", "webm", "mov", "m4v", "flv", "wmv", "ts", "mpg", "mpeg"));

    private final Map<String, Long> ids = new HashMap<>();
    private final Map<String, ContentValues> inserted = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private synchronized long idOf(String path) {
        Long id = ids.get(path);
        if (id == null) {
            // Ids count up from 1 in the order paths are first seen and live only in memory,
            // unlike the device's provider, whose ids persist in its database.
            id = (long) ids.size() + 1;
            ids.put(path, id);
        }
        return id;
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    private static void scan(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File file : files) {
            if (file.getName().startsWith(".")) continue;
            if (file.isDirectory()) {
                scan(file, out);
            } else if (EXTENSIONS.contains(extension(file.getName()))) {
                out.add(file);
            }
        }
    }

    /** The rows a uri (the table, or one row) and a selection (null, or "_data=?") name. */
    private List<File> rows(Uri uri, String selection, String[] selectionArgs) {
        // Only no selection or "_data=?" is accepted, where the device's provider takes any SQL
        // where clause.
        if (selection != null && !selection.replace(" ", "").equals(MediaStore.Video.Media.DATA + "=?")) {
            throw new IllegalArgumentException("unsupported selection: " + selection);
        }
        String last = uri.getLastPathSegment();
        Long rowId = last != null && last.matches("\\d+") ? Long.valueOf(last) : null;
        List<File> files = new ArrayList<>();
        scan(Environment.getExternalStorageDirectory(), files);
        List<File> rows = new ArrayList<>();
        for (File file : files) {
            String path = file.getAbsolutePath();
            if (rowId != null && idOf(path) != rowId) continue;
            if (selection != null && !path.equals(selectionArgs[0])) continue;
            rows.add(file);
        }
        return rows;
    }

    private static String metadata(String path, int key) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(key);
            retriever.release();
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    private Object value(File file, String column) {
        String path = file.getAbsolutePath();
        ContentValues values = inserted.get(path);
        if (values != null && values.containsKey(column)) return values.get(column);
        String name = file.getName();
        switch (column) {
            case MediaStore.Video.Media._ID: return idOf(path);
            case MediaStore.Video.Media.DATA: return path;
            case MediaStore.Video.Media.DISPLAY_NAME: return name;
            case MediaStore.Video.Media.TITLE: return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            case MediaStore.Video.Media.SIZE: return file.length();
            case MediaStore.Video.Media.DURATION: return metadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
            case MediaStore.Video.Media.DATE_TAKEN: return file.lastModified();
            case MediaStore.Video.Media.DATE_ADDED:
            case MediaStore.Video.Media.DATE_MODIFIED: return file.lastModified() / 1000;
            case MediaStore.Video.Media.BUCKET_DISPLAY_NAME: return file.getParentFile().getName();
            case MediaStore.Video.Media.WIDTH: return metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            case MediaStore.Video.Media.HEIGHT: return metadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Built from the extension, so mkv gives video/mkv, not the video/x-matroska the
            // device's provider reports.
            case MediaStore.Video.Media.MIME_TYPE: return "video/" + extension(name);
            // An unknown column gives null here, where the device's provider fails the query.
            default: return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // sortOrder is ignored: rows come in scan order, files sorted by name within each folder,
        // depth first.
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File file : rows(uri, selection, selectionArgs)) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = value(file, columns[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = values.getAsString(MediaStore.Video.Media.DATA);
        // The row shows only once a video file exists at that path, unlike the device's provider,
        // which lists an inserted row at once.
        inserted.put(path, new ContentValues(values));
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, idOf(path));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (File file : rows(uri, selection, selectionArgs)) {
            inserted.remove(file.getAbsolutePath());
            if (file.delete()) count++;
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing is changed and 0 is returned, where the device's provider updates the matching
        // rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/video";
    }

    /**
     * "create_delete_request" (MediaStore.createDeleteRequest): a PendingIntent for the user's
     * confirmation, whose intent carries the uris as ClipData. Nothing is deleted here. A uri that
     * is not one of this provider's items with an id is refused, as the device's provider does.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method)) return super.call(method, arg, extras);
        ClipData uris = extras.getParcelable("clip_data");
        for (int i = 0; i < uris.getItemCount(); i++) {
            Uri uri = uris.getItemAt(i).getUri();
            if (uri == null || !MediaStore.AUTHORITY.equals(uri.getAuthority()) || !uri.getLastPathSegment().matches("\\d+")) {
                throw new IllegalArgumentException("not a media item: " + uri);
            }
        }
        Intent intent = new Intent(ACTION_CONFIRM_DELETE);
        intent.setClipData(uris);
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT));
        return result;
    }
}
