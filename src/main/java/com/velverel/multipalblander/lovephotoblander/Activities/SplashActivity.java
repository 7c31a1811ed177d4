/*
 * Shows a full-screen splash layout, asks ZbInterAds to load an interstitial, and after five
 * seconds moves on to StartActivity. On API 23 and above, the route first checks and if needed
 * requests read storage, set wallpaper and write storage. The result callback starts StartActivity
 * whether or not the permissions were granted, but it calls the interstitial show method only when
 * all three were granted. onDestroy clears the pending delayed callback.
 */
package com.velverel.multipalblander.lovephotoblander.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velverel.multipalblander.lovephotoblander.R;
import com.velverel.multipalblander.lovephotoblander.model.ZbInterAds;

public class SplashActivity extends Activity {

    /**
     * Ties requestPermission to the matching case in onRequestPermissionsResult; results carrying
     * any other code fall through the switch untouched.
     */
    final static int PERMISSIONS_MULTIPLE_REQUEST = 143;
    /**
     * Created on the thread building the activity, so the delayed Runnable runs on the main thread
     * where startActivity and permission requests are made.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_splash);
        ZbInterAds.getInstance().LoadBFInterstitial(SplashActivity.this);
        handler.postDelayed(new Runnable() {
            // Using handler with postDelayed called runnable run method

            @Override
            public void run() {
                checkAndroidVersion();
            }
        }, 5 * 1000); // wait for 5 seconds
    }


    /**
     * Runtime permissions exist only from API 23 (M); below it the manifest permissions are held
     * from install, so StartActivity opens directly.
     */
    private void checkAndroidVersion() {
        int API = Build.VERSION.SDK_INT;
        if (API >= Build.VERSION_CODES.M) {
            checkPermission();
        } else {
            startActivity(new Intent(SplashActivity.this, StartActivity.class));
            finish();
            ZbInterAds.getInstance().showFacebookInterstitial();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkPermission() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals 0 only when all
        // three are granted; one denial gives -1 and two give -2.
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) + ContextCompat
                .checkSelfPermission(getApplicationContext(), Manifest.permission.SET_WALLPAPER) + ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                != PackageManager.PERMISSION_GRANTED) {
            // Both branches end in the same requestPermission call, so the rationale check changes
            // nothing about what happens next.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SET_WALLPAPER) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                int API_CHECK = Build.VERSION.SDK_INT;
                if (API_CHECK >= Build.VERSION_CODES.M)
                    requestPermission();
            } else {
                int API = Build.VERSION.SDK_INT;
                if (API >= Build.VERSION_CODES.M)
                    requestPermission();
            }
        } else {
            // Calling finish right after startActivity removes the splash from the back stack, so
            // Back from StartActivity does not return here.
            startActivity(new Intent(SplashActivity.this, StartActivity.class));
            finish();
            ZbInterAds.getInstance().showFacebookInterstitial();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_MULTIPLE_REQUEST:
                // Indices 0 to 2 follow the order of the array built in requestPermission.
                if (grantResults.length > 0) {
                    boolean readExtenalStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean setWallpaper = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean storageWrite = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    if (readExtenalStorage && setWallpaper && storageWrite) {
                        startActivity(new Intent(SplashActivity.this, StartActivity.class));
                        finish();
                        ZbInterAds.getInstance().showFacebookInterstitial();
                    } else {
                        // Without them the app still opens: the album stays empty and a save
                        // says that it failed.
                        startActivity(new Intent(SplashActivity.this, StartActivity.class));
                        finish();
                    }
                } else {
                    // An empty result array means the request was interrupted before an answer, so
                    // the same three permissions are asked for again.
                    int API = Build.VERSION.SDK_INT;
                    if (API >= Build.VERSION_CODES.M)
                        requestPermission();
                }
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    void requestPermission() {
        // This order fixes which grantResults index holds which permission in
        // onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSIONS_MULTIPLE_REQUEST);
    }


    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, including the five-second Runnable, so
        // checkAndroidVersion cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
