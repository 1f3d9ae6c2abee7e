/*
 * Runs a full-screen crop screen for the image held in the static ImageEdit.bmp. onCreate loads an
 * interstitial ad, binds the views and hands that bitmap to a CropImageView. Nine tiles pick the
 * crop frame: each tap clears every tile's highlight through manageColorFilter, tints the chosen
 * tile with the accent color and sets the matching mode or custom ratio. Done writes the cropped
 * bitmap back into ImageEdit.bmp, returns RESULT_OK and then shows the ad if one has loaded, while
 * Cancel or Back close with no result.
 */
package creative.photo.video.tools.autocutpaste.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.isseiaoki.simplecropview.CropImageView;

import creative.photo.video.tools.autocutpaste.R;

/**
 * Acts as the click listener for every tile and button, so all taps reach onClick and are told
 * apart by view id.
 */
public class CropActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shows the image and the movable frame; bindViews first sets its crop mode to FREE.
     */
    CropImageView cropView;
    /**
     * Google interstitial built in initAdmobInterstitial; it is null until then, which
     * loadAdmobInterstitial and showAdmobIntrestitial both check for.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    /**
     * The ll_ views are the tile icons, highlighted with a color filter; Done, Cancel and the two
     * rotate buttons each have their own case in onClick.
     */
    private ImageView buttonCancel, buttonDone, buttonRotateLeft, buttonRotateRight, ll_free, ll_Original, ll_1_1, ll_3_4, ll_4_3, ll_4_6, ll_6_4, ll_9_16, ll_16_9;
    /**
     * Labels under the tiles: white when unselected and accent-colored when selected.
     */
    private TextView tv_free, tv_Original, tv_1_1, tv_3_4, tv_4_3, tv_4_6, tv_6_4, tv_9_16, tv_16_9;
    /**
     * Reference to ImageEdit.bmp taken in onCreate and given to the crop view.
     */
    private Bitmap bitmap;
    /**
     * Clickable tile containers; their ids are the tile cases in onClick.
     */
    private LinearLayout lll_free, lll_Original, lll_1_1, lll_3_4, lll_4_3, lll_4_6, lll_6_4, lll_9_16, lll_16_9;

    /**
     * Must run after setContentView. Finds every view and registers this activity on the nine
     * tiles and four buttons; if any lookup yields null, the next call throws, and onCreate turns
     * that into a toast and finish.
     */
    private void bindViews() {
        cropView = (CropImageView) findViewById(R.id.cropImageView);
        lll_free = findViewById(R.id.lll_free);
        lll_free.setOnClickListener(this);
        lll_Original = findViewById(R.id.lll_Original);
        lll_Original.setOnClickListener(this);
        lll_1_1 = findViewById(R.id.lll_1_1);
        lll_1_1.setOnClickListener(this);
        lll_3_4 = findViewById(R.id.lll_3_4);
        lll_3_4.setOnClickListener(this);
        lll_4_3 = findViewById(R.id.lll_4_3);
        lll_4_3.setOnClickListener(this);
        lll_4_6 = findViewById(R.id.lll_4_6);
        lll_4_6.setOnClickListener(this);
        lll_6_4 = findViewById(R.id.lll_6_4);
        lll_6_4.setOnClickListener(this);
        lll_9_16 = findViewById(R.id.lll_9_16);
        lll_9_16.setOnClickListener(this);
        lll_16_9 = findViewById(R.id.lll_16_9);
        lll_16_9.setOnClickListener(this);

        ll_free = findViewById(R.id.ll_free);
        ll_Original = findViewById(R.id.ll_Original);
        ll_1_1 = findViewById(R.id.ll_1_1);
        ll_3_4 = findViewById(R.id.ll_3_4);
        ll_4_3 = findViewById(R.id.ll_4_3);
        ll_4_6 = findViewById(R.id.ll_4_6);
        ll_6_4 = findViewById(R.id.ll_6_4);
        ll_9_16 = findViewById(R.id.ll_9_16);
        ll_16_9 = findViewById(R.id.ll_16_9);

        tv_free = findViewById(R.id.tv_free);
        tv_Original = findViewById(R.id.tv_Original);
        tv_1_1 = findViewById(R.id.tv_1_1);
        tv_3_4 = findViewById(R.id.tv_3_4);
        tv_4_3 = findViewById(R.id.tv_4_3);
        tv_4_6 = findViewById(R.id.tv_4_6);
        tv_6_4 = findViewById(R.id.tv_6_4);
        tv_9_16 = findViewById(R.id.tv_9_16);
        tv_16_9 = findViewById(R.id.tv_16_9);

        // Runs only after all ll_ and tv_ views are found, because it dereferences each one. FREE
        // is then highlighted so the starting tile matches the starting mode, as in the lll_free
        // case.
        manageColorFilter();
        ll_free.setColorFilter(getResources().getColor(R.color.colorAccent));
        tv_free.setTextColor(getResources().getColor(R.color.colorAccent));
        cropView.setCropMode(CropImageView.CropMode.FREE);

        buttonDone = (ImageView) findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(this);
        buttonCancel = (ImageView) findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(this);
        buttonRotateLeft = (ImageView) findViewById(R.id.buttonRotateLeft);
        buttonRotateLeft.setOnClickListener(this);
        buttonRotateRight = (ImageView) findViewById(R.id.buttonRotateRight);
        buttonRotateRight.setOnClickListener(this);

    }

    /**
     * Creates the ad with its unit id from a string resource but does not load it;
     * loadAdmobInterstitial must follow.
     */
    private void initAdmobInterstitial(Context mContext) {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getResources().getString(R.string.interstitial_full_screen));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Requests the next ad as soon as one closes, so a later show call has a fresh one
                // ready.
                loadAdmobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Starts an asynchronous load; the null check turns a call made before initAdmobInterstitial
     * into a no-op.
     */
    private void loadAdmobInterstitial() {
        if (mInterstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Resets all nine tiles to unselected, with no tint on the icons and white labels. Each
     * selection calls this first, so exactly one tile ends up highlighted.
     */
    private void manageColorFilter() {
        ll_free.setColorFilter(null);
        ll_Original.setColorFilter(null);
        ll_1_1.setColorFilter(null);
        ll_3_4.setColorFilter(null);
        ll_4_3.setColorFilter(null);
        ll_4_6.setColorFilter(null);
        ll_6_4.setColorFilter(null);
        ll_9_16.setColorFilter(null);
        ll_16_9.setColorFilter(null);

        tv_free.setTextColor(getResources().getColor(R.color.white));
        tv_Original.setTextColor(getResources().getColor(R.color.white));
        tv_1_1.setTextColor(getResources().getColor(R.color.white));
        tv_3_4.setTextColor(getResources().getColor(R.color.white));
        tv_4_3.setTextColor(getResources().getColor(R.color.white));
        tv_4_6.setTextColor(getResources().getColor(R.color.white));
        tv_6_4.setTextColor(getResources().getColor(R.color.white));
        tv_9_16.setTextColor(getResources().getColor(R.color.white));
        tv_16_9.setTextColor(getResources().getColor(R.color.white));
    }


    @Override
    public void onBackPressed() {
        // Delegates to the default, which closes without setResult, the same as Cancel.
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

        // Any Exception or Error from a tap, such as a failed crop, is reported in a toast. The tap
        // then has no effect and the screen stays open, so another mode or Cancel can be chosen.
        try {
            switch (view.getId()) {
                case R.id.buttonDone:
                    // Replaces the shared bitmap with the framed area. If getCroppedBitmap throws,
                    // the assignment never happens, so ImageEdit.bmp keeps the old image.
                    ImageEdit.bmp = cropView.getCroppedBitmap();
                    setResult(RESULT_OK);
                    finish();
                    // The ad, if loaded, is shown after finish has been requested; with no loaded
                    // ad, nothing more happens.
                    showAdmobIntrestitial();
                    break;
                case R.id.buttonCancel:
                    // No setResult call here, so the caller gets the default canceled result and
                    // ImageEdit.bmp stays as it was.
                    finish();
                    break;

                case R.id.buttonRotateLeft:
                    // ROTATE_M90D turns the image by minus 90 degrees, the opposite way to the
                    // right button's ROTATE_90D.
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;

                case R.id.lll_free:
                    manageColorFilter();
                    ll_free.setColorFilter(getResources().getColor(R.color.colorAccent));
                    tv_free.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case R.id.lll_Original:
                    manageColorFilter();
                    ll_Original.setColorFilter(getResources().getColor(R.color.colorAccent));
                    tv_Original.setTextColor(getResources().getColor(R.color.colorAccent));
                    // FIT_IMAGE keeps the frame at the image's own aspect ratio, so a 1200x800
                    // photo gets a 3:2 frame.
                    cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case R.id.lll_1_1:
                    manageColorFilter();
                    ll_1_1.setColorFilter(getResources().getColor(R.color.colorAccent));
                    tv_1_1.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.lll_3_4:
                    manageColorFilter();
                    ll_3_4.setColorFilter(getResources().getColor(R.color.colorAccent));
                    tv_3_4.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.lll_4_3:
                    manageColorFilter();
                    ll_4_3.setColorFilter(getResources().getColor(R.color.colorAccent));
                    tv_4_3.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.lll_4_6:
                    manageColorFilter();
                    ll_4_6.setColorFilter(getResources().getColor(R.color.colorAccent));
                    tv_4_6.setTextColor(getResources().getColor(R.color.colorAccent));
                    // Custom width-to-height ratio of 4:6 gives a portrait frame: a frame 400 px
                    // wide is 600 px tall. The next case swaps the numbers for a landscape frame.
                    cropView.setCustomRatio(4, 6);

                    break;
                case R.id.lll_6_4:
                    manageColorFilter();
                    ll_6_4.setColorFilter(getResources().getColor(R.color.colorAccent));
                    tv_6_4.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCustomRatio(6, 4);
                    break;
                case R.id.lll_9_16:
                    manageColorFilter();
                    ll_9_16.setColorFilter(getResources().getColor(R.color.colorAccent));
                    tv_9_16.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.lll_16_9:
                    manageColorFilter();
                    ll_16_9.setColorFilter(getResources().getColor(R.color.colorAccent));
                    tv_16_9.setTextColor(getResources().getColor(R.color.colorAccent));
                    cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;

            }
        } catch (Exception | Error e) {
            Toast.makeText(this, "Could not crop this image", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView. Together with the flag, it removes
        // the title and status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop);

        // The ad is set up before the try block, so it is requested even if binding fails.
        initAdmobInterstitial(this);
        loadAdmobInterstitial();

        // If bindViews or the image fails, the screen closes with no result, so the editor keeps
        // its background and Done can never return a half-made crop.
        try {
            bindViews();
            bitmap = ImageEdit.bmp;
            // Loads the image only when the view does not already hold one.
            if (cropView.getImageBitmap() == null) {
                cropView.setImageBitmap(bitmap);
            }
        } catch (Exception | Error e) {
            Toast.makeText(this, "Could not crop this image", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    /**
     * Shows the ad only once it has finished loading; otherwise the call does nothing.
     */
    private void showAdmobIntrestitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


}
