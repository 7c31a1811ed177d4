/*
 * Builds a double exposure from two gallery photos. The first and second photo buttons both go
 * through pickPhoto with their own request code, and onActivityResult decodes the picked image
 * into the matching slot. showBlend then redraws from scratch: it copies the first photo and
 * paints the second over it at the seek bar's alpha. It runs after each pick and each seek bar
 * change. Done passes the current blend to ImageEditingAcvitity through the static bitmap1 field,
 * which is the only state shared with that screen.
 */
package com.velverel.multipalblander.lovephotoblander.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.velverel.multipalblander.lovephotoblander.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Blends two photos from the gallery: the first, with the second drawn over it at its size and at
 * the opacity that the seek bar sets. Done hands the blend to the editor.
 */
public class DoubleExposureActivity extends Activity {
    /**
     * The picture that ImageEditingAcvitity opens on.
     */
    public static Bitmap bitmap1;
    /**
     * The request codes tell onActivityResult which slot the returned picture fills.
     */
    static final int PICK_FIRST_PHOTO = 1;
    static final int PICK_SECOND_PHOTO = 2;
    /**
     * firstPhoto and secondPhoto hold the decoded picks. blend stays null until a first photo
     * exists, and showBlend replaces it on every redraw.
     */
    private Bitmap firstPhoto, secondPhoto, blend;
    private ImageView img_blend;
    private SeekBar seek_opacity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_exposure);
        img_blend = (ImageView) findViewById(R.id.img_blend);
        seek_opacity = (SeekBar) findViewById(R.id.seek_opacity);
        findViewById(R.id.btn_first_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto(PICK_FIRST_PHOTO);
            }
        });
        findViewById(R.id.btn_second_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto(PICK_SECOND_PHOTO);
            }
        });
        // Every progress change rebuilds the blend from the untouched first photo, so moving the
        // bar back and forth never stacks layers.
        seek_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showBlend();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // blend is still null while no first photo has been picked. A second photo alone
                // does not create one.
                if (blend == null) {
                    Toast.makeText(DoubleExposureActivity.this, R.string.pick_photo, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The same Bitmap object is handed over, not a copy.
                bitmap1 = blend;
                startActivity(new Intent(DoubleExposureActivity.this, ImageEditingAcvitity.class));
            }
        });
    }

    private void pickPhoto(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, leaves both slots as they were.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // try-with-resources closes the stream. On an IOException the slot keeps its earlier
        // photo, and showBlend still redraws with what it has.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap photo = BitmapFactory.decodeStream(in);
            if (requestCode == PICK_FIRST_PHOTO) {
                firstPhoto = photo;
            } else if (requestCode == PICK_SECOND_PHOTO) {
                secondPhoto = photo;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        showBlend();
    }

    /**
     * With no first photo there is no blend; with no second one the blend is the first photo.
     */
    private void showBlend() {
        if (firstPhoto == null) {
            return;
        }
        // Canvas needs a mutable bitmap, so the blend is a mutable ARGB_8888 copy. Drawing on the
        // copy keeps firstPhoto clean for the next redraw.
        blend = firstPhoto.copy(Bitmap.Config.ARGB_8888, true);
        if (secondPhoto != null) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // The progress is used directly as the paint alpha out of 255. For example, 51 gives
            // 20% of the second photo over 80% of the first.
            paint.setAlpha(seek_opacity.getProgress());
            // A null source rectangle with the blend's full rectangle as destination stretches the
            // whole second photo to the first photo's size. For example, 10×5 onto 40×20 scales it
            // four times. FILTER_BITMAP_FLAG smooths that scaling.
            new Canvas(blend).drawBitmap(secondPhoto, null, new Rect(0, 0, blend.getWidth(), blend.getHeight()), paint);
        }
        img_blend.setImageBitmap(blend);
    }
}
