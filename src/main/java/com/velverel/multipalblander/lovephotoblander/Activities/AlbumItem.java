/*
 * Shows one saved picture full size. The picture's path is looked up in the static
 * ActivityAlbum.filelist at the index passed in the "position" extra, so that list must already be
 * filled when this screen opens.
 */
package com.velverel.multipalblander.lovephotoblander.Activities;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.velverel.multipalblander.lovephotoblander.R;

/**
 * Shows one saved picture: the one at the "position" extra in ActivityAlbum's list.
 */
public class AlbumItem extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_item);
        // A missing "position" extra falls back to index 0. BitmapFactory.decodeFile returns null
        // for a file it cannot decode, and the ImageView then shows nothing.
        String path = ActivityAlbum.filelist.get(getIntent().getIntExtra("position", 0));
        ((ImageView) findViewById(R.id.img_album_item)).setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
