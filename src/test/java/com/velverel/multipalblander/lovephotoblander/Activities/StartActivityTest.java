/*
 * Robolectric tests check where the start screen's two buttons lead and that screens with an ad
 * banner place open with it empty, since no ad ever loads.
 */
package com.velverel.multipalblander.lovephotoblander.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.velverel.multipalblander.lovephotoblander.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void buttonsOpenTheBlenderAndMyCreation() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.btn_blend).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next check sees only the
        // second click's intent.
        assertEquals(DoubleExposureActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.btn_my_creation).performClick();
        assertEquals(ActivityAlbum.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    /** The ad network never fills: the screens that load ads open, with their banner place empty. */
    @Test
    public void screensWithAdsOpenWithAnEmptyBanner() {
        // Gives the editor, one of the screens opened below, a small picture to open on.
        DoubleExposureActivity.bitmap1 = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (Class<? extends Activity> screen : new Class[]{ActivityAlbum.class, ImageEditingAcvitity.class, TextActivity.class}) {
            Activity activity = Robolectric.setupActivity(screen);
            // Zero children in native_banner_ad_container means nothing was put in the banner
            // place.
            assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_banner_ad_container)).getChildCount());
        }
    }
}
