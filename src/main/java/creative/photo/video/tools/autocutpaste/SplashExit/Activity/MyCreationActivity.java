/*
 * Shows the app's saved images from a folder on external storage in a one-column list and lets the
 * user view, share or delete each one, while a Facebook native ad loads into a placeholder.
 * onCreate fills the static IMAGEALLARY through listAllImages and hands that same list to
 * MycreationAdapter. The adapter's callbacks receive a position that indexes this list, so a
 * deletion must change the list and notify the adapter together. Pressing back sets the static
 * flagad as the screen closes.
 */
package creative.photo.video.tools.autocutpaste.SplashExit.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import creative.photo.video.tools.autocutpaste.R;
import creative.photo.video.tools.autocutpaste.SplashExit.Adapter.MycreationAdapter;
import creative.photo.video.tools.autocutpaste.other.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyCreationActivity extends AppCompatActivity implements
        MycreationAdapter.OnrvgalleyItemClick {

    /**
     * Static, so it outlives each instance; onCreate clears it before scanning, because otherwise
     * reopening the screen would add every image again.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<String>();
    public static boolean flagad = false;
    ImageView ivBack;
    RecyclerView rvMyCreation;
    MycreationAdapter creationAdapter;
    private LinearLayout adView;
    private InterstitialAd interstitialAdFB;
    private NativeAd nativeAd;
    private FrameLayout nativeAdContainer;

    /**
     * Scans only the folder's direct entries, walking the array from its last element to its
     * first, so the result is in the reverse of listFiles order. Files of 1024 bytes or less are
     * skipped and only logged. The rest are kept when their path contains .jpg, .png or .jpeg
     * anywhere, not only at the end. A folder that doesn't exist or can't be listed gives null and
     * leaves the list empty.
     */
    private void listAllImages(File folder) {
        String pathFile;
        File[] list = folder.listFiles();
        if (list != null) {
            for (int i = list.length - 1; i >= 0; i--) {
                pathFile = list[i].toString();

                File file = new File(pathFile);
                Log.d(file.length() + "", file.length() + "");
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                        IMAGEALLARY.add(pathFile);
                    }
                }
                System.out.println(pathFile);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

    @Override
    public void OnGalleyDeleteItemClick(final int position) {
        // The final position is captured when the prompt opens and used later, when YES is tapped.
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(MyCreationActivity.this);
        builderSingle.setMessage("Are you sure you want delete this?");

        builderSingle.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                File file = new File(IMAGEALLARY.get(position));
                if (file.exists()) {
                    file.delete();
                }
                // The entry is removed even when the file was already missing, so the list and the
                // screen stay in step.
                IMAGEALLARY.remove(position);
                // A full refresh is used because every position after the removed one shifts down
                // by one.
                creationAdapter.notifyDataSetChanged();
                if (IMAGEALLARY.size()==0){
                    Toast.makeText(MyCreationActivity.this, "No Image Found..", Toast.LENGTH_SHORT).show();
                }

            }
        });
        builderSingle.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builderSingle.show();
    }

    @Override
    public void OnGalleyImageItemClick(int position) {
        // Shows the tapped image in a borderless, transparent, full-screen dialog; the title
        // feature is requested before setContentView, because requesting it afterwards throws.
        final Dialog dialog = new Dialog(this);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The dialog takes the full display size in pixels.
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.cancel();

        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.setContentView(R.layout.creationzoom);
        dialog.getWindow().setLayout(width, height);
        ImageView ivCreationZoom = (ImageView) dialog.findViewById(R.id.iv_creationzoom);
        // The stored path is parsed as a URI and handed straight to the image view.
        ivCreationZoom.setImageURI(Uri.parse(IMAGEALLARY.get(position)));

        dialog.show();

    }

    @Override
    public void OnGalleyShareItemClick(int position) {

        // Sends the image as a file URI in EXTRA_STREAM, with text naming the app and its Play
        // Store page, and always shows the chooser rather than a default handler.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + this.getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(IMAGEALLARY.get(position))));
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window features come before setContentView, since requesting a feature after
        // content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);

        // Called after setContentView because it looks up the ad placeholder in this layout.
        showNativeAd();
        ivBack = (ImageView) findViewById(R.id.iv_back);

        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The sort runs on the list just cleared, so the displayed order is the one listAllImages
        // produces.
        IMAGEALLARY.clear();
        Collections.sort(IMAGEALLARY);
        // Images are read from a folder named after ImageUtils.app_name at the root of external
        // storage.
        String path = Environment.getExternalStorageDirectory().getPath() + "/" + ImageUtils.app_name + "/";
        File f = new File(path);
        listAllImages(f);
        rvMyCreation = (RecyclerView) findViewById(R.id.rv_mycreation);
        rvMyCreation.setHasFixedSize(true);
        // A span count of 1 makes the grid a single column.
        rvMyCreation.setLayoutManager(new GridLayoutManager(this, 1));

        // The adapter receives the static list itself, so removals made in the delete handler
        // appear after notifyDataSetChanged.
        creationAdapter = new MycreationAdapter(this, this, IMAGEALLARY);
        rvMyCreation.setAdapter(creationAdapter);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super finishes the screen, so the flag records a back press; the back icon
        // calls finish without setting it.
        flagad = true;
    }

    /**
     * The ad placement id comes from the native_fb string resource. On failure the error is only
     * logged and the placeholder keeps its layout contents; on success onAdLoaded builds the ad
     * view inside it.
     */
    public void showNativeAd() {
        nativeAdContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));

        // Set a listener to get notified on changes to the ad's loading state
        // and when users click on the ad.
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
                Log.e("fbnative", error.getErrorMessage() + "");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                // Create native UI using the ad metadata.

                LayoutInflater inflater = LayoutInflater.from(MyCreationActivity.this);
                // Inflated without attaching so the container can be emptied first, which means
                // each successful load replaces any earlier ad view.
                adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);

                if (nativeAdContainer != null) {
                    nativeAdContainer.removeAllViews();
                }

                // Add the Ad view into the ad container.

                nativeAdContainer.addView(adView);
                ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                // Text fields are filled from the loaded ad's metadata, and the icon is downloaded
                // into its view by the SDK helper.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);
                // Add the AdChoices icon
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // The AdChoices view goes into its own container inside the inflated ad layout.
                AdChoicesView adChoicesView = new AdChoicesView(MyCreationActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(
                        nativeAdContainer,
                        clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }
}
