/*
 * Robolectric tests drive the image editor on a solid magenta 200x100 picture and check what it
 * draws, pixel by pixel. The setup puts that picture in DoubleExposureActivity.bitmap1 before
 * setupActivity so the editor opens on it. Each test clicks tool views by id, then reads the
 * result through the Screens helpers: capture idles the main looper and draws a view into a
 * bitmap, tap clicks a RecyclerView row between idles, and touch sends raw motion events. All
 * checks read layers or picture, which setup looks up once.
 */
package com.velverel.multipalblander.lovephotoblander.Activities;

import static com.velverel.multipalblander.lovephotoblander.Activities.Screens.capture;
import static com.velverel.multipalblander.lovephotoblander.Activities.Screens.idle;
import static com.velverel.multipalblander.lovephotoblander.Activities.Screens.tap;
import static com.velverel.multipalblander.lovephotoblander.Activities.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.velverel.multipalblander.lovephotoblander.R;
import com.velverel.multipalblander.lovephotoblander.util.Glob;
import com.velverel.multipalblander.lovephotoblander.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageEditingAcvitityTest {
    /**
     * Red and blue are 255 and green is 0, so a brightness shift moves both ends. At -100, 255
     * drops to 155 while 0 is held at 0. It also puts the lookup at the table's last tile.
     */
    private static final int MAGENTA = Color.rgb(255, 0, 255);
    private ImageEditingAcvitity editor;
    private ImageView picture;
    private RelativeLayout layers;

    @Before
    public void openEditorOnABlend() {
        // Runs AsyncTask work on the calling thread, so work the editor hands to a background task
        // is done before the test's next step reads the screen.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Bitmap blend = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        blend.eraseColor(MAGENTA);
        DoubleExposureActivity.bitmap1 = blend;
        editor = Robolectric.setupActivity(ImageEditingAcvitity.class);
        picture = editor.findViewById(R.id.img_editing_image);
        layers = editor.findViewById(R.id.rl_sticker);
        // Lets the editor's posted work and fades end before any test looks at the views.
        idle();
    }

    /**
     * Returns the bitmap object itself, not a copy, so assertSame can check identity. The cast
     * holds only while the image view shows a BitmapDrawable.
     */
    private Bitmap shownPicture() {
        return ((BitmapDrawable) picture.getDrawable()).getBitmap();
    }

    /**
     * Integer halves: on the 200x100 blend this reads pixel (100, 50).
     */
    private int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void effectLooksThePictureUpInItsTableAndZeroRestoresIt() {
        View strip = editor.findViewById(R.id.rl_effect_on_image);
        editor.findViewById(R.id.rl_effect).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        RecyclerView effects = editor.findViewById(R.id.recyclerView);
        // The strip offers 21 effects. Position 0 is the original and position 3 maps to the
        // amatorka_3 table.
        assertEquals(21, effects.getAdapter().getItemCount());

        tap(effects, 3);
        // Red 255 is x 63 in its tile, green 0 is y 0, blue 255 is the last tile (row 7, column 7).
        int expected = Utils.getBitmapFromAsset(editor, "lookupFliter/amatorka_3.png").getPixel(7 * 64 + 63, 7 * 64);
        // Blue 255 gives 255 * 63 / 255 = 63 exactly, so floor and ceil are both tile 63 and the
        // blend weight is 0. The CPU lookup filter therefore returns the table pixel unmixed,
        // which is why exact equality holds. The picture is one colour, so any pixel, here (10,
        // 10), will do.
        assertEquals(expected, shownPicture().getPixel(10, 10));
        // Without this, a table pixel that happened to be magenta would let the test pass with no
        // filter applied at all.
        assertNotEquals(MAGENTA, expected);

        tap(effects, 0);
        // Effect 0 puts back the very bitmap that was planted, not a filtered or copied one.
        assertSame(DoubleExposureActivity.bitmap1, shownPicture());
        editor.findViewById(R.id.rl_effect).performClick();
        // A second click on the same tool hides the strip as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, strip.getVisibility());
    }

    @Test
    public void brightnessShiftsRedGreenAndBlueByProgressLess155() {
        editor.findViewById(R.id.rl_brithness).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_seek_bar).getVisibility());
        ((SeekBar) editor.findViewById(R.id.seebar)).setProgress(55);
        // Progress 55 is 100 below 155, so each channel shifts by -100: red and blue 255 become
        // 155, and green 0 stays at 0. The value is read from the drawn view, not from the bitmap.
        assertEquals(Color.rgb(155, 0, 155), centre(capture(picture)));
        ((SeekBar) editor.findViewById(R.id.seebar)).setProgress(155);
        // At progress 155 the shift is 0, so the drawn picture is magenta again.
        assertEquals(MAGENTA, centre(capture(picture)));
    }

    @Test
    public void flipMirrorsThePictureAndASecondFlipRestoresIt() {
        Bitmap halves = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.BLUE);
        // Clears the left 100x100 half to 0 and leaves the right half blue, so a mirror swaps the
        // two colours across the middle.
        halves.setPixels(new int[100 * 100], 0, 100, 0, 0, 100, 100);
        picture.setImageBitmap(halves);
        // Samples 20 px left of the view's centre before any flip, to compare against after two
        // flips.
        int leftBefore = capture(picture).getPixel(picture.getWidth() / 2 - 20, picture.getHeight() / 2);
        editor.findViewById(R.id.rl_flip).performClick();
        // Read from layers, not picture, because the flip is checked in the container that draws
        // the picture with its stickers.
        Bitmap flipped = capture(layers);
        // After one flip, the left-of-centre point shows the blue that was on the right.
        assertEquals(Color.BLUE, flipped.getPixel(picture.getWidth() / 2 - 20, picture.getHeight() / 2));
        editor.findViewById(R.id.rl_flip).performClick();
        assertEquals(leftBefore, capture(layers).getPixel(picture.getWidth() / 2 - 20, picture.getHeight() / 2));
    }

    private Dialog openStickers() {
        editor.findViewById(R.id.rl_sticker_emoji).performClick();
        idle();
        // The sticker chooser is a dialog; the idle lets its list lay out before callers tap rows.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void stickersAreAddedFromTheSetShownDraggedFocusedAndDeleted() {
        Dialog dialog = openStickers();
        RecyclerView stickers = dialog.findViewById(R.id.recyclerView);
        assertEquals(23, stickers.getAdapter().getItemCount());
        dialog.findViewById(R.id.rl_love_2).performClick();
        // Clicking rl_love_2 swaps the chooser's list from 23 items to a set of 29.
        assertEquals(29, stickers.getAdapter().getItemCount());
        tap(stickers, 0);
        assertFalse(dialog.isShowing());
        // After one sticker, layers has two children: one child that was there before, plus the
        // sticker.
        assertEquals(2, layers.getChildCount());
        int cx = layers.getWidth() / 2;
        int cy = layers.getHeight() / 2;
        int emoji = centre(BitmapFactory.decodeResource(editor.getResources(), R.drawable.emoji_1));
        // The new sticker is drawn centred in layers.
        assertEquals(emoji, capture(layers).getPixel(cx, cy));

        dialog = openStickers();
        tap((RecyclerView) dialog.findViewById(R.id.recyclerView), 1);
        int love = centre(BitmapFactory.decodeResource(editor.getResources(), R.drawable.stick_47));
        // The second sticker, position 1 of a freshly opened chooser, sits on top of the first at
        // the same centre.
        assertEquals(love, capture(layers).getPixel(cx, cy));
        // The new sticker is in edit mode: its frame shows at its left edge, 48 px off its centre.
        assertEquals(Color.WHITE, capture(layers).getPixel(cx - 48, cy));

        // A press on the centre hits the sticker on top. Moving 100 px right drags that sticker,
        // so its image shows at cx + 100 and the emoji underneath shows at the centre again.
        touch(layers, MotionEvent.ACTION_DOWN, cx, cy);
        touch(layers, MotionEvent.ACTION_MOVE, cx + 100, cy);
        touch(layers, MotionEvent.ACTION_UP, cx + 100, cy);
        Bitmap dragged = capture(layers);
        assertEquals(love, dragged.getPixel(cx + 100, cy));
        assertEquals(emoji, dragged.getPixel(cx, cy));

        // With the dragged sticker centred at cx + 100, this point is 48 px right of and 48 px
        // above its centre: its top-right corner. A tap there removes it, so the child count falls
        // from 3 back to 2 and it no longer shows at cx + 100.
        touch(layers, MotionEvent.ACTION_DOWN, cx + 148, cy - 48);
        touch(layers, MotionEvent.ACTION_UP, cx + 148, cy - 48);
        assertEquals(2, layers.getChildCount());
        assertNotEquals(love, capture(layers).getPixel(cx + 100, cy));

        touch(layers, MotionEvent.ACTION_DOWN, cx, cy);
        touch(layers, MotionEvent.ACTION_UP, cx, cy);
        // Tapping the remaining emoji at the centre brings its frame back at 48 px left of its
        // centre.
        assertEquals(Color.WHITE, capture(layers).getPixel(cx - 48, cy));
        // A tap at (5, 5), off every sticker, takes the frame away.
        touch(layers, MotionEvent.ACTION_DOWN, 5, 5);
        touch(layers, MotionEvent.ACTION_UP, 5, 5);
        assertNotEquals(Color.WHITE, capture(layers).getPixel(cx - 48, cy));

        // A null sticker bitmap adds no layer.
        editor.initBitmapofStiker(null);
        assertEquals(2, layers.getChildCount());
    }

    @Test
    public void saveWritesAJpegOfThePictureWithItsLayers() {
        // Position 0 of a freshly opened chooser is drawn as stick_46.
        tap((RecyclerView) openStickers().findViewById(R.id.recyclerView), 0);
        int love = centre(BitmapFactory.decodeResource(editor.getResources(), R.drawable.stick_46));
        editor.findViewById(R.id.img_save).performClick();
        assertEquals("Image Save Successfully", ShadowToast.getTextOfLatestToast());

        // Saving writes into a folder named Glob.app_name under external storage. Exactly one file
        // is expected there: eight digits, an underscore, six digits, then .jpg.
        File[] saved = new File(Environment.getExternalStorageDirectory(), Glob.app_name).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("\\d{8}_\\d{6}\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // The JPEG has the size of layers, not of the 200x100 picture, so what is saved is the
        // drawn container with its stickers.
        assertEquals(layers.getWidth(), jpeg.getWidth());
        assertEquals(layers.getHeight(), jpeg.getHeight());
        int pixel = centre(jpeg);
        // JPEG is lossy, so each channel may be up to 8 away from the sticker's own centre colour.
        assertEquals(Color.red(love), Color.red(pixel), 8);
        assertEquals(Color.green(love), Color.green(pixel), 8);
        assertEquals(Color.blue(love), Color.blue(pixel), 8);
        // Off the sticker, the picture.
        assertEquals(255, Color.red(jpeg.getPixel(layers.getWidth() / 2 - 80, layers.getHeight() / 2)), 8);
    }

    @Test
    public void aSaveThatCannotWriteSaysSo() throws Exception {
        // A plain file where the app's folder belongs: the folder can't be made, so nothing is written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), Glob.app_name).createNewFile());
        // With a file standing where the folder must go, the click ends in the failure toast.
        editor.findViewById(R.id.img_save).performClick();
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheEditor() {
        editor.findViewById(R.id.img_back).performClick();
        // Back finishes the editor.
        assertTrue(editor.isFinishing());
    }
}
