package com.velverel.multipalblander.lovephotoblander.util;

import android.graphics.Bitmap;

public class Glob {
    /**
     * The folder under external storage where the editor saves and the album reads.
     */
    public static String app_name = "PhotoBlender";
    public static Bitmap saveFinal;
}
