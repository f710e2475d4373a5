package com.galrera.listening.helper.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Makes a blurred snapshot of a view for a dialog background.
 */
public class BlurBuilder {
    private static final float BITMAP_SCALE = 0.1f;

    /** Draws view, as laid out now, into a bitmap of its size (at least 1 x 1). */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Blurs image by shrinking it to a tenth and scaling it back up with filtering. */
    public static Bitmap blur(Context context, Bitmap image) {
        int width = Math.max(1, Math.round(image.getWidth() * BITMAP_SCALE));
        int height = Math.max(1, Math.round(image.getHeight() * BITMAP_SCALE));
        Bitmap small = Bitmap.createScaledBitmap(image, width, height, true);
        return Bitmap.createScaledBitmap(small, image.getWidth(), image.getHeight(), true);
    }
}
