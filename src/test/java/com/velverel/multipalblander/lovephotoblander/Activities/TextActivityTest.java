/*
 * Robolectric tests drive the text screen. open sets up TextActivity and typeIn fills the latest
 * dialog's field and presses OK. The tests click tools, tap colour and font lists and move seek
 * bars, then read the TextView's properties or its drawn pixels through shows and opaqueColours.
 * One test runs the whole round trip: the editor's intent starts the text screen, done writes
 * Text_1.png under filesDir and returns its path as text_path, and receiveResult feeds that back
 * to the editor as a new layer.
 */
package com.velverel.multipalblander.lovephotoblander.Activities;

import static com.velverel.multipalblander.lovephotoblander.Activities.Screens.capture;
import static com.velverel.multipalblander.lovephotoblander.Activities.Screens.idle;
import static com.velverel.multipalblander.lovephotoblander.Activities.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velverel.multipalblander.lovephotoblander.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
    /**
     * Position 2 of the colour lists is checked to give RED. BLUE is only checked to be absent
     * once the gradient is off.
     */
    private static final int RED = Color.parseColor("#F44336");
    private static final int BLUE = Color.parseColor("#3F51B5");

    private TextActivity open(String text) {
        return typeIn(Robolectric.setupActivity(TextActivity.class), text);
    }

    /** Types into the text dialog that is showing and presses OK. */
    private TextActivity typeIn(TextActivity screen, String text) {
        // The latest dialog is the text prompt, either the one showing when the screen opens or
        // one opened again. A call with no dialog showing would fail on null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_text)).setText(text);
        dialog.findViewById(R.id.rl_ok).performClick();
        return screen;
    }

    private TextView text(Activity screen) {
        return screen.findViewById(R.id.textView);
    }

    /** Whether an opaque pixel of the text, in the rows from top to bottom, has the colour. */
    private boolean shows(Bitmap bitmap, int top, int bottom, int color) {
        // Rows run from top inclusive to bottom exclusive across the full width, and only an exact
        // colour match counts, so blended edge pixels never do. It stops at the first hit.
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts distinct colours among fully opaque pixels only, leaving out translucent edge pixels.
     * A result of 1 means the text is painted in one solid colour.
     */
    private int opaqueColours(Bitmap bitmap) {
        Set<Integer> colours = new HashSet<>();
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) == 255) {
                    colours.add(bitmap.getPixel(x, y));
                }
            }
        }
        return colours.size();
    }

    @Test
    public void styledTextBecomesALayerInTheEditor() {
        // Runs the editor's background tasks inline, as the editor's own tests do.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DoubleExposureActivity.bitmap1 = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        ImageEditingAcvitity editor = Robolectric.setupActivity(ImageEditingAcvitity.class);
        editor.findViewById(R.id.rl_text).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        TextActivity screen = typeIn(Robolectric.buildActivity(TextActivity.class, request).setup().get(), "  Hello  ");
        // The typed "  Hello  " comes out trimmed to "Hello".
        assertEquals("Hello", text(screen).getText().toString());

        screen.findViewById(R.id.btn_textColor).performClick();
        // Position 2 picks RED for the text, which the written PNG and the editor's layer are
        // later checked for.
        tap((RecyclerView) screen.findViewById(R.id.recyclerViewColorGallery), 2);
        screen.findViewById(R.id.llFont).performClick();
        Typeface before = text(screen).getTypeface();
        tap((RecyclerView) screen.findViewById(R.id.recyclerViewFont), 1);
        // Font position 1 sets a new Typeface object, so identity is enough to show that it
        // changed.
        assertNotSame(before, text(screen).getTypeface());

        screen.findViewById(R.id.img_done).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The first text written is Text_1.png in the app's files folder, and its path is the only
        // extra the test reads.
        File file = new File(screen.getFilesDir(), "Text_1.png");
        assertEquals(file.getAbsolutePath(), result.getStringExtra("text_path"));
        Bitmap written = BitmapFactory.decodeFile(file.getPath());
        assertTrue(shows(written, 0, written.getHeight(), RED));

        ViewGroup layers = editor.findViewById(R.id.rl_sticker);
        // Hands the editor the text screen's result, as the system would. layers then has one
        // child more than the picture's.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals(2, layers.getChildCount());
        Bitmap shown = capture(layers);
        assertTrue(shows(shown, 0, shown.getHeight(), RED));
    }

    @Test
    public void colourTapPaintsSolidOrTheTwoColourGradient() {
        TextActivity screen = open("Hgy");
        screen.findViewById(R.id.btn_textColor).performClick();
        RecyclerView colours = screen.findViewById(R.id.recyclerViewColorGallery);
        tap(colours, 2);
        // A solid pick draws the text in exactly one opaque colour, and that colour is RED.
        assertEquals(1, opaqueColours(capture(text(screen))));
        assertTrue(shows(capture(text(screen)), 0, 60, RED));

        // Ticked, the 2nd button sends the next tap to the gradient's second colour: the text is
        // the first colour down to 30 px (the text size) below its top, then blends into the second.
        screen.findViewById(R.id.colorCheckBox).performClick();
        screen.findViewById(R.id.btn_multiColor).performClick();
        tap(colours, 6);
        Bitmap gradient = capture(text(screen));
        // The band runs from the top to the text's top padding plus 30 px, the text size. RED
        // shows in that band and nowhere from a row past it down to the bottom. More than two
        // opaque colours show the blend between the two picks.
        int band = text(screen).getExtendedPaddingTop() + 30;
        assertTrue(shows(gradient, 0, band, RED));
        assertFalse(shows(gradient, band + 1, gradient.getHeight(), RED));
        assertTrue(opaqueColours(gradient) > 2);

        // Unticking the box goes back to solid RED, with none of the gradient's BLUE left.
        screen.findViewById(R.id.colorCheckBox).performClick();
        Bitmap solid = capture(text(screen));
        assertEquals(1, opaqueColours(solid));
        assertTrue(shows(solid, 30, solid.getHeight(), RED));
        assertFalse(shows(solid, 0, solid.getHeight(), BLUE));
    }

    @Test
    public void seekBarsSetShadowOffsetRadiusSizeAndOpacity() {
        TextActivity screen = open("Hello");
        TextView text = text(screen);
        // Each row pairs a progress with the dx and dy expected for it. 54 gives exactly 0, not
        // the 0.8 that a straight line from -10 at 0 to 10 at 100 would give.
        int[][] offsets = {{0, -10}, {54, 0}, {100, 10}};
        for (int[] offset : offsets) {
            ((SeekBar) screen.findViewById(R.id.shadwoXYSeekBar)).setProgress(offset[0]);
            assertEquals(offset[1], text.getShadowDx(), 0);
            assertEquals(offset[1], text.getShadowDy(), 0);
        }
        ((SeekBar) screen.findViewById(R.id.shadowRadiosSeekBar)).setProgress(37);
        // Progress 37 gives a shadow radius of 7.
        assertEquals(7, text.getShadowRadius(), 0);
        // Before any pick, the shadow is the grey #9E9E9E.
        assertEquals(Color.parseColor("#9E9E9E"), text.getShadowColor());
        screen.findViewById(R.id.llShadowColor).performClick();
        tap((RecyclerView) screen.findViewById(R.id.recyclerViewShadowcolorGallery), 2);
        assertEquals(RED, text.getShadowColor());

        ((SeekBar) screen.findViewById(R.id.seekBarTextSize)).setProgress(50);
        // The size is in sp: progress 50 becomes 50 times scaledDensity pixels.
        assertEquals(50 * screen.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        ((SeekBar) screen.findViewById(R.id.textOpacitySeekBar)).setProgress(75);
        // Opacity is progress over 100: 75 gives alpha 0.75.
        assertEquals(0.75f, text.getAlpha(), 0);
    }

    @Test
    public void eachToolShowsItsPanelAloneAndStyleSetsTheTypeface() {
        TextActivity screen = open("Hello");
        // Each row pairs a tool with the panel it opens. llShadowColor opens textStyleLayout.
        int[][] tools = {{R.id.llFont, R.id.llFontLayout}, {R.id.btn_textColor, R.id.llColorMultiLayout},
                {R.id.llShadowColor, R.id.textStyleLayout}, {R.id.llTextColor, R.id.llTextColorLayout},
                {R.id.llTextBoldNormal, R.id.llNormalBoldLayout}};
        for (int[] tool : tools) {
            screen.findViewById(tool[0]).performClick();
            idle();
            for (int[] other : tools) {
                // other == tool compares the arrays themselves, so only the clicked tool's own
                // panel must be VISIBLE and every other panel GONE.
                assertEquals(other == tool ? View.VISIBLE : View.GONE, screen.findViewById(other[1]).getVisibility());
            }
        }
        int[][] styles = {{R.id.tvBold, Typeface.BOLD}, {R.id.tvItalic, Typeface.ITALIC},
                {R.id.tvBItalic, Typeface.BOLD_ITALIC}, {R.id.tvNormal, Typeface.NORMAL}};
        for (int[] style : styles) {
            screen.findViewById(style[0]).performClick();
            // Each style button sets a typeface whose style constant matches it, ending back on
            // NORMAL.
            assertEquals(style[1], text(screen).getTypeface().getStyle());
        }
        // Add text hides the style panel and brings the text dialog back.
        screen.findViewById(R.id.llAddText).performClick();
        idle();
        assertEquals(View.GONE, screen.findViewById(R.id.llNormalBoldLayout).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withNoTextDoneCancelAndBackReturnNothing() {
        TextActivity done = open("   ");
        // Spaces alone trim to empty text.
        assertEquals("", text(done).getText().toString());
        done.findViewById(R.id.img_done).performClick();
        assertTrue(done.isFinishing());
        // Done with empty text finishes with RESULT_CANCELED and writes no Text_1.png.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(done).getResultCode());
        assertFalse(new File(done.getFilesDir(), "Text_1.png").exists());

        TextActivity cancelled = Robolectric.setupActivity(TextActivity.class);
        // Cancel on the first dialog, before any text exists, closes the whole screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_cancel).performClick();
        assertTrue(cancelled.isFinishing());

        // With text, the text opens the dialog again, and cancel there keeps the screen.
        TextActivity back = open("Hi");
        // Tapping the text reopens the dialog. A cancel there keeps the screen open because text
        // is already set.
        text(back).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.rl_cancel).performClick();
        assertFalse(back.isFinishing());
        back.findViewById(R.id.img_back).performClick();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        // Back ends with RESULT_CANCELED and no result intent.
        assertNull(shadowOf(back).getResultIntent());
    }
}
