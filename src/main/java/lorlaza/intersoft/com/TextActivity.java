/*
 * Screen for composing a single text label that is returned to the caller as an image. The user
 * types the text in a dialog, sets its size with a seek bar, its font from a horizontal list of
 * asset fonts and its color from a picker, and every change is applied to txt_main at once. Done
 * renders txt_main's drawing cache to a PNG in external storage and returns the path as the
 * activity result; cancel returns RESULT_CANCELED. A banner ad and an interstitial are set up
 * after the views, and most buttons call ShowAdvt, which shows the interstitial on every third
 * call once one is loaded.
 */
package lorlaza.intersoft.com;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.drakeet.materialdialog.MaterialDialog;

import lorlaza.intersoft.com.colorpicker.ColorPickerDialog;
import lorlaza.intersoft.com.photohoarding.R;
import lorlaza.intersoft.com.photohoarding.Utils;
import lorlaza.intersoft.com.view.HorizontalListView;

public class TextActivity extends BaseActivity {

    /**
     * Serves both as the live preview and as the source of the saved bitmap.
     */
    private TextView txt_main;
    private ImageView img_cancel, img_done;
    private FrameLayout frame_size, frame_Style;

    private LinearLayout lin_edit, lin_textsize, lin_textStyle, lin_textcolor;
    private HorizontalListView lv_font;
    private ArrayList<FontModelClass> array_data = new ArrayList<FontModelClass>();
    private FontAdapter fontAdapter;
    private SeekBar slider_text_size;
    /**
     * Starts black; it seeds the color picker and is updated on each selection, so the picker
     * reopens on the last chosen color.
     */
    private int ColorVal = Color.BLACK;

    //Google advertise
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Created with the activity, so it posts to the main thread; onDestroy removes everything
     * still queued on it.
     */
    private final Handler handler = new Handler();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        // Views are bound before ads load, because LoadAdvt looks up the banner in the layout set
        // just above.
        SetContent();
        LoadAdvt();

    }

    private void SetContent() {

        txt_main = findViewById(R.id.txt_main);
        // Enabled here so SaveText can read the rendered text as a bitmap.
        txt_main.setDrawingCacheEnabled(true);
        txt_main.setAlpha(0.9f);
        img_done = findViewById(R.id.img_done);
        img_cancel = findViewById(R.id.img_cancel);
        frame_size = findViewById(R.id.frame_size);
        frame_Style = findViewById(R.id.frame_Style);
        lin_edit = findViewById(R.id.lin_edit);


        lin_textsize = findViewById(R.id.lin_textsize);
        lin_textStyle = findViewById(R.id.lin_textStyle);
        lin_textcolor = findViewById(R.id.lin_textcolor);
        slider_text_size = findViewById(R.id.slider_text_size);


        slider_text_size.setProgress(slider_text_size.getProgress());
        // TextView.setTextSize(float) uses sp, so the text size follows the slider's starting
        // progress from the layout, e.g. 20 gives 20sp; a progress of 0 makes the text zero-sized.
        txt_main.setTextSize(slider_text_size.getProgress());
        slider_text_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the same mapping while dragging: each progress step is one sp.
                txt_main.setTextSize(progress);
                txt_main.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // A single listener serves all these views and dispatches on the view id.
        lin_edit.setOnClickListener(mClicklListner);
        lin_textsize.setOnClickListener(mClicklListner);
        lin_textStyle.setOnClickListener(mClicklListner);
        lin_textcolor.setOnClickListener(mClicklListner);
        img_done.setOnClickListener(mClicklListner);
        img_cancel.setOnClickListener(mClicklListner);
        lin_textcolor.setOnClickListener(mClicklListner);

        lv_font = findViewById(R.id.listView);
        fontAdapter = new FontAdapter(getActivity());
        lv_font.setAdapter(fontAdapter);
        // pos indexes array_data, which matches the rows the adapter shows because AddFont fills
        // both from the same entries.
        lv_font.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

                try {
                    // getNormal returns null when the asset cannot load, and that value is applied
                    // as is.
                    txt_main.setTypeface(getNormal(getActivity(), array_data.get(pos).FontName));
                    txt_main.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


        // Runs after the adapter exists, because AddFont hands the font list to it.
        AddFont();
    }


    /**
     * Wraps each font file name from Utils.getAssetFontArray in a model with the fixed "W" label
     * and passes the list to the adapter. array_data is appended to, so a second call would list
     * every font twice; SetContent calls it once.
     */
    private void AddFont() {
        ArrayList<String> array_font = new ArrayList<String>();
        array_font.addAll(Utils.getAssetFontArray(getActivity()));

        for (int i = 0; i < array_font.size(); i++) {

            array_data.add(new FontModelClass(array_font.get(i), "W"));

        }

        fontAdapter.addAll(array_data);
    }


    /**
     * Same lookup as FontAdapter.getNormal: loads "fonts/" plus the given name from assets and
     * returns null on failure.
     */
    public Typeface getNormal(Context c, String FontNameWithExt) {
        Typeface FontType = null;
        try {
            FontType = Typeface.createFromAsset(c.getAssets(), "fonts/" + FontNameWithExt);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return FontType;
    }


    /**
     * Renders txt_main to a PNG, sets the activity result and finishes. Success returns RESULT_OK
     * with the file's absolute path under the "image" extra; any exception closes the stream if it
     * was opened and returns RESULT_CANCELED instead.
     */
    private void SaveText() {


        txt_main.setDrawingCacheEnabled(true);
        FileOutputStream out = null;
        try {
            txt_main.buildDrawingCache();
            // If the view has no drawable size this can be null; the compress call below would
            // then throw, and the catch returns RESULT_CANCELED.
            Bitmap tempBMP = txt_main.getDrawingCache();


            String filename = "textbitmap.png";
            // Writes to the external storage root under a fixed name, so each save overwrites the
            // previous file.
            File sd = Environment.getExternalStorageDirectory();
            File dest = new File(sd, filename);
            out = new FileOutputStream(dest);
            tempBMP.compress(Bitmap.CompressFormat.PNG, 100, out);

            // The result is only set here; the caller receives it after finish().
            if (Utils.IsValidString(dest.getAbsolutePath()) && tempBMP != null) {
                Intent intent = new Intent();
                intent.putExtra("image", dest.getAbsolutePath());
                setResult(RESULT_OK, intent);


            } else {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
            }
            // The stream is flushed and closed before finish(), so the file is complete by the
            // time the caller can read the path.
            out.flush();
            out.close();
            // The PNG is already written by this point, so the view's drawing cache is no longer
            // needed.
            txt_main.destroyDrawingCache();
            finish();

        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();

        }

    }

    /**
     * Handles taps on the toolbar views; each case except edit and done first calls ShowAdvt.
     */
    public View.OnClickListener mClicklListner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Size and style panels share space: showing one hides the other.
                case R.id.lin_textsize:
                    ShowAdvt();
                    frame_size.setVisibility(View.VISIBLE);
                    frame_Style.setVisibility(View.GONE);
                    break;

                case R.id.lin_textStyle:
                    ShowAdvt();
                    frame_size.setVisibility(View.GONE);
                    frame_Style.setVisibility(View.VISIBLE);
                    break;


                case R.id.lin_edit:

                    // A preview still holding the placeholder "Enter Your Text" (any case) is
                    // cleared, so the dialog opens empty and shows its hint. The clearing happens
                    // before the dialog, so cancelling it leaves the preview blank.
                    if (Utils.IsValidString(txt_main.getText().toString())) {
                        if (txt_main.getText().toString().equalsIgnoreCase("Enter Your Text")) {

                            txt_main.setText("");
                        }
                    }


                    // A fresh EditText is built on each tap, prefilled with the current preview
                    // text.
                    final EditText contentView = new EditText(getActivity());
                    contentView.setHint("Enter Your Text");
                    contentView.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    try {
                        if (Utils.IsValidString(txt_main.getText().toString())) {
                            contentView.setText(txt_main.getText());
                        } else {
                            contentView.setText("");
                        }
                    } catch (Exception e) {
                        contentView.setText("");
                        e.printStackTrace();
                    }

                    final MaterialDialog mMaterialDialog = new MaterialDialog(getActivity());
                    mMaterialDialog.setTitle("Add Text");
                    // OK copies the typed text into the preview, or clears it when the input is
                    // not accepted as valid.
                    mMaterialDialog.setPositiveButton("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                if (Utils.IsValidString(contentView.getText().toString())) {
                                    txt_main.setText(contentView.getText());
                                } else {
                                    txt_main.setText("");
                                }
                            } catch (Exception e) {
                                txt_main.setText("");
                                e.printStackTrace();
                            }

                            mMaterialDialog.dismiss();
                        }
                    });
                    // Cancel only closes the dialog; the preview keeps whatever it held after the
                    // placeholder check.
                    mMaterialDialog.setNegativeButton("CANCEL", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                        }
                    });

                    mMaterialDialog.setContentView(contentView);
                    mMaterialDialog.show();


                    break;

                // Returns RESULT_CANCELED without saving anything.
                case R.id.img_cancel:
                    ShowAdvt();
                    Intent intent = new Intent();
                    setResult(RESULT_CANCELED, intent);
                    finish();


                    break;

                case R.id.img_done:

                    // Saving needs text that Utils.IsValidString accepts; otherwise only a toast
                    // appears. ShowAdvt may queue an ad 500 ms later, but SaveText finishes the
                    // activity, and onDestroy drops that queued ad.
                    if (Utils.IsValidString(txt_main.getText().toString())) {
                        ShowAdvt();
                        SaveText();
                    } else {
                        Toast.makeText(getActivity(), "Please enter your text", Toast.LENGTH_SHORT).show();
                    }


                    break;

                case R.id.lin_textcolor:
                    ShowAdvt();
                    showTextColorPickerDialog();
                    break;
            }

        }
    };


    /**
     * Opens the picker on ColorVal; each chosen color is stored and applied to the preview
     * straight away.
     */
    private void showTextColorPickerDialog() {
        ColorPickerDialog cpd = new ColorPickerDialog(this, ColorVal, new ColorPickerDialog.OnColorSelectedListener() {


            @Override
            public void onColorSelected(int color) {


                ColorVal = color;
                txt_main.setTextColor(ColorVal);
                txt_main.invalidate();

            }
        });
        cpd.show();
    }


    //For google advertise//
    private void LoadAdvt() {

        // Loads the banner once and creates the interstitial, which loads now and again after
        // every close. If any step throws, the rest is skipped; mInterstitialAd may stay null,
        // which ShowAdvt checks for.
        try {
            mAdView = findViewById(R.id.main_adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("521107ABF0804862140261694566FD06")
                    .addTestDevice("8B37860488E3D2E50F3ABFFD92992219")
                    .build();
            mAdView.loadAd(adRequest);

            // Full screen ad
            mInterstitialAd = new InterstitialAd(this);
            // The ad unit id comes from string resources.
            mInterstitialAd.setAdUnitId(getString(R.string.int_ad_unit_id));

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Log.e("onAdClosed", "onAdClosed");
                    // Requests a new ad at once so a later ShowAdvt can find one loaded.
                    requestNewInterstitial();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.e("onAdFailedToLoad", "onAdFailedToLoad");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("onAdLoaded", "onAdLoaded");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Log.e("onAdOpened", "onAdOpened");
                }
            });


            requestNewInterstitial();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the next interstitial; called from LoadAdvt and after each close. A null
     * mInterstitialAd throws here and is caught.
     */
    private void requestNewInterstitial() {
        try {

            AdRequest adRequests = new AdRequest.Builder()
                    .addTestDevice("521107ABF0804862140261694566FD06")
                    .addTestDevice("CC526CFA2F2E9522DE83A0CB92F6A397")
                    .build();

            mInterstitialAd.loadAd(adRequests);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Counts calls only while an interstitial is loaded, and shows it when the count is a multiple
     * of 3. Example: counts 1 and 2 show nothing, 3 shows the ad, 6 shows the next.
     * Utils.AdsCounter is a static field, so the count continues across instances of this screen.
     */
    private void ShowAdvt() {

        try {


            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {

                Utils.AdsCounter++;


                // Show the ad on every third call
                if (Utils.AdsCounter % 3 == 0 || Utils.AdsCounter % 3 == 3) {


                    Log.e("ShowAdvt", "ShowAdvt  1");
                    // The progress dialog covers the 500 ms wait before the ad is shown.
                    progressDialog.show();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            progressDialog.dismiss();

                            // Shown from the posted runnable; onDestroy removes it if the activity
                            // ends first.
                            mInterstitialAd.show();

                        }
                    }, 500);
                }

                Log.e("ShowAdvt", "ShowAdvt  2");
            } else {

                Log.e("ShowAdvt", "ShowAdvt  3");
            }

        } catch (Exception e) {
            Log.e("ShowAdvt", "ShowAdvt  4");
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {

        try {
            if (mAdView != null) {
                // The banner is paused before super.onPause while the screen is hidden.
                mAdView.pause();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mAdView != null) {
                // Resumed after super.onResume, mirroring onPause.
                mAdView.resume();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Destroys the banner before the activity is torn down. The null check covers the case where
     * ad setup failed. An ad still due after done or cancel is dropped with its progress dialog.
     */
    @Override
    public void onDestroy() {

        try {
            handler.removeCallbacksAndMessages(null);
            progressDialog.dismiss();
            if (mAdView != null) {
                mAdView.destroy();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }


}
