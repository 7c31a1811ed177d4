/*
 * Robolectric tests of the double-exposure screen. pick() plays the gallery by answering each pick
 * request with a solid-colour PNG, so the blended pixels can be checked exactly, and the tests
 * then follow Done into ImageEditingAcvitity. A Done press with no photo picked must show a toast
 * and stay on the screen.
 */
package com.velverel.multipalblander.lovephotoblander.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.velverel.multipalblander.lovephotoblander.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DoubleExposureActivityTest {

    /** Taps the button, checks the gallery request and answers it with a PNG of the given colour. */
    private void pick(DoubleExposureActivity activity, int button, String name, int width, int color) throws IOException {
        activity.findViewById(button).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        assertEquals("image/*", request.getType());
        Bitmap photo = Bitmap.createBitmap(width, width / 2, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void twoPickedPhotosAreBlendedIntoTheEditor() throws IOException {
        DoubleExposureActivity activity = Robolectric.setupActivity(DoubleExposureActivity.class);
        pick(activity, R.id.btn_first_photo, "first.png", 40, Color.RED);
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_blend)).getDrawable()).getBitmap();
        // With only the first photo picked, the blend is that photo unchanged, so a sample pixel
        // is pure red.
        assertEquals(Color.RED, shown.getPixel(5, 5));

        pick(activity, R.id.btn_second_photo, "second.png", 10, Color.BLUE);
        ((SeekBar) activity.findViewById(R.id.seek_opacity)).setProgress(51);
        shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_blend)).getDrawable()).getBitmap();
        // The blend keeps the first photo's 40×20 size. The 10×5 blue photo is stretched four
        // times to cover it, so pixel (35, 15) lies under both photos.
        assertEquals(40, shown.getWidth());
        int pixel = shown.getPixel(35, 15);
        // Alpha 51 out of 255 is 20%. Blue at 20% over red gives red 255 × 0.8 = 204 and blue 255
        // × 0.2 = 51, and a tolerance of 2 allows for rounding.
        assertEquals(204, Color.red(pixel), 2);
        assertEquals(51, Color.blue(pixel), 2);

        activity.findViewById(R.id.btn_done).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditingAcvitity.class.getName(), editor.getComponent().getClassName());
        // Done must hand over the very bitmap on screen through the static field, not a copy.
        assertSame(shown, DoubleExposureActivity.bitmap1);
        ImageEditingAcvitity editing = Robolectric.buildActivity(ImageEditingAcvitity.class, editor).setup().get();
        ImageView picture = editing.findViewById(R.id.img_editing_image);
        // The editor built from that intent is expected to show the same bitmap object.
        assertSame(shown, ((BitmapDrawable) picture.getDrawable()).getBitmap());
    }

    @Test
    public void doneWithNoPhotoShowsAToastAndStays() {
        DoubleExposureActivity activity = Robolectric.setupActivity(DoubleExposureActivity.class);
        activity.findViewById(R.id.btn_done).performClick();
        assertEquals(activity.getString(R.string.pick_photo), ShadowToast.getTextOfLatestToast());
        // With no blend, Done shows the pick_photo toast, starts no activity, and the screen stays
        // open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
