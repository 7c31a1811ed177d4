package com.velverel.multipalblander.lovephotoblander.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.velverel.multipalblander.lovephotoblander.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Utils {
    /**
     * Thumbnails of the effects, in the order of lookupFliter/amatorka_0..20; 0 is the original.
     */
    public static int[] effect_thumb = {R.drawable.effect_thumb_0, R.drawable.effect_thumb_1, R.drawable.effect_thumb_2,
            R.drawable.effect_thumb_3, R.drawable.effect_thumb_4, R.drawable.effect_thumb_5, R.drawable.effect_thumb_6,
            R.drawable.effect_thumb_7, R.drawable.effect_thumb_8, R.drawable.effect_thumb_9, R.drawable.effect_thumb_10,
            R.drawable.effect_thumb_11, R.drawable.effect_thumb_12, R.drawable.effect_thumb_13, R.drawable.effect_thumb_14,
            R.drawable.effect_thumb_15, R.drawable.effect_thumb_16, R.drawable.effect_thumb_17, R.drawable.effect_thumb_18,
            R.drawable.effect_thumb_19, R.drawable.effect_thumb_20};

    /**
     * Null when the asset is missing or is no image.
     */
    public static Bitmap getBitmapFromAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Tells the media scanner of the file, so that gallery apps show it.
     */
    public static void refreshdeleteGallery(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
