/*
 * Lets the user type a line of text and style it with a font, a bold or italic style, a solid or
 * two-colour gradient fill, a shadow, a size and an opacity. It then renders the text's container
 * to a PNG in the app's files directory and returns that file's path to the calling activity.
 * onCreate wires every button, colour or font strip and seek bar to handlers, and opens the
 * text-entry dialog straight away. The handlers share a few fields (colours, shadow values, text
 * size, paint mode), and each one repaints the single TextView from them. Tool buttons open one
 * option panel at a time through hideAllViews and showView. Back, or done with empty text, returns
 * no image; done with text saves the file first, then sets the result, then finishes.
 */
package com.velverel.multipalblander.lovephotoblander.Activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.velverel.multipalblander.lovephotoblander.Adapters.ColorsAdapter;
import com.velverel.multipalblander.lovephotoblander.Adapters.FontsAdpater;
import com.velverel.multipalblander.lovephotoblander.Adapters.ShadowAdapter;
import com.velverel.multipalblander.lovephotoblander.R;
import com.velverel.multipalblander.lovephotoblander.model.VelveRelBannerad;
import com.velverel.multipalblander.lovephotoblander.model.ZbInterAds;
import com.velverel.multipalblander.lovephotoblander.progressview.MaterialProgressDialog;
import com.velverel.multipalblander.lovephotoblander.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The activity itself is the click listener for the tool buttons, the done button, the two
 * colour-end buttons and the four style labels; onClick tells them apart by view id.
 */
public class TextActivity extends Activity
        implements View.OnClickListener {
    ImageView btn_multiColor;
    ImageView btn_singleColor;
    CheckBox colorCheckBox;
    ImageLoader imageLoader;
    /**
     * Tool buttons and the five option panels they toggle; hideAllViews reads all five panel
     * fields, so they must be assigned before it first runs.
     */
    LinearLayout btn_textColor, llAddText, llFont, llShadowColor, llTextColor, llTextBoldNormal, llFontLayout,
            llColorMultiLayout, textStyleLayout, llNormalBoldLayout, llTextColorLayout;
    /**
     * Created on first use by setProgress(true) and closed only when non-null.
     */
    MaterialProgressDialog materialProgressDialog;
    private RecyclerView recyclerViewColorGallery;
    private RecyclerView recyclerViewFont;
    private RecyclerView recyclerViewShadowcolorGallery;
    SeekBar seekBarTextSize;
    SeekBar shadowRadiosSeekBar;
    SeekBar shadwoXYSeekBar;
    SeekBar textOpacitySeekBar;
    TextView textView;
    VelveRelBannerad velveRelBannerad;
    private RecyclerView recyclerViewTexturnPattern;
    private ImageView imgSave;
    FrameLayout textviewLayout;
    private Typeface typeface;
    /**
     * Gradient end colours, held as strings from color_data. onCreate sets them from entries 11
     * and 12, and only firstColor is used while solidPaint is true.
     */
    private String firstColor,secondColor;
    /**
     * Colour string used by every setShadowLayer call; it starts as color_data entry 20, so the
     * colour array needs at least 21 entries.
     */
    private String shadowColor;
    ArrayList<String> color_data;
    /**
     * textSize feeds both TextView.setTextSize and the gradient band in paintText; shadowXY is
     * applied as both the x and the y offset, so the shadow only moves along the diagonal.
     */
    private int textSize,shadowXY,shadowRadius;
    /**
     * Chooses which gradient end the colour strip writes: true writes firstColor, false writes
     * secondColor. It only becomes false through btn_multiColor while the checkbox is ticked, and
     * unticking sets it back to true.
     */
    private boolean editingFirstColor;
    /**
     * True means firstColor is painted at both gradient ends, giving a flat colour; ticking the
     * colour checkbox clears it.
     */
    private boolean solidPaint;
    ArrayList<String> font_data;
    TextView tvNormal,tvBold,tvItalic,tvBItalic;

  public TextActivity()
  {
      // Defaults in place before onCreate: text size 30, no shadow offset or blur, the first
      // gradient end selected for editing and solid paint on.
      this.color_data  = new ArrayList<>();
      this.textSize = 30;
      this.shadowXY = 0;
      this.shadowRadius = 0;
      this.editingFirstColor = true;
      this.solidPaint = true;
      this.font_data = new ArrayList<>();
  }

    private void loadFontDialog()
    {

        // A fresh dialog is built on every call; it cannot be closed by back or an outside touch,
        // so only the OK or cancel button closes it.
        final Dialog dialog = new Dialog(this);
        // The no-title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.font_dialog_layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        EditText edt_text = dialog.findViewById(R.id.edt_text);
        // The field starts with whatever the layout gives it, trimmed; the TextView's current text
        // is not copied into it.
        edt_text.setText(edt_text.getText().toString().trim());
        dialog.findViewById(R.id.rl_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // OK replaces the displayed text with the trimmed input, even when that input is
                // empty.
                textView.setText("" + edt_text.getText().toString().trim());
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Cancelling with no text entered leaves the screen
                if (textView.getText().toString().trim().equals("")) {
                    dialog.dismiss();
                    finish();
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // Full screen, and the screen stays on while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_text);
        ZbInterAds.getInstance().LoadBFInterstitial(this);

        NativeAdLayout NativeAdlayout = findViewById(R.id.native_banner_ad_container);
        velveRelBannerad = new VelveRelBannerad();
        velveRelBannerad.loadbannerad(getApplicationContext(),NativeAdlayout);

        // The done button is forced visible and routed to onClick, where the img_done case saves
        // the image.
        this.imgSave = findViewById(R.id.img_done);
        this.imgSave.setVisibility(View.VISIBLE);
        this.imgSave.setOnClickListener(this);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.textviewLayout = findViewById(R.id.textviewLayout);
        this.textView = findViewById(R.id.textView);
        // Tapping the text closes any open panel and reopens the entry dialog; exceptions here are
        // only logged.
        this.textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    hideAllViews(null);
                    loadFontDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        this.llAddText = findViewById(R.id.llAddText);
        this.llFont = findViewById(R.id.llFont);
        this.btn_textColor = findViewById(R.id.btn_textColor);
        this.llShadowColor = findViewById(R.id.llShadowColor);
        this.llTextColor = findViewById(R.id.llTextColor);
        this.llFontLayout = findViewById(R.id.llFontLayout);
        this.llColorMultiLayout = findViewById(R.id.llColorMultiLayout);
        this.textStyleLayout = findViewById(R.id.textStyleLayout);
        this.llNormalBoldLayout = findViewById(R.id.llNormalBoldLayout);
        this.llTextColorLayout = findViewById(R.id.llTextColorLayout);
        this.llTextBoldNormal = findViewById(R.id.llTextBoldNormal);


        this.btn_singleColor = findViewById(R.id.btn_singleColor);
        this.btn_multiColor = findViewById(R.id.btn_multiColor);
        this.llAddText.setOnClickListener(this);
        this.llFont.setOnClickListener(this);
        this.btn_textColor.setOnClickListener(this);
        this.llShadowColor.setOnClickListener(this);
        this.llTextColor.setOnClickListener(this);
        this.llTextBoldNormal.setOnClickListener(this);
        this.btn_singleColor.setOnClickListener(this);
        this.btn_multiColor.setOnClickListener(this);

        this.font_data.clear();
        // Font file names; each one is passed to Typeface.createFromAsset, so every entry must be
        // a path inside the app's assets.
        Collections.addAll(this.font_data, getResources().getStringArray(R.array.FontFamily));


        this.color_data.clear();
        // Colour strings later parsed with Color.parseColor; this one list backs both the
        // text-colour strip and the shadow strip.
        Collections.addAll(this.color_data, getResources().getStringArray(R.array.colorArray));


        this.recyclerViewFont = (RecyclerView) findViewById(R.id.recyclerViewFont);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Each strip below scrolls sideways.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerViewFont.setLayoutManager(llm);
        this.recyclerViewFont.setItemAnimator(new DefaultItemAnimator());
        FontsAdpater myAdapter = new FontsAdpater(this, this.font_data);
        this.recyclerViewFont.setAdapter(myAdapter);
        myAdapter.setClickListener(new FontsAdpater.FontItemClickListener() {
            public void onItemClick(View view, int position) {
                // A new Typeface is loaded from assets on every tap, and setting it without a
                // style drops any bold or italic applied earlier.
                typeface = Typeface.createFromAsset(getAssets(), font_data.get(position));
                textView.setTypeface(typeface);
            }
        });

        this.recyclerViewColorGallery = findViewById(R.id.recyclerViewColorGallery);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerViewColorGallery.setLayoutManager(llm);
        this.recyclerViewColorGallery.setItemAnimator(new DefaultItemAnimator());
        ColorsAdapter colorAdp = new ColorsAdapter(this, this.color_data);
        this.recyclerViewColorGallery.setAdapter(colorAdp);
        colorAdp.setClickListener(new ColorsAdapter.ColorsItemClickListener() {
            public void onItemClick(View view, int position) {
                // The tapped colour goes into whichever end editingFirstColor selects, then the
                // whole fill is repainted. Example: with the checkbox ticked and the second end
                // selected, a tap changes only secondColor and paints firstColor fading into the
                // new colour.
                if (editingFirstColor) {
                    firstColor = color_data.get(position);
                } else {
                    secondColor = color_data.get(position);
                }
                if (solidPaint) {
                    paintText(firstColor, firstColor);
                } else {
                    paintText(firstColor, secondColor);
                }
            }
        });


        // Default gradient ends; they are set before any tap can reach the listener above.
        this.firstColor = this.color_data.get(11);
        this.secondColor = this.color_data.get(12);

        this.recyclerViewShadowcolorGallery = findViewById(R.id.recyclerViewShadowcolorGallery);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerViewShadowcolorGallery.setLayoutManager(llm);
        this.recyclerViewShadowcolorGallery.setItemAnimator(new DefaultItemAnimator());
        ShadowAdapter ShadowAdp = new ShadowAdapter(this, this.color_data);
        this.recyclerViewShadowcolorGallery.setAdapter(ShadowAdp);
        ShadowAdp.setClickListener(new ShadowAdapter.ShadowItemClickListener() {
            public void onItemClick(View view, int position) {
                try {
                    shadowColor = color_data.get(position);
                    // Picking a shadow colour removes the gradient shader and falls back to a flat
                    // firstColor fill. A gradient returns only after a later colour-strip tap or
                    // checkbox click. Radius and offset come from the current seek-bar values.
                    textView.getPaint().setShader(null);
                    textView.setShadowLayer(shadowRadius, shadowXY, shadowXY, Color.parseColor(shadowColor));
                    textView.setTextColor(Color.parseColor(firstColor));
                    textView.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        this.shadowColor = this.color_data.get(20);


        this.recyclerViewTexturnPattern = findViewById(R.id.recyclerViewTexturnPattern);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerViewTexturnPattern.setLayoutManager(llm);
        this.recyclerViewTexturnPattern.setItemAnimator(new DefaultItemAnimator());

        this.seekBarTextSize = findViewById(R.id.seekBarTextSize);
        // All four seek bars share one listener, which tells them apart by view id.
        this.seekBarTextSize.setOnSeekBarChangeListener(this.monSeekBarChangeListener);
        this.textOpacitySeekBar = findViewById(R.id.textOpacitySeekBar);
        this.textOpacitySeekBar.setOnSeekBarChangeListener(this.monSeekBarChangeListener);
        this.shadwoXYSeekBar = findViewById(R.id.shadwoXYSeekBar);
        this.shadwoXYSeekBar.setOnSeekBarChangeListener(this.monSeekBarChangeListener);
        this.shadowRadiosSeekBar = findViewById(R.id.shadowRadiosSeekBar);
        this.shadowRadiosSeekBar.setOnSeekBarChangeListener(this.monSeekBarChangeListener);
        this.colorCheckBox = findViewById(R.id.colorCheckBox);
        // A click listener rather than a checked-change listener, so only a user tap toggles the
        // paint mode; setChecked from code would not fire it.
        this.colorCheckBox.setOnClickListener(this.mOnColorCheckBoxClickListener);

        // Opens the entry dialog as soon as the screen is built. It has to come after the panel
        // lookups, because ShowEdirtextDialog calls hideAllViews, which reads those fields.
        ShowEdirtextDialog();


         // The four style labels go to onClick under cases tvNormal, tvBold, tvItalic and
         // tvBItalic.
         tvNormal = findViewById(R.id.tvNormal);
         tvNormal.setOnClickListener(this);

         tvBold = findViewById(R.id.tvBold);
        tvBold.setOnClickListener(this);

        tvItalic = findViewById(R.id.tvItalic);
        tvItalic.setOnClickListener(this);

        tvBItalic = findViewById(R.id.tvBItalic);
        tvBItalic.setOnClickListener(this);
    }


    public void onClick(View v)
    {
        // Each case returns at once, so at most one branch runs per click.
        switch (v.getId())
        {
            // The two colour-end buttons only act in gradient mode (checkbox ticked). They swap
            // the highlighted drawables and switch which end the colour strip edits.
            case R.id.btn_multiColor:
                if (this.colorCheckBox.isChecked())
                {

                    this.editingFirstColor = false;
                    this.btn_singleColor.setImageResource(R.drawable.btn_color1);
                    this.btn_multiColor.setImageResource(R.drawable.btn_color2_hover);
                    return;
                }
                return;
            case R.id.btn_singleColor:
                if (this.colorCheckBox.isChecked())
                {

                    this.editingFirstColor = true;
                    this.btn_singleColor.setImageResource(R.drawable.btn_color1_hover);
                    this.btn_multiColor.setImageResource(R.drawable.btn_color2);
                    return;
                }
                return;
            case R.id.btn_textColor:
                // Tool buttons close every other visible panel, then fade their own panel in.
                hideAllViews(this.llColorMultiLayout);
                showView(this.llColorMultiLayout);
                return;

            case R.id.img_done:
                // With empty text the activity finishes without calling setResult, so the caller
                // gets the default cancelled result and no file is written.
                if (this.textView.getText().toString().equals(""))
                {
                    finish();
                    return;
                }
                else {
                // file must be assigned before getTextBitmap, which writes to it; the name is
                // fixed, so each save overwrites the previous image.
                file = new File(this.getFilesDir(), "Text_1.png");
                    Intent intent = new Intent();
                    intent.putExtra("text_path", getTextBitmap());
                    // The caller reads the image from the "text_path" extra.
                    setResult(RESULT_OK, intent);
                    finish();
                    // The interstitial is requested after finish(), once the result has already
                    // been set.
                    ZbInterAds.getInstance().showFacebookInterstitial();
                }
                return;

            case R.id.llTextColor:
                try {
                    if (!this.texture_loaded) {
                        texture_loaded = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideAllViews(this.llTextColorLayout);
                showView(this.llTextColorLayout);
                return;

            case R.id.llFont:
                hideAllViews(this.llFontLayout);
                showView(this.llFontLayout);
                return;
            case R.id.llAddText:
                // ShowEdirtextDialog closes all panels before the dialog opens.
                ShowEdirtextDialog();
                return;

            case R.id.llTextBoldNormal:
                hideAllViews(this.llNormalBoldLayout);
                showView(this.llNormalBoldLayout);
                return;

            case R.id.llShadowColor:
                hideAllViews(this.textStyleLayout);
                showView(this.textStyleLayout);
                return;

            case R.id.tvBold:
                // Each style applies on top of the current font.
                this.textView.setTypeface(this.textView.getTypeface(), Typeface.BOLD);
                this.textView.invalidate();
                return;

            case R.id.tvBItalic:
                this.textView.setTypeface(this.textView.getTypeface(), Typeface.BOLD_ITALIC);
                this.textView.invalidate();
                return;
            case R.id.tvItalic:
                this.textView.setTypeface(this.textView.getTypeface(), Typeface.ITALIC);
                this.textView.invalidate();
                return;
            case R.id.tvNormal:
                // Normal loads a fixed asset font, which replaces both the style and any font
                // picked from the font strip.
                this.textView.setTypeface(Typeface.createFromAsset(getAssets(), "Tajawal-Regular.ttf"));
                this.textView.invalidate();
                return;
            default:
        }
    }

    /**
     * Shared path for launch and the add-text button: close every panel, then show a new entry
     * dialog.
     */
    public void ShowEdirtextDialog()
    {
        hideAllViews(null);
        loadFontDialog();
    }

    /**
     * true creates the progress dialog on first use, sets its loader colour and runs it; false
     * closes it only if it was ever created. Failures on either path are logged and swallowed.
     */
    private void setProgress(boolean show) {
        if (show) {
            try {
                if (this.materialProgressDialog == null) {
                    this.materialProgressDialog = new MaterialProgressDialog(this);
                }
                this.materialProgressDialog.setLoaderColor(Color.parseColor("#D32F2F"));
                this.materialProgressDialog.run();
                return;
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            }
        }
        try {
            if (this.materialProgressDialog != null) {
                this.materialProgressDialog.ClosePD();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    private boolean texture_loaded;


    /**
     * Fills the text with the bitmap tiled in both directions; a null bitmap leaves the current
     * shader in place.
     */
    private void updateTextureBitmap(Bitmap patternBitmap) {
        if (patternBitmap != null) {
            try {
                this.textView.getPaint().setShader(new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                this.textView.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Vertical gradient from color1 to color2 across one text-size band
    public void paintText(String color1, String color2) {
        try {
            // Example: textSize 30 gives a gradient from y=30 to y=60 in the TextView's pixel
            // coordinates. Because of CLAMP, rows above 30 take color1 and rows below 60 take
            // color2. Equal colours give a flat fill. Color.parseColor throws on an unrecognised
            // string before setShader runs, so the old shader stays.
            this.textView.getPaint().setShader(new LinearGradient(0.0f, this.textSize * 1, 0.0f, this.textSize * 2, new int[]{Color.parseColor(color1), Color.parseColor(color2)}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP));
            // The stroke width only changes drawing if the paint's style includes a stroke.
            this.textView.getPaint().setStrokeWidth(5.0f);
            this.textView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed() {

        // The cancelled result is set before super.onBackPressed finishes the activity, so the
        // caller receives no path.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
        ZbInterAds.getInstance().showFacebookInterstitial();
    }

    /**
     * Closes any progress dialog first. It then accepts only request code 555 with RESULT_OK and
     * an "edttext_path" extra, whose value becomes the displayed text rather than being read as a
     * file. A null or empty value finishes the activity.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            setProgress(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestCode == 555 && resultCode == RESULT_OK && data != null && data.getExtras() != null && data.getExtras().containsKey("edttext_path")) {
            String edttext_path = data.getStringExtra("edttext_path");
            if (edttext_path == null || edttext_path.length() == 0) {
                finish();
                return;
            }
            try {
                this.textView.setText(edttext_path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Ticked: gradient mode, repainting firstColor to secondColor. Unticked: the first end is
     * reselected and highlighted, solid mode comes back, and the text is repainted flat in
     * firstColor.
     */
    View.OnClickListener mOnColorCheckBoxClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (((CheckBox) v).isChecked()) {
                TextActivity.this.solidPaint = false;
                TextActivity.this.paintText(TextActivity.this.firstColor, TextActivity.this.secondColor);
                return;
            }
            TextActivity.this.editingFirstColor = true;
            TextActivity.this.btn_singleColor.setImageResource(R.drawable.btn_color1_hover);
            TextActivity.this.btn_multiColor.setImageResource(R.drawable.btn_color2);
            TextActivity.this.solidPaint = true;
            TextActivity.this.paintText(TextActivity.this.firstColor, TextActivity.this.firstColor);
        }
    };


    SeekBar.OnSeekBarChangeListener monSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Each bar's progress is converted to its own unit; both shadow bars rebuild the shadow
        // from all three shared shadow fields.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId())
            {
                case R.id.seekBarTextSize:
                    TextActivity.this.textSize = progress;
                    // setTextSize(float) reads the value in sp. The same integer also places the
                    // gradient band in paintText, but the band is only rebuilt on the next colour
                    // change.
                    TextActivity.this.textView.setTextSize(TextActivity.this.textSize);
                    return;
                case R.id.textOpacitySeekBar:
                    try {
                        // Progress is divided by 100, so 0 to 100 maps to alpha 0.0 to 1.0; for
                        // example, 40 gives 0.4.
                        TextActivity.this.textView.setAlpha(progress / 100.0f);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                case R.id.shadwoXYSeekBar:
                    // Integer division: progress 37 gives 37/5 - 10 = -3, and progress 0 gives
                    // -10. Low values push the shadow up and left, and 50 centres it.
                    TextActivity.this.shadowXY = (progress / 5) - 10;
                    TextActivity.this.textView.setShadowLayer(TextActivity.this.shadowRadius, TextActivity.this.shadowXY, TextActivity.this.shadowXY, Color.parseColor(TextActivity.this.shadowColor));
                    TextActivity.this.textView.invalidate();
                    return;
                case R.id.shadowRadiosSeekBar:
                    // Progress 23 gives radius 4 (23/5, truncated); progress 0 to 4 gives radius
                    // 0, which removes the shadow layer.
                    TextActivity.this.shadowRadius = progress / 5;
                    TextActivity.this.textView.setShadowLayer(TextActivity.this.shadowRadius, TextActivity.this.shadowXY, TextActivity.this.shadowXY, Color.parseColor(TextActivity.this.shadowColor));
                    TextActivity.this.textView.invalidate();
                    return;
                default:
                    return;
            }
        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Output file for getTextBitmap, assigned in the img_done case just before the call.
     */
    File file;
    /**
     * Captures the text container through its drawing cache. The container is laid out at origin
     * 0,0 at its measured size, and the cached bitmap is written as PNG, where the quality value
     * 100 has no effect. An IOException is only logged, and the path is returned either way.
     */
    private String getTextBitmap () {
        this.textviewLayout.setDrawingCacheEnabled(true);
        this.textviewLayout.layout(0, 0, this.textviewLayout.getMeasuredWidth(), this.textviewLayout.getMeasuredHeight());
        try {
            FileOutputStream out = new FileOutputStream(file);
            this.textviewLayout.getDrawingCache(true).compress(Bitmap.CompressFormat
                            .PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Utils.refreshdeleteGallery(this, this.file);
        return this.file.getAbsolutePath();
    }

    /**
     * Fades out each of the five option panels that is visible, except skipView; null means all of
     * them. Panels that are already hidden start no animation.
     */
    public void hideAllViews(View skipView) {
        if (skipView != null) {
            if (skipView != this.llColorMultiLayout && this.llColorMultiLayout.getVisibility() == View.VISIBLE) {
                hideView(this.llColorMultiLayout);
            }
            if (skipView != this.llFontLayout && this.llFontLayout.getVisibility() == View.VISIBLE) {
                hideView(this.llFontLayout);
            }
            if (skipView != this.textStyleLayout && this.textStyleLayout.getVisibility() == View.VISIBLE) {
                hideView(this.textStyleLayout);
            }
            if (skipView != this.llNormalBoldLayout && this.llNormalBoldLayout.getVisibility() == View.VISIBLE) {
                hideView(this.llNormalBoldLayout);
            }
            if (skipView != this.llTextColorLayout && this.llTextColorLayout.getVisibility() == View.VISIBLE) {
                hideView(this.llTextColorLayout);
                return;
            }
            return;
        }
        if (this.llColorMultiLayout.getVisibility() == View.VISIBLE) {
            hideView(this.llColorMultiLayout);
        }
        if (this.llFontLayout.getVisibility() == View.VISIBLE) {
            hideView(this.llFontLayout);
        }
        if (this.textStyleLayout.getVisibility() == View.VISIBLE) {
            hideView(this.textStyleLayout);
        }
        if (this.llNormalBoldLayout.getVisibility() == View.VISIBLE) {
            hideView(this.llNormalBoldLayout);
        }
        if (this.llTextColorLayout.getVisibility() == View.VISIBLE) {
            hideView(this.llTextColorLayout);
        }
    }

    public void hideView( final View v)
    {
        // Fades to transparent over 100 ms and sets GONE only when the animation ends, so the view
        // keeps its layout space during the fade.
        v.animate().alpha(0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setVisibility(View.GONE);
            }
        });

    }

    public void showView( final View v)
    {
        // Fades alpha to 1 over 100 ms and sets VISIBLE only in onAnimationEnd. Each call here or
        // in hideView sets a new listener on the view's animator, replacing the one from any
        // earlier call.
        v.animate().alpha(1f).setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setVisibility(View.VISIBLE);
            }
        });
    }

}
