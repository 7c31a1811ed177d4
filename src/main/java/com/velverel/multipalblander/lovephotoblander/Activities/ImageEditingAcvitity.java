/*
 * Runs a photo editor over the bitmap held in DoubleExposureActivity.bitmap1. A tapped thumbnail
 * applies a lookup-table color effect on a background task, a seek bar offsets brightness through
 * a color matrix, and a toggle mirrors the image. Stickers, or an image returned by TextActivity,
 * are layered on top as StickerView children of rl_sticker. The sticker in edit mode is tracked in
 * mCurrentView, and the previous one is cleared before a new one is marked. Saving clears that
 * edit mode, snapshots rl_sticker into a bitmap and writes it as a JPEG under external storage.
 */
package com.velverel.multipalblander.lovephotoblander.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.velverel.multipalblander.lovephotoblander.Adapters.EffectAdapterWithRecy;
import com.velverel.multipalblander.lovephotoblander.Adapters.StickerAdapter;
import com.velverel.multipalblander.lovephotoblander.R;
import com.velverel.multipalblander.lovephotoblander.StickerView.StickerView;
import com.velverel.multipalblander.lovephotoblander.model.VelveRelBannerad;
import com.velverel.multipalblander.lovephotoblander.model.ZbInterAds;
import com.velverel.multipalblander.lovephotoblander.util.Glob;
import com.velverel.multipalblander.lovephotoblander.util.ItemClickSupport;
import com.velverel.multipalblander.lovephotoblander.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

public class ImageEditingAcvitity extends Activity {
    /**
     * Static handle to the running instance, assigned in onCreate once the views are wired.
     */
    static public Activity imageEditingAcvitity;
    ImageLoader imageLoader;
    private GPUImageLookupFilter filter;
    private GPUImage gpuImage;

    RelativeLayout rl_effect_on_image,rl_sticker,rl_text,rl_brithness,rl_effect , rl_flip , rl_seek_bar, rl_sticker_emoji;
    ImageView img_save,img_back;
    RecyclerView recyclerView,recyclerViewStickwer;

    /**
     * Click counter for the effect list; each click moves it through 1, 2, 0 and then repeats.
     */
    int check = 0;

    ImageView img_editing_image;
    Dialog dialogSticker;
    SeekBar seebar;

    /**
     * Sticker resources for the third dialog tab, rl_love_3, loaded by love_3.
     */
    int[] emoji = {R.drawable.stick_1, R.drawable.stick_2, R.drawable.stick_3, R.drawable.stick_4, R.drawable.stick_5,
            R.drawable.stick_6, R.drawable.stick_7, R.drawable.stick_8, R.drawable.stick_9, R.drawable.stick_10,
            R.drawable.stick_11, R.drawable.stick_12, R.drawable.stick_13, R.drawable.stick_14, R.drawable.stick_15,R.drawable.stick_16,
            R.drawable.hart_1, R.drawable.hart_2, R.drawable.hart_3, R.drawable.hart_4, R.drawable.hart_5,
            R.drawable.hart_6, R.drawable.hart_7, R.drawable.hart_8, R.drawable.hart_9, R.drawable.hart_10,
            R.drawable.hart_11, R.drawable.hart_12, R.drawable.hart_13, R.drawable.hart_14, R.drawable.hart_15};
    /**
     * Sticker resources for the second dialog tab, rl_love_2, loaded by love_2.
     */
    int[] b_stickwer = {R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3, R.drawable.emoji_4, R.drawable.emoji_5,
            R.drawable.emoji_6, R.drawable.emoji_7, R.drawable.emoji_8, R.drawable.emoji_9, R.drawable.emoji_10,
            R.drawable.emoji_11, R.drawable.emoji_12, R.drawable.emoji_13, R.drawable.emoji_14, R.drawable.emoji_15,R.drawable.emoji_16,
            R.drawable.emoji_17, R.drawable.emoji_18, R.drawable.emoji_19, R.drawable.emoji_20,
            R.drawable.hart_16, R.drawable.hart_17, R.drawable.hart_18, R.drawable.hart_19, R.drawable.hart_20,
            R.drawable.hart_21, R.drawable.hart_22, R.drawable.hart_23, R.drawable.hart_24
    };
    /**
     * Sticker resources for the first dialog tab, rl_love_1, loaded by love_1 and shown by default
     * when the dialog opens.
     */
    int[] love = {
            R.drawable.stick_46, R.drawable.stick_47, R.drawable.stick_48, R.drawable.stick_49, R.drawable.stick_50
            , R.drawable.stick_51, R.drawable.stick_52, R.drawable.stick_53, R.drawable.stick_54, R.drawable.stick_55, R.drawable.stick_56
            , R.drawable.stick_57, R.drawable.stick_58, R.drawable.stick_59, R.drawable.stick_61, R.drawable.stick_62, R.drawable.stick_63
            , R.drawable.stick_64, R.drawable.stick_65, R.drawable.stick_66, R.drawable.stick_67, R.drawable.stick_68, R.drawable.stick_69
    };
    /**
     * Holds the resource ids of whichever sticker tab was loaded last. The grid adapter and its
     * click handler both index into it, so refilling it changes what a tap adds.
     */
    ArrayList<Integer> stickwerArray = new ArrayList<>();
    StickerAdapter stickerAdapter;
    /**
     * Index-aligned with filters_res: entry i is the asset path of the lookup image for the
     * thumbnail at i.
     */
    private ArrayList<String> filters_lookup_res = new ArrayList<>();
    private ArrayList<Integer> filters_res = new ArrayList<>();
    private boolean flagForFlip = true;
    /**
     * The sticker currently in edit mode, or null before the first sticker is added.
     */
    private StickerView mCurrentView;
    /**
     * Every sticker view still on the canvas; a sticker leaves this list when its delete callback
     * fires.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    /**
     * 4x5 color matrix that starts as the identity. Indices 4, 9 and 14 are the constant offsets
     * added to red, green and blue, and setBlackAndWhite rewrites only those three.
     */
    public float[] mainMatrix = {
            1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    };
    VelveRelBannerad velveRelBannerad;

    /**
     * Captured when the activity is constructed. Every effect is computed from this bitmap, so
     * effects replace each other instead of stacking.
     */
    private Bitmap original_img = DoubleExposureActivity.bitmap1;
    private Bitmap filtered_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.image_enditing_layout);
        initView();
        imageEditingAcvitity = this;
        // Preloads the interstitial that the save and back buttons later show.
        ZbInterAds.getInstance().LoadBFInterstitial(this);
        NativeAdLayout adContainer = findViewById(R.id.native_banner_ad_container);
        velveRelBannerad = new VelveRelBannerad();
        velveRelBannerad.loadbannerad(getApplicationContext(), adContainer);

    }


    private void initView(){

        // The image loader must exist before the post-execute step of loadLookupFilters builds the
        // effect adapter with it.
        initImageLoader();
        // The task's post-execute step runs on the main thread only after initView returns, so
        // recyclerView, which is looked up further down, is set by then.
        loadLookupFilters();
        filter = new GPUImageLookupFilter();
        gpuImage = new GPUImage(this);
        rl_effect_on_image = findViewById(R.id.rl_effect_on_image);
        rl_seek_bar = findViewById(R.id.rl_seek_bar);
        seebar = findViewById(R.id.seebar);
        img_save = findViewById(R.id.img_save);
        img_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the active sticker out of edit mode and hides both tool panels before the
                // snapshot is taken.
                resetFocousofStiker();
                rl_effect_on_image.setVisibility(View.INVISIBLE);
                rl_seek_bar.setVisibility(View.INVISIBLE);

                rl_sticker.setDrawingCacheEnabled(true);
                // Copies the cache, because disabling the cache on the next line releases the
                // cached bitmap.
                Bitmap finalBitmap = Bitmap.createBitmap(rl_sticker.getDrawingCache());
                rl_sticker.setDrawingCacheEnabled(false);
                // The result is kept in Glob as well as written to disk; the toast reports whether
                // saveImage succeeded.
                Glob.saveFinal = finalBitmap;
                Toast.makeText(ImageEditingAcvitity.this, saveImage(Glob.saveFinal) ? "Image Save Successfully" : "Image Not Saved", Toast.LENGTH_SHORT).show();
                ZbInterAds.getInstance().showFacebookInterstitial();
            }
        });
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ZbInterAds.getInstance().showFacebookInterstitial();
            }
        });
        seebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Adds 100 before setBlackAndWhite subtracts 255, so the net offset is progress
                // minus 155. Progress 155 leaves colors unchanged; progress 0 darkens each channel
                // by 155.
                setBlackAndWhite(img_editing_image, progress + 100);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                        check++;
                        if (check == 3) {
                            check = 0;
                        }
                        // The position indexes both filter lists; position 0 restores the
                        // unfiltered original.
                        new ApplayFilterFilesTask(position).execute();
                    }
                }
        );
        rl_sticker = findViewById(R.id.rl_sticker);
        rl_effect = findViewById(R.id.rl_effect);
        rl_brithness = findViewById(R.id.rl_brithness);
        rl_text = findViewById(R.id.rl_text);
        rl_sticker_emoji = findViewById(R.id.rl_sticker_emoji);
        rl_flip = findViewById(R.id.rl_flip);
        rl_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_seek_bar.setVisibility(View.INVISIBLE);
                rl_effect_on_image.setVisibility(View.INVISIBLE);
                // Request code 444 is the one onActivityResult checks for the returned text image.
                startActivityForResult(new Intent(getApplicationContext(), TextActivity.class),444);
            }
        });
        img_editing_image = findViewById(R.id.img_editing_image);
        // Shows the base image unfiltered until an effect is picked.
        img_editing_image.setImageBitmap(DoubleExposureActivity.bitmap1);
        img_editing_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the base photo takes the active sticker out of edit mode; returning
                // false leaves the event unconsumed.
                resetFocousofStiker();
                return false;
            }
        });
        rl_sticker_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_seek_bar.setVisibility(View.INVISIBLE);
                rl_effect_on_image.setVisibility(View.INVISIBLE);
                loadStickerDialog();
            }
        });
        rl_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_seek_bar.setVisibility(View.INVISIBLE);
                // Toggles the effect panel. The seek bar panel is hidden first, so the two panels
                // never show together.
                if (rl_effect_on_image.getVisibility() == View.INVISIBLE) {
                    rl_effect_on_image.setVisibility(View.VISIBLE);
                } else {
                    rl_effect_on_image.setVisibility(View.INVISIBLE);
                }
            }
        });

        rl_flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_seek_bar.setVisibility(View.INVISIBLE);
                rl_effect_on_image.setVisibility(View.INVISIBLE);
                // A 180 degree rotation around the Y axis mirrors the view left to right, and 360
                // returns it to the unmirrored look. flagForFlip is true while the image is not
                // mirrored.
                if (flagForFlip) {
                    img_editing_image.setRotationY(180.0f);
                    flagForFlip = false;
                } else {
                    img_editing_image.setRotationY(360.0f);
                    flagForFlip = true;
                }
            }
        });
        rl_brithness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_effect_on_image.setVisibility(View.INVISIBLE);
                // Toggles the brightness seek bar after hiding the effect panel, the reverse of
                // the effect button's logic.
                if (rl_seek_bar.getVisibility() == View.INVISIBLE) {
                    rl_seek_bar.setVisibility(View.VISIBLE);
                } else {
                    rl_seek_bar.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    // Shifts the red, green and blue channels by the given offset
    private void setBlackAndWhite(ImageView im, int val) {
        // Maps val to a channel offset: 100 becomes -155 and 255 becomes 0.
        val = val - 255;
        mainMatrix[4] = val;
        mainMatrix[9] = val;
        mainMatrix[14] = val;
        // The filter is rebuilt on each change so the image picks up the updated matrix.
        im.setColorFilter(new ColorMatrixColorFilter(mainMatrix));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the text screen launched with 444 are handled. The extra "text_path"
        // must name an image file, which is decoded and added as a sticker.
        if (requestCode == 444 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.getExtras() != null && data.getExtras().containsKey("text_path")) {
                    String imagePath = data.getStringExtra("text_path");
                    if (imagePath != null && imagePath.length() != 0) {

                        try {
                            // decodeFile yields null for a missing or undecodable file, and then
                            // nothing is added.
                            Bitmap mBitmap = BitmapFactory.decodeFile(imagePath);
                            if (mBitmap != null) {
                                Log.e("TAG", "decodeFile getHeight is " + mBitmap.getHeight());
                                Log.e("TAG", "decodeFile getHeight is " + mBitmap.getWidth());

                                initBitmapofStiker(mBitmap);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

        }

    }


    /**
     * Wraps a bitmap in a new StickerView that covers rl_sticker, records it in mViews and makes
     * it the sticker in edit mode. A null bitmap does nothing.
     */
    public void initBitmapofStiker(Bitmap mBitmap) {
        if (mBitmap != null) {
            try {


                final StickerView stickerView = new StickerView(this);
                stickerView.setBitmap(mBitmap);


                stickerView.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        // Removes the view from both the tracking list and the layout, so the two
                        // stay in step.
                        mViews.remove(stickerView);
                        rl_sticker.removeView(stickerView);
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {
                        // Moves edit mode from the previous sticker to the one that reported the
                        // edit.
                        mCurrentView.setInEdit(false);
                        mCurrentView = stickerView;
                        mCurrentView.setInEdit(true);

                    }

                    @Override
                    public void onTop(StickerView stickerView) {
                    }
                });


                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // MATCH_PARENT plus centering makes each sticker view span the whole of
                // rl_sticker.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                rl_sticker.addView(stickerView, layoutParams);
                mViews.add(stickerView);
                // Making the new sticker current clears edit mode on the previous one.
                setCurrentEdit(stickerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Leaves mCurrentView pointing at the same sticker; only its edit mode is cleared.
     */
    public void resetFocousofStiker() {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
    }

    /**
     * Clears edit mode on the old sticker before marking the new one, so at most one is marked
     * here. Exceptions are only logged.
     */
    private void setCurrentEdit(StickerView stickerView) {
        try {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }

            mCurrentView = stickerView;
            mCurrentView.setInEdit(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new full-screen sticker picker each time it is opened. The tabs rl_love_1,
     * rl_love_2 and rl_love_3 load the love, b_stickwer and emoji arrays into the same grid.
     */
    private void loadStickerDialog() {
        dialogSticker = new Dialog(this);
        dialogSticker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        double y = displayMetrics.heightPixels;
        double x = displayMetrics.widthPixels;

        dialogSticker.setContentView(R.layout.sticker_dialog_layout);
        // Multiplying by 1.0 sizes the dialog to the full display width and height.
        dialogSticker.getWindow().setLayout((int) (x * 1.0), (int) (y * 1.0));
        dialogSticker.setCanceledOnTouchOutside(true);

        View imgBack = dialogSticker.findViewById(R.id.img_back);
        // Dismisses on any touch event on the back view, not only on a click.
        imgBack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dialogSticker.dismiss();
                return false;
            }
        });
        recyclerViewStickwer = dialogSticker.findViewById(R.id.recyclerView);
        RelativeLayout rl_love_1 = dialogSticker.findViewById(R.id.rl_love_1);
        RelativeLayout rl_love_2 = dialogSticker.findViewById(R.id.rl_love_2);
        RelativeLayout rl_love_3 = dialogSticker.findViewById(R.id.rl_love_3);

        // The first tab is loaded before the dialog is shown, so the grid opens with the love
        // stickers.
        love_1();

        rl_love_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                love_1();
            }
        });
        rl_love_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                love_2();
            }
        });
        rl_love_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                love_3();
            }
        });

        dialogSticker.show();
    }

    /**
     * Replaces the grid contents with b_stickwer in three columns. A tapped cell decodes its
     * drawable into a sticker and closes the dialog.
     */
    private void love_2() {
        stickwerArray.clear();
        for (int integer : b_stickwer) {
            stickwerArray.add(integer);
        }
        stickerAdapter = new StickerAdapter(stickwerArray,imageLoader);
        recyclerViewStickwer.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerViewStickwer.setItemAnimator(new DefaultItemAnimator());
        recyclerViewStickwer.setAdapter(stickerAdapter);
        ItemClickSupport.addTo(recyclerViewStickwer).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                        // Reads stickwerArray at tap time, so the position matches the tab
                        // currently shown.
                        initBitmapofStiker(BitmapFactory.decodeResource(getResources(), stickwerArray.get(position)));
                        dialogSticker.dismiss();
                    }
                }
        );
    }

    /**
     * Same steps as love_2, using the love array.
     */
    private void love_1() {
        stickwerArray.clear();
        for (int integer : love) {
            stickwerArray.add(integer);
        }
        stickerAdapter = new StickerAdapter(stickwerArray,imageLoader);
        recyclerViewStickwer.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerViewStickwer.setItemAnimator(new DefaultItemAnimator());
        recyclerViewStickwer.setAdapter(stickerAdapter);
        ItemClickSupport.addTo(recyclerViewStickwer).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                        initBitmapofStiker(BitmapFactory.decodeResource(getResources(), stickwerArray.get(position)));
                        dialogSticker.dismiss();
                    }
                }
        );
    }

    /**
     * Same steps as love_2, using the emoji array.
     */
    private void love_3() {
        stickwerArray.clear();
        for (int integer : emoji) {
            stickwerArray.add(integer);
        }
        stickerAdapter = new StickerAdapter(stickwerArray,imageLoader);
        recyclerViewStickwer.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerViewStickwer.setItemAnimator(new DefaultItemAnimator());
        recyclerViewStickwer.setAdapter(stickerAdapter);
        ItemClickSupport.addTo(recyclerViewStickwer).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View view) {
                        initBitmapofStiker(BitmapFactory.decodeResource(getResources(), stickwerArray.get(position)));
                        dialogSticker.dismiss();
                    }
                }
        );
    }
    /**
     * Initializes the shared ImageLoader singleton with its default configuration. A failure is
     * only logged, and imageLoader keeps whatever getInstance returned.
     */
    private void initImageLoader()
    {
        try
        {
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Fills the two filter lists off the main thread, then binds the thumbnails to a single-row
     * horizontal grid on the main thread.
     */
    private void loadLookupFilters() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    filters_res.clear();
                    filters_lookup_res.clear();

                    // Builds entries 0 to 20. For i = 3 the thumbnail is Utils.effect_thumb[3] and
                    // the lookup asset is lookupFliter/amatorka_3.png. An exception stops the loop
                    // and leaves the lists partly filled.
                    for (int i = 0; i < 21; i++) {
                        filters_res.add(Utils.effect_thumb[i]);
                        filters_lookup_res.add("lookupFliter/amatorka_" + i + ".png");

                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The adapter shows only filters_res; ApplayFilterFilesTask reads the asset path
                // later at the same index.
                EffectAdapterWithRecy adapter = new EffectAdapterWithRecy(filters_res, imageLoader);
                recyclerView.setLayoutManager(new GridLayoutManager(ImageEditingAcvitity.this, 1, GridLayoutManager.HORIZONTAL, false));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
            }
        }.execute();
    }


    /**
     * Computes the filtered bitmap for one list position in the background and shows it on the
     * main thread.
     */
    private class ApplayFilterFilesTask extends AsyncTask<Void, Void, Bitmap> {
        int position = 1;

        public ApplayFilterFilesTask(int position) {
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                // Position 0 stands for no effect and reuses original_img directly.
                if (position == 0) {
                    filtered_img = original_img;
                } else {
                    // The lookup image for this position is loaded from assets. The filter is
                    // applied to original_img, never to the result shown on screen.
                    filter.setBitmap(Utils.getBitmapFromAsset(getApplicationContext(), filters_lookup_res.get(position)));
                    gpuImage.setImage(original_img);
                    gpuImage.setFilter(filter);
                    filtered_img = gpuImage.getBitmapWithFilterApplied();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the work above throws, filtered_img still holds the previous result, or null
            // before any effect, and that value is returned.
            return filtered_img;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null result leaves the displayed image as it was.
            if (bitmap != null) {
                img_editing_image.setImageBitmap(bitmap);
            }
        }
    }
    /**
     * Writes the bitmap as a quality-100 JPEG into a Glob.app_name folder at the root of external
     * storage, named by the current time to the second. Returns false if any write step throws.
     */
    private boolean saveImage(Bitmap bitmap) {

        File filepath = Environment.getExternalStorageDirectory();
        File dir = new File(filepath.getAbsolutePath() + "/" + Glob.app_name);
        dir.mkdirs();

        // Two saves within the same second get the same name, and the second overwrites the first
        // because FileOutputStream truncates an existing file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + ".jpg";

        File file = new File(dir, imageFileName);
        file.renameTo(file);

        try {

            OutputStream fOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
            fOutputStream.flush();
            fOutputStream.close();
            // Asks the media scanner to index the new file so it appears in gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
