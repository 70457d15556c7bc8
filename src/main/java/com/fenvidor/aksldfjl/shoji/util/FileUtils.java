package com.fenvidor.aksldfjl.shoji.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers: folders, text and byte reads and writes, sizes and dates, the media scan and
 * sharing a file with another app through the FileProvider.
 */
public class FileUtils {

    public static void createFolder(String path) {
        File dir = new File(path);
        // mkdirs also creates missing parents. A failure shows only when the folder is used later.
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static boolean delFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Returns false for a folder, a missing file or a failed delete, so folders are never
        // deleted here.
        return file.isFile() && file.delete();
    }

    /** Writes the text as UTF-8, creating the parent folder; false on an I/O error. */
    public static boolean writeFile(String content, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            // mkdirs returns false when the folders already exist, so its result cannot signal
            // failure here.
            parent.mkdirs();
        }
        // An existing file is truncated and overwritten.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The file's bytes, or null when it can't be read. */
    public static byte[] readFile2BytesByStream(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The file is read in 8 KiB chunks and held whole in memory.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The file's text read as UTF-8, or "" when it can't be read. */
    public static String getString(String path) {
        byte[] data = readFile2BytesByStream(path);
        // An unreadable file and an empty one both give "".
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    /** The size in bytes, 0 for a missing file. */
    public static long getFileSize(File file) {
        return file.exists() ? file.length() : 0;
    }

    /** The last change as "yyyy-MM-dd HH:mm", e.g. 2026-12-01 09:30. */
    public static String getFileLastModifiedTime(File file) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe and the scan calls
        // this off the UI thread. The time zone is the device default.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(file.lastModified()));
    }

    /** Lets the media store index a new file so that other apps see it. */
    public static void scanFile(Context context, String path) {
        // With null MIME types the scanner works out each type itself. With a null callback no
        // completion is reported.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /** Offers the file to other apps through a share chooser, as a content Uri they may read. */
    public static void shareFile(Context context, String path) {
        // A missing file shows a toast. A null context returns without one.
        if (context == null || path == null || !new File(path).exists()) {
            if (context != null) {
                Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Uri uri = UriUtils.getUriFromFile(context, path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(path));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read this uri for this share.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享");
        // Needed when context is not an activity, such as the application context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }
}
