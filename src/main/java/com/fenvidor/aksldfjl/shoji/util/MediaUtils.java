/*
 * Queries MediaStore for the file paths of pictures or videos, most recently changed first, on a
 * new thread. The resulting list is posted to the callback through a main-looper Handler. Pictures
 * become models of kind 0 with no duration; videos become models of kind 1 with an mm:ss duration.
 */
package com.fenvidor.aksldfjl.shoji.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.fenvidor.aksldfjl.shoji.entity.MediaModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the device's pictures or videos from MediaStore, newest first, on a background thread and
 * hands the list to the callback on the main thread.
 */
public class MediaUtils {

    public static void loadPictures(Context context, LoadMediaCallback callback) {
        load(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, callback);
    }

    public static void loadVideos(Context context, LoadMediaCallback callback) {
        load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, callback);
    }

    private static void load(Context context, Uri uri, boolean video, LoadMediaCallback callback) {
        // The application context outlives the caller, so the thread holds no reference to a
        // screen that may close before the query ends.
        Context appContext = context.getApplicationContext();
        // Created on the caller's thread but bound to the main looper, so the post below runs on
        // the main thread whichever thread called load.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<MediaModel> list = new ArrayList<>();
            String[] projection = video
                    ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED,
                    MediaStore.Video.Media.DURATION}
                    : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DATE_MODIFIED};
            try (Cursor cursor = appContext.getContentResolver().query(uri, projection, null, null,
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
                // A null cursor skips the loop, and an empty list is posted.
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows without a path are skipped.
                    if (path == null) {
                        continue;
                    }
                    if (video) {
                        // Column 2 exists only in the video projection, which is why this read
                        // stays inside the video branch.
                        list.add(new MediaModel(path, 1, formatDuration(cursor.getLong(2))));
                    } else {
                        list.add(new MediaModel(path, 0, null));
                    }
                }
            } catch (RuntimeException e) {
                // No media store or no access: the list stays as far as it got.
            }
            // Reached after a failed query too, so the callback still runs with whatever rows were
            // collected.
            mainHandler.post(() -> callback.callback(list));
        }).start();
    }

    /** Milliseconds as mm:ss, e.g. 75000 is 01:15. */
    private static String formatDuration(long millis) {
        // Whole seconds, rounded down. Minutes are not wrapped into hours: 6,000,000 ms gives
        // 100:00.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public interface LoadMediaCallback {
        void callback(ArrayList<MediaModel> list);
    }
}
