/*
 * The start screen. One button opens DoubleExposureActivity to make a new blend, and the other
 * opens ActivityAlbum to browse the saved pictures.
 */
package com.velverel.multipalblander.lovephotoblander.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velverel.multipalblander.lovephotoblander.R;

/**
 * The start screen: blend two photos, or open the saved ones ("My Creation").
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Each button only starts its screen, and the start screen stays on the back stack beneath
        // it.
        findViewById(R.id.btn_blend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, DoubleExposureActivity.class));
            }
        });
        findViewById(R.id.btn_my_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, ActivityAlbum.class));
            }
        });
    }
}
