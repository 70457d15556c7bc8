package com.fenvidor.aksldfjl.shoji.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.fenvidor.aksldfjl.shoji.App;
import com.fenvidor.aksldfjl.shoji.view.document.TreeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Picture helpers: a view drawn onto a white bitmap (a tree view at its full size, not only the
 * part on screen) and a bitmap saved as a JPG in the app's picture folder.
 */
public class ImageUtils {

    /** Draws the view onto a new white bitmap; it only reads the view, so any thread may call it. */
    public static Bitmap getViewBitmap(View view) {
        // Before layout these are 0. The max(1, ...) below then gives a 1×1 bitmap, because
        // createBitmap throws on a zero size.
        int width = view.getWidth();
        int height = view.getHeight();
        if (view instanceof TreeView) {
            // Its node views sit at their places in the whole tree, so drawing it at the tree's
            // size shows every node whatever part is scrolled into sight.
            width = ((TreeView) view).getContentWidth();
            height = ((TreeView) view).getContentHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so transparent parts come out white in a JPG, which has no alpha.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Writes the bitmap as a JPG named by the current time and returns its path. */
    public static String saveBitmapJPG(Context context, Bitmap bitmap) {
        // Two saves in the same millisecond get the same name, and the later one overwrites the
        // earlier.
        File file = new File(App.getContext().getImgPath(), System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
