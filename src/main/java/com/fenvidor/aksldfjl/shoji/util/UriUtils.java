package com.fenvidor.aksldfjl.shoji.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Turns a file path into a content Uri served by the app's FileProvider (authority
 * "<package>.fileprovider", paths in res/xml/file_paths.xml).
 */
public class UriUtils {

    /**
     * FileProvider throws IllegalArgumentException for a path outside the paths it is configured
     * with.
     */
    public static Uri getUriFromFile(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }
}
