/*
 * Shows the files found in a folder named after Glob.app_name at the root of external storage as a
 * two-column grid, or an empty-state image when none are listed. onCreate sets the window flags,
 * initialises the image loader, then the views, then the ads; initView starts the listing, which
 * is posted to the handler and ends by building the adapter over the static filelist. Tapping a
 * cell opens AlbumItem with that cell's position, and pressing back shows the interstitial before
 * the activity finishes.
 */
package com.velverel.multipalblander.lovephotoblander.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.velverel.multipalblander.lovephotoblander.Adapters.GalleryPhotoAdapter;
import com.velverel.multipalblander.lovephotoblander.R;
import com.velverel.multipalblander.lovephotoblander.model.VelveRelBannerad;
import com.velverel.multipalblander.lovephotoblander.model.ZbInterAds;
import com.velverel.multipalblander.lovephotoblander.util.Glob;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

public class ActivityAlbum extends AppCompatActivity {

    RecyclerView recyclerView;
    public static GalleryPhotoAdapter mGalleryPhotoAdapter;
    /**
     * Static and public, so it outlives this instance; it is cleared and refilled on each
     * GetImagesFromSdcard run, in whatever order File.list returns names.
     */
    public static ArrayList<String> filelist = new ArrayList<String>();
    ImageView img_no_found;
    ImageLoader imgLoader;
    /**
     * Created while the activity is constructed on the main thread, so posted Runnables run there
     * after onCreate returns.
     */
    public Handler handler = new Handler();
    VelveRelBannerad velveRelBannerad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.album_layout);
        getSupportActionBar().setTitle("My Creation");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before initView, because setGalleryAdpater hands imgLoader to the adapter.
        initImageLoader();
        initView();
        ZbInterAds.getInstance().LoadBFInterstitial(this);
        NativeAdLayout nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        velveRelBannerad=new VelveRelBannerad();
        velveRelBannerad.loadbannerad(getApplicationContext(),nativeBannerAdContainer);
    }

    private void initView() {
        img_no_found = findViewById(R.id.img_no_found);
        recyclerView = findViewById(R.id.recyclerView);
        GetImagesFromSdcard();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // onBackPressed already runs the interstitial and finish, before super is reached.
        return super.onSupportNavigateUp();
    }


    public void GetImagesFromSdcard() {
        handler.post(new Runnable() {

            @Override
            public void run() {

                filelist.clear();
                // Without both permissions the list stays empty, so the empty-state image is
                // shown.
                if (canReadWritePermission()) {
                    String xFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Glob.app_name;
                    File targetDirectory = new File(xFolder);
                    // list returns null when the folder is missing or unreadable, and only bare
                    // names otherwise; every entry is kept, with no filter on type.
                    String[] files = targetDirectory.list();
                    if (files != null && files.length > 0) {
                        for (String file : files) {
                            // File's string form is its path, so a folder path P and a name a.jpg
                            // give P/a.jpg.
                            String selectedFilePath = targetDirectory + "/" + file;
                            filelist.add(selectedFilePath);
                        }
                    }
                }
                setGalleryAdpater();
            }
        });

    }

    private void setGalleryAdpater() {
        // With zero files no adapter is attached and only img_no_found becomes visible.
        if (filelist.size() > 0) {
            mGalleryPhotoAdapter = new GalleryPhotoAdapter(ActivityAlbum.this, filelist, imgLoader);
            recyclerView.setLayoutManager(new GridLayoutManager(ActivityAlbum.this, 2, GridLayoutManager.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mGalleryPhotoAdapter);
            mGalleryPhotoAdapter.setClickListener(new GalleryPhotoAdapter.GalleryPhotoItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(ActivityAlbum.this, AlbumItem.class);
                    // The index into the static filelist shared with this screen.
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        }
        else {
            img_no_found.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Below API 23 the permissions are granted at install time; from 23 on both WRITE and READ
     * must be granted. Nothing is requested here.
     */
    public boolean canReadWritePermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    private void initImageLoader() {
        imgLoader = ImageLoader.getInstance();
        // Caches in memory and on disc; resetViewBeforeLoading clears a recycled cell before its
        // new image loads, so a stale picture does not show.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(
                new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).build()).build();

        imgLoader.init(config);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, and finish follows it.
        ZbInterAds.getInstance().showFacebookInterstitial();
        finish();
    }
}
