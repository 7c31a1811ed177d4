/*
 * Robolectric tests follow the app's launch. launch resolves the package's launcher intent, checks
 * it names SplashActivity, builds that activity from it and advances the main looper five seconds.
 * screenInFront then takes the next started activity and checks that the splash is finishing. The
 * tests vary only the storage and wallpaper permissions: requested and granted, granted before
 * launch, or answered with one denial. In each case the start screen comes next.
 */
package com.velverel.multipalblander.lovephotoblander.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The order matters: index 2 is WRITE_EXTERNAL_STORAGE, as the first test checks against the
     * splash's request, and each grant-result array below lines up with these names by index.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.SET_WALLPAPER, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application application = RuntimeEnvironment.getApplication();

    /** Starts the launcher's activity as the launcher does and lets the 5 s splash pass. */
    private SplashActivity launch() {
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Guards that the manifest's launcher entry really is the splash, so the tests start where
        // a user would.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return splash;
    }

    private String screenInFront(SplashActivity splash) {
        Intent next = shadowOf(application).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        // getShortClassName gives the name relative to the app's package, hence the leading dot in
        // ".Activities.StartActivity".
        return next.getComponent().getShortClassName();
    }

    /** Also the README's start command: asked, the user taps Allow, and the start screen opens. */
    @Test
    public void launcherAsksThenOpensStartScreen() {
        SplashActivity splash = launch();
        // Proves the splash asked, and asked with WRITE_EXTERNAL_STORAGE third in its list.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[2]);
        shadowOf(application).grantPermissions(PERMISSIONS);
        // Answers as the system would, calling the callback directly with the request code the
        // splash exposes.
        splash.onRequestPermissionsResult(SplashActivity.PERMISSIONS_MULTIPLE_REQUEST, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        String screen = screenInFront(splash);
        // Prints the screen name to the test log.
        System.out.println("Screen in front: " + screen);
        assertEquals(".Activities.StartActivity", screen);
    }

    @Test
    public void alreadyGrantedOpensStartScreenWithoutAsking() {
        shadowOf(application).grantPermissions(PERMISSIONS);
        SplashActivity splash = launch();
        // Null means the splash made no permission request at all when everything was already
        // granted.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertEquals(".Activities.StartActivity", screenInFront(splash));
    }

    @Test
    public void aDenialStillOpensTheStartScreen() {
        SplashActivity splash = launch();
        // The denial is at index 1, SET_WALLPAPER; the start screen still follows.
        splash.onRequestPermissionsResult(SplashActivity.PERMISSIONS_MULTIPLE_REQUEST, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(".Activities.StartActivity", screenInFront(splash));
    }
}
