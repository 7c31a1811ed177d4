package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for GPUImage's lookup filter, worked on the CPU. The table is 512x512: 8x8 tiles of
 * 64x64, tile q for blue, x in the tile for red, y for green. As the lookup shader does, each pixel
 * blends the two tiles nearest its blue.
 */
public class GPUImageLookupFilter {
    private static final int SIZE = 512;
    private static final int TILE = 64;
    private Bitmap table;

    public void setBitmap(Bitmap bitmap) {
        table = bitmap;
    }

    Bitmap apply(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] lookup = new int[SIZE * SIZE];
        table.getPixels(lookup, 0, SIZE, 0, 0, SIZE, SIZE);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            float blue = Color.blue(pixel) * 63f / 255f;
            int x = Math.round(Color.red(pixel) * 63f / 255f);
            int y = Math.round(Color.green(pixel) * 63f / 255f);
            int low = lookup[index((int) Math.floor(blue), x, y)];
            int high = lookup[index((int) Math.ceil(blue), x, y)];
            float weight = blue - (float) Math.floor(blue);
            pixels[i] = Color.argb(Color.alpha(pixel), mix(Color.red(low), Color.red(high), weight),
                    mix(Color.green(low), Color.green(high), weight), mix(Color.blue(low), Color.blue(high), weight));
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int index(int tile, int x, int y) {
        return ((tile / 8) * TILE + y) * SIZE + (tile % 8) * TILE + x;
    }

    private static int mix(int low, int high, float weight) {
        return Math.round(low + (high - low) * weight);
    }
}
