/*
 * Lets the user compose an edited picture from a cutout bitmap, taken from SplashActivity.bitmap
 * into imagestic, layered over a background in imgbg, with both held inside frame_main. Toolbar
 * taps go through onClick, which toggles the asset background strip and the effect strip, or opens
 * the sticker or text dialogs. Each sticker or rendered text becomes a StickerView child of
 * frame_main, tracked in mViews, and mCurrentView is the one in edit state. Saving draws
 * frame_main into a bitmap, trims its transparent margin, writes it as a JPEG to external storage,
 * and stores the path in Globals.url. A timed progress dialog then opens ShareActivity. A gallery
 * pick goes through CropActivity, and the static bmp becomes the new background.
 */
package creative.photo.video.tools.autocutpaste.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.theartofdev.edmodo.cropper.CropImage;

import creative.photo.video.tools.autocutpaste.R;
import creative.photo.video.tools.autocutpaste.Adapters.BgAdapter;
import creative.photo.video.tools.autocutpaste.Adapters.FontList_Adapter;
import creative.photo.video.tools.autocutpaste.Adapters.StickerAdapter;
import creative.photo.video.tools.autocutpaste.Adapters.TExtBg_Adapter;
import creative.photo.video.tools.autocutpaste.Adapters.TExtBg_Adapter2;
import creative.photo.video.tools.autocutpaste.Adapters.TExtColor_Adapter;
import creative.photo.video.tools.autocutpaste.Adapters.TExtShadow_Adapter;
import creative.photo.video.tools.autocutpaste.MyTouch.MultiTouchListener;
import creative.photo.video.tools.autocutpaste.SplashExit.Activity.ShareActivity;
import creative.photo.video.tools.autocutpaste.SplashExit.Activity.SplashActivity;
import creative.photo.video.tools.autocutpaste.SplashExit.global.Globals;
import creative.photo.video.tools.autocutpaste.other.Effect;
import creative.photo.video.tools.autocutpaste.other.FontFace;
import creative.photo.video.tools.autocutpaste.other.ImageUtils;
import creative.photo.video.tools.autocutpaste.view.HorizontalListView;
import creative.photo.video.tools.autocutpaste.view.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Serves as the click listener for every toolbar button and effect thumbnail that bind and
 * bindEffectIcon register, so onClick dispatches purely on view id. Background list items, frame
 * taps and dialog controls use their own listeners.
 */
public class ImageEdit extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code handed to requestPermissions when the save button finds storage write
     * permission missing. create_Save_Image is reached only from onClick, so after the user
     * answers the prompt the picture is saved on the next tap of save.
     */
    private int MY_REQUEST_CODE = 1;

    private ImageView Back, img_non, img_gallary;
    /**
     * The cutout read from SplashActivity.bitmap in onCreate. It has to be set before bind runs,
     * because bind puts it straight into imagestic.
     */
    private Bitmap imgbgbitmap;
    private LinearLayout llbg, backgrounds;
    /**
     * imgbg is the background layer and imagestic the touch-movable cutout above it. Every effect
     * choice is applied to both so they keep the same filter.
     */
    private ImageView imgbg, imagestic;
    private HorizontalScrollView HL_Effact;
    ImageView saveButton;
    /**
     * The composition root. Stickers and text stickers are added as its children, a tap on it
     * clears edit state, and save captures exactly what it draws.
     */
    private FrameLayout frame_main;
    /**
     * The sticker currently in edit state. It stays null until the first sticker or text is added,
     * and setCurrentEdit keeps at most one sticker in edit by clearing the previous one first.
     */
    private StickerView mCurrentView;
    /**
     * Stickers in the order they were added. onTop moves an entry to the end and delete removes
     * it. onCreate replaces this initial list with a new empty one.
     */
    private ArrayList<View> mViews = new ArrayList<>();
    /**
     * bmp holds the image picked from the gallery or returned by the crop library, and request 156
     * shows whatever it holds at that moment. finalEditedBitmapImage keeps the most recent saved
     * capture.
     */
    public static Bitmap finalEditedBitmapImage, bmp, bitmap;
    public static String _url;
    /**
     * Uri of the image returned through CropImage for request 203. It is then decoded into bmp.
     */
    private Uri fileUri;
    /**
     * Horizontal strip of asset backgrounds. It is given a fresh BgAdapter every time the
     * backgrounds button opens it.
     */
    private HorizontalListView HLbgs;
    /**
     * Asset-relative paths such as "bgs/<name>" built by listBg. A list position indexes straight
     * into it when a background is tapped.
     */
    private ArrayList<String> BgList;
    private BgAdapter bgAdapter;

    //strt sticker
    private LinearLayout llsticker;
    /**
     * Rebuilt on each sticker dialog opening, over the shared stickerList.
     */
    private StickerAdapter stickerAdapter;
    /**
     * Drawable ids offered in the sticker grid. It is filled once in onCreate and never cleared,
     * and a grid position is used directly as the index.
     */
    private ArrayList<Integer> stickerList = new ArrayList<Integer>();
    private LinearLayout lltext;

    /**
     * Toolbar button that shows or hides the effect strip HL_Effact.
     */
    private LinearLayout lleffect;
    /**
     * Wrappers around each effect thumbnail. The chosen effect's wrapper gets drawable aaa as its
     * background, and manageEffectClick blanks all of them first, so only one stays highlighted.
     */
    LinearLayout originalEffectLayout;
    LinearLayout effect1Layout;
    LinearLayout effect2Layout;
    LinearLayout effect4Layout;
    LinearLayout effect5Layout;
    LinearLayout effect6Layout;
    LinearLayout effect7Layout;
    LinearLayout effect9Layout;
    LinearLayout effect12Layout;
    LinearLayout effect14Layout;
    LinearLayout effect15Layout;
    LinearLayout effect16Layout;
    LinearLayout effect17Layout;
    LinearLayout effect18Layout;
    LinearLayout effect19Layout;
    LinearLayout effect20Layout;
    LinearLayout effect21Layout;
    LinearLayout effect22Layout;

    /**
     * Effect thumbnails. bindEffectIcon applies each one's own effect to it, so it previews the
     * filter that a tap applies to the picture.
     */
    private ImageView ef_original;
    private ImageView ef1;
    private ImageView ef2;
    private ImageView ef5;
    private ImageView ef6;
    private ImageView ef7;
    private ImageView ef9;
    private ImageView ef12;
    private ImageView ef15;
    private ImageView ef17;
    private ImageView ef18;
    private ImageView ef20;
    private ImageView ef22;
    private ImageView ef14;
    private ImageView ef16;
    private ImageView ef19;
    private ImageView ef21;
    private ImageView ef4;


    /* End Effect*/

    //string text
    TextView pickerText;
    /**
     * The text field inside the text dialog. The color, shadow, background, font and opacity
     * controls all change it directly, and its container text_frm is what gets captured into a
     * text sticker.
     */
    EditText textEditor;

    LinearLayout keyboardLayout;
    private LinearLayout txfont, llfont, llcolor, llshader, llsave;
    LinearLayout shaderLayout, colorLayout;
    ImageView closeIcon;
    ImageView textIcon, keyboardIcon, bgIconOne, bgIconTwo, colorIcon;
    private ImageView iv_shader;
    /**
     * Recreated on every showTextDialog call. All the text-tool view fields below are reassigned
     * to point into the newest dialog each time.
     */
    Dialog textDialog;
    ListView fontListView;
    /**
     * Typefaces shown in the font list. The order must match the position checks in the font list
     * click listener, or a tap would apply a different font from the one shown.
     */
    ArrayList<Typeface> fontTypefaces;

    /**
     * hlv_text_color sets text color, hlv_text_color1 sets a background color, hlv_text_color2
     * sets a background drawable, and hlv_text_shadow sets the shadow color.
     */
    private Gallery hlv_text_color, hlv_text_color1, hlv_text_color2, hlv_text_shadow;
    private SeekBar seek_textopacity;
    /**
     * Shadow offset slider with range 0 to 20. Its midpoint 10 means no offset.
     */
    SeekBar shaderSeekBar;
    private ImageView text_bg;
    private FrameLayout text_frm;

    /**
     * Both start at 0, which as an ARGB int is fully transparent. Moving the shadow slider before
     * any shadow color is picked therefore draws a shadow that cannot be seen.
     */
    int textColor, shadowColor;
    /**
     * textBgColor is the last chosen background color and lasts across dialog openings because it
     * is a field. shadowOffset is the slider value shifted into -10 to 10.
     */
    int textBgColor, shadowOffset;
    private Switch switch_text_bg;
    /**
     * Drawable id of the last chosen text background drawable. It is applied whenever
     * flagfortextBgColor is 1.
     */
    int textBgResId;
    TExtColor_Adapter textColorAdapter;
    private TExtShadow_Adapter tExtShadow_adapter;
    private TExtBg_Adapter tExtBG_adapter;
    private TExtBg_Adapter2 tExtBG_adapter2;
    InputMethodManager inputManager;
    private ImageView down_arrow;

    /**
     * count is the save progress counter that the runnable steps from 0 to 100.
     */
    private int Scaled_X, scaled_Y, count;
    /**
     * Progress step of the save dialog. It reposts itself every 20 ms until count reaches 100.
     */
    private Runnable runnable;
    /**
     * Interstitial created and loaded in onCreate. It is reloaded after each dismissal and shown
     * only if loaded when a save finishes.
     */
    private InterstitialAd interstitialAd;
    private InterstitialAd mInterstitialAd;

    /**
     * Builds a fully opaque color (alpha 255). hue is in degrees, and saturation and value run
     * from 0 to 1. For example, HSVColor(120, 1, 1) yields pure green, 0xFF00FF00.
     */
    public static int HSVColor(float hue, float saturation, float value) {
        return Color.HSVToColor(255, new float[]{hue, saturation, value});
    }

    // Builds a palette of hues at several saturation/brightness levels, followed by a grey scale.
    public static ArrayList HSVColors() {
        // Hue steps 0, 20 … 360 give 19 values per loop, and hue 360 repeats hue 0. The first loop
        // adds 19 colors, the second 57 and the third 38, followed by the grey steps.
        ArrayList<Integer> colors = new ArrayList<>();
        for (int hue = 0; hue <= 360; hue += 20) {
            colors.add(HSVColor(hue, 1.0F, 1.0F));
        }
        for (int hue = 0; hue <= 360; hue += 20) {
            colors.add(HSVColor(hue, 0.25F, 1.0F));
            colors.add(HSVColor(hue, 0.5F, 1.0F));
            colors.add(HSVColor(hue, 0.75F, 1.0F));
        }
        for (int hue = 0; hue <= 360; hue += 20) {
            colors.add(HSVColor(hue, 1.0F, 0.5F));
            colors.add(HSVColor(hue, 1.0F, 0.75F));
        }
        for (float value = 0.0F; value <= 1.0F; value += 0.1F) {
            colors.add(HSVColor(0.0F, 0.0F, value));
        }
        return colors;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);

        // Must come before bind, because bind hands imgbgbitmap to imagestic.
        imgbgbitmap = SplashActivity.bitmap;
        bind();

        // The ad is created and loading starts as the editor opens, so it may be ready by the time
        // a save completes and showFBInterstitial runs.
        initFBInterstitial(ImageEdit.this);
        loadFBInterstitial();

        mViews = new ArrayList<View>();
        // Must follow bind, because it hides HL_Effact, which bind looks up.
        bindEffectIcon();
        // Runs once per activity instance. The list is not cleared, so a second call would
        // duplicate every sticker.
        setArraylistForSticker();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Looks up the toolbar, frame and image views from activity_image_edit and registers this
     * activity as their click listener. It also attaches a MultiTouchListener to the cutout and
     * the frame tap handler.
     */
    private void bind() {
        Back = (ImageView) findViewById(R.id.Back);
        Back.setOnClickListener(this);
        img_non = (ImageView) findViewById(R.id.img_non);
        img_non.setOnClickListener(this);
        img_gallary = (ImageView) findViewById(R.id.img_gallary);
        img_gallary.setOnClickListener(this);
        llbg = (LinearLayout) findViewById(R.id.llbg);
        saveButton = (ImageView) findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        HL_Effact = (HorizontalScrollView) findViewById(R.id.HL_Effact);

        frame_main = (FrameLayout) findViewById(R.id.frame_main);
        // A tap on the frame outside any sticker reaches this listener and takes the current
        // sticker out of edit state.
        frame_main.setOnClickListener(new FrameClickListener(this));

        imgbg = (ImageView) findViewById(R.id.imgbg);
        imagestic = (ImageView) findViewById(R.id.imagestic);
        imagestic.setImageBitmap(imgbgbitmap);
        // Touch on the cutout is handled by MultiTouchListener, independently of the StickerViews
        // added later.
        imagestic.setOnTouchListener(new MultiTouchListener());

        HLbgs = (HorizontalListView) findViewById(R.id.HLbgs);
        backgrounds = (LinearLayout) findViewById(R.id.backgrounds);
        backgrounds.setOnClickListener(this);
        llsticker = (LinearLayout) findViewById(R.id.llsticker);
        llsticker.setOnClickListener(this);
        lltext = (LinearLayout) findViewById(R.id.lltext);
        lltext.setOnClickListener(this);
        lleffect = (LinearLayout) findViewById(R.id.lleffect);
        lleffect.setOnClickListener(this);
    }


    /**
     * Binds the effect thumbnails and their wrapper layouts, registering each thumbnail with
     * onClick. Every ef id used here also needs a case in onClick and a wrapper cleared in
     * manageEffectClick.
     */
    private void bindEffectIcon() {

        ef_original = (ImageView) findViewById(R.id.ef_original);
        ef_original.setOnClickListener(this);
        ef1 = (ImageView) findViewById(R.id.ef1);
        ef1.setOnClickListener(this);
        ef2 = (ImageView) findViewById(R.id.ef2);
        ef2.setOnClickListener(this);
        ef4 = (ImageView) findViewById(R.id.ef4);
        ef4.setOnClickListener(this);
        ef5 = (ImageView) findViewById(R.id.ef5);
        ef5.setOnClickListener(this);
        ef6 = (ImageView) findViewById(R.id.ef6);
        ef6.setOnClickListener(this);
        ef7 = (ImageView) findViewById(R.id.ef7);
        ef7.setOnClickListener(this);
        ef9 = (ImageView) findViewById(R.id.ef9);
        ef9.setOnClickListener(this);
        ef12 = (ImageView) findViewById(R.id.ef12);
        ef12.setOnClickListener(this);
        ef14 = (ImageView) findViewById(R.id.ef14);
        ef14.setOnClickListener(this);
        ef15 = (ImageView) findViewById(R.id.ef15);
        ef15.setOnClickListener(this);
        ef16 = (ImageView) findViewById(R.id.ef16);
        ef16.setOnClickListener(this);
        ef17 = (ImageView) findViewById(R.id.ef17);
        ef17.setOnClickListener(this);
        ef18 = (ImageView) findViewById(R.id.ef18);
        ef18.setOnClickListener(this);
        ef19 = (ImageView) findViewById(R.id.ef19);
        ef19.setOnClickListener(this);
        ef20 = (ImageView) findViewById(R.id.ef20);
        ef20.setOnClickListener(this);
        ef21 = (ImageView) findViewById(R.id.ef21);
        ef21.setOnClickListener(this);
        ef22 = (ImageView) findViewById(R.id.ef22);
        ef22.setOnClickListener(this);


        originalEffectLayout = (LinearLayout) findViewById(R.id.ll_original);
        effect1Layout = (LinearLayout) findViewById(R.id.ll_1);
        effect2Layout = (LinearLayout) findViewById(R.id.ll_2);
        effect4Layout = (LinearLayout) findViewById(R.id.ll_4);
        effect5Layout = (LinearLayout) findViewById(R.id.ll_5);
        effect6Layout = (LinearLayout) findViewById(R.id.ll_6);
        effect7Layout = (LinearLayout) findViewById(R.id.ll_7);
        effect9Layout = (LinearLayout) findViewById(R.id.ll_9);
        effect12Layout = (LinearLayout) findViewById(R.id.ll_12);
        effect14Layout = (LinearLayout) findViewById(R.id.ll_14);
        effect15Layout = (LinearLayout) findViewById(R.id.ll_15);
        effect16Layout = (LinearLayout) findViewById(R.id.ll_16);
        effect17Layout = (LinearLayout) findViewById(R.id.ll_17);
        effect18Layout = (LinearLayout) findViewById(R.id.ll_18);
        effect19Layout = (LinearLayout) findViewById(R.id.ll_19);
        effect20Layout = (LinearLayout) findViewById(R.id.ll_20);
        effect21Layout = (LinearLayout) findViewById(R.id.ll_21);
        effect22Layout = (LinearLayout) findViewById(R.id.ll_22);


        // Each thumbnail receives the same effect that its onClick case later applies to the
        // picture, so the strip previews every filter.
        Effect.applyEffectNone(ef_original);
        Effect.applyEffect1(ef1);
        Effect.applyEffect2(ef2);
        Effect.applyEffect4(ef4);
        Effect.applyEffect5(ef5);
        Effect.applyEffect6(ef6);
        Effect.applyEffect7(ef7);
        Effect.applyEffect9(ef9);
        Effect.applyEffect12(ef12);
        Effect.applyEffect14(ef14);
        Effect.applyEffect15(ef15);
        Effect.applyEffect16(ef16);
        Effect.applyEffect17(ef17);
        Effect.applyEffect18(ef18);
        Effect.applyEffect19(ef19);
        Effect.applyEffect20(ef20);
        Effect.applyEffect21(ef21);
        Effect.applyEffect22(ef22);

        // The strip starts hidden. The effects button toggles it.
        HL_Effact.setVisibility(View.GONE);
    }

    /**
     * Item listener for the background strip. It highlights the tapped entry through the adapter
     * and loads that asset into imgbg.
     */
    class BgItemClickListener implements AdapterView.OnItemClickListener {

        final ImageEdit owner;

        BgItemClickListener(ImageEdit owner) {
            this.owner = owner;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // The adapter only records the position. notifyDataSetChanged is needed for the
            // highlight to redraw.
            bgAdapter.selectedPosition(pos);
            bgAdapter.notifyDataSetChanged();
            // The asset is decoded at full size on every tap, and its stream is closed after. An
            // IOException leaves the current background in place.
            try (InputStream in = owner.getAssets().open(owner.BgList.get(pos))) {
                owner.imgbg.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The 11 drawables offered as text backgrounds in hlv_text_color2. A gallery position indexes
     * straight into this list.
     */
    ArrayList<Integer> bgDrawableIds = new ArrayList<>();

    /**
     * Clears before adding because showTextDialog calls this on every opening. Without the clear,
     * the list would grow by 11 each time.
     */
    private void addBg() {
        bgDrawableIds.clear();
        bgDrawableIds.add(R.drawable.bg1);
        bgDrawableIds.add(R.drawable.bg2);
        bgDrawableIds.add(R.drawable.bg3);
        bgDrawableIds.add(R.drawable.bg4);
        bgDrawableIds.add(R.drawable.bg5);
        bgDrawableIds.add(R.drawable.bg6);
        bgDrawableIds.add(R.drawable.bg7);
        bgDrawableIds.add(R.drawable.bg8);
        bgDrawableIds.add(R.drawable.bg9);
        bgDrawableIds.add(R.drawable.bg10);
        bgDrawableIds.add(R.drawable.bg11);
    }

    /**
     * Thirty ids in the order s1–s11, s29, s30, s12–s28. The grid shows them in this order, so
     * position 11 adds s29, for example.
     */
    private void setArraylistForSticker() {
        stickerList.add(R.drawable.s1);
        stickerList.add(R.drawable.s2);
        stickerList.add(R.drawable.s3);
        stickerList.add(R.drawable.s4);
        stickerList.add(R.drawable.s5);
        stickerList.add(R.drawable.s6);
        stickerList.add(R.drawable.s7);
        stickerList.add(R.drawable.s8);
        stickerList.add(R.drawable.s9);
        stickerList.add(R.drawable.s10);
        stickerList.add(R.drawable.s11);
        stickerList.add(R.drawable.s29);
        stickerList.add(R.drawable.s30);
        stickerList.add(R.drawable.s12);
        stickerList.add(R.drawable.s13);
        stickerList.add(R.drawable.s14);
        stickerList.add(R.drawable.s15);
        stickerList.add(R.drawable.s16);
        stickerList.add(R.drawable.s17);
        stickerList.add(R.drawable.s18);
        stickerList.add(R.drawable.s19);
        stickerList.add(R.drawable.s20);
        stickerList.add(R.drawable.s21);
        stickerList.add(R.drawable.s22);
        stickerList.add(R.drawable.s23);
        stickerList.add(R.drawable.s24);
        stickerList.add(R.drawable.s25);
        stickerList.add(R.drawable.s26);
        stickerList.add(R.drawable.s27);
        stickerList.add(R.drawable.s28);
    }

    /**
     * Lists the entries of an assets folder as "folder/name" paths, so a file a.png under bgs
     * becomes "bgs/a.png". A new list is made on every call, and on an IOException it stays empty,
     * leaving the strip blank.
     */
    private void listBg(String path) {
        BgList = new ArrayList<String>();
        BgList.clear();
        try {
            String[] list = getResources().getAssets().list(path);
            if (list != null) {
                for (String name : list) {
                    BgList.add(path + "/" + name);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // One switch on the clicked view's id covers the toolbar, save, and every effect
        // thumbnail.
        switch (view.getId()) {
            case R.id.Back:
                onBackPressed();
                break;
            case R.id.img_non:
                // Clears the background layer entirely. Only imagestic and any stickers remain
                // visible.
                imgbg.setImageBitmap(null);
                break;
            case R.id.img_gallary:
                openGallary();
                break;
            case R.id.backgrounds:

                // When opened, the strip gets a new adapter and listener, so the highlighted entry
                // resets. Closing hides both strips.
                if (llbg.getVisibility() == View.GONE) {
                    HL_Effact.setVisibility(View.GONE);
                    listBg("bgs");
                    bgAdapter = new BgAdapter(BgList, this);
                    HLbgs.setAdapter(bgAdapter);
                    HLbgs.setVisibility(View.VISIBLE);

                    HLbgs.setOnItemClickListener(new BgItemClickListener(this));
                    llbg.setVisibility(View.VISIBLE);

                } else {
                    HL_Effact.setVisibility(View.GONE);
                    llbg.setVisibility(View.GONE);

                }
                break;
            case R.id.save:
                // Hiding the background strip before capture has no effect on frame_main's own
                // drawing. It only tidies the screen under the save dialog.
                llbg.setVisibility(View.GONE);
                HLbgs.setVisibility(View.GONE);
                // Taking the current sticker out of edit state first means frame_main is drawn
                // with no sticker in edit.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                // Below API 23, storage permission is granted at install, so the image is saved at
                // once.
                if (Build.VERSION.SDK_INT < 23) {
                    create_Save_Image();
                } else {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        create_Save_Image();
                    } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // The result arrives asynchronously. This tap does not save.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_REQUEST_CODE);

                    }
                }
                break;
            case R.id.llsticker:
                llbg.setVisibility(View.GONE);
                HL_Effact.setVisibility(View.GONE);
                // Both strips are hidden so only the dialog is in front of the picture.
                showStickerDialog();
                break;
            case R.id.lltext:

                llbg.setVisibility(View.GONE);
                HL_Effact.setVisibility(View.GONE);
                // Builds a brand-new text dialog each time, so earlier settings such as font and
                // opacity start from their defaults.
                showTextDialog(ImageEdit.this);
                break;
            case R.id.lleffect:
                HLbgs.setVisibility(View.GONE);
                // Toggles the effect strip. Either way the background strip is closed.
                if (HL_Effact.getVisibility() == View.GONE) {
                    HL_Effact.setVisibility(View.VISIBLE);
                    llbg.setVisibility(View.GONE);
                } else {
                    HL_Effact.setVisibility(View.GONE);
                    llbg.setVisibility(View.GONE);
                }

                break;
            case R.id.ef_original:
                // Every effect case follows the same pattern. The filter goes on both layers, then
                // manageEffectClick blanks all wrappers, then the chosen wrapper is highlighted.
                // Reversing the last two steps would leave no highlight.
                Effect.applyEffectNone(imgbg);
                Effect.applyEffectNone(imagestic);

                manageEffectClick();
                originalEffectLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));

                break;
            case R.id.ef1:
                Effect.applyEffect1(imgbg);
                Effect.applyEffect1(imagestic);

                manageEffectClick();
                effect1Layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));

                break;
            case R.id.ef2:
                Effect.applyEffect2(imgbg);
                Effect.applyEffect2(imagestic);

                manageEffectClick();
                effect2Layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));

                break;
            case R.id.ef4:
                Effect.applyEffect4(imgbg);
                Effect.applyEffect4(imagestic);

                manageEffectClick();
                effect4Layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));

                break;
            case R.id.ef5:
                Effect.applyEffect5(imgbg);
                Effect.applyEffect5(imagestic);

                manageEffectClick();
                effect5Layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));

                break;
            case R.id.ef6:
                Effect.applyEffect6(imgbg);
                Effect.applyEffect6(imagestic);

                manageEffectClick();
                effect6Layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));

                break;
            case R.id.ef7:
                Effect.applyEffect7(imgbg);
                Effect.applyEffect7(imagestic);

                manageEffectClick();
                effect7Layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));

                break;
            case R.id.ef9:
                Effect.applyEffect9(imgbg);
                Effect.applyEffect9(imagestic);

                manageEffectClick();
                effect9Layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));

                break;
            case R.id.ef12:
                Effect.applyEffect12(imgbg);
                Effect.applyEffect12(imagestic);
                manageEffectClick();
                effect12Layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                break;
            case R.id.ef14:
                Effect.applyEffect14(imgbg);
                Effect.applyEffect14(imagestic);

                manageEffectClick();
                effect14Layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));

                break;
            case R.id.ef15:
                Effect.applyEffect15(imgbg);
                Effect.applyEffect15(imagestic);

                manageEffectClick();
                effect15Layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));

                break;
            case R.id.ef16:
                Effect.applyEffect16(imgbg);
                Effect.applyEffect16(imagestic);

                manageEffectClick();
                effect16Layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));

                break;
            case R.id.ef17:
                Effect.applyEffect17(imgbg);
                Effect.applyEffect17(imagestic);

                manageEffectClick();
                effect17Layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));

                break;
            case R.id.ef18:
                Effect.applyEffect18(imgbg);
                Effect.applyEffect18(imagestic);

                manageEffectClick();
                effect18Layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));

                break;
            case R.id.ef19:
                Effect.applyEffect19(imgbg);
                Effect.applyEffect19(imagestic);

                manageEffectClick();
                effect19Layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));

                break;
            case R.id.ef20:
                Effect.applyEffect20(imgbg);
                Effect.applyEffect20(imagestic);

                manageEffectClick();
                effect20Layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));
                break;
            case R.id.ef21:
                Effect.applyEffect21(imgbg);
                Effect.applyEffect21(imagestic);

                manageEffectClick();
                effect21Layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));


                break;
            case R.id.ef22:
                Effect.applyEffect22(imgbg);
                Effect.applyEffect22(imagestic);

                manageEffectClick();
                effect22Layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.aaa));

                break;
            default:
                break;
        }

    }

    /**
     * Blanks every effect wrapper's background. It must list each wrapper that an onClick case
     * highlights, or an old highlight would survive a new choice.
     */
    private void manageEffectClick() {
        originalEffectLayout.setBackgroundDrawable(null);
        effect1Layout.setBackgroundDrawable(null);
        effect2Layout.setBackgroundDrawable(null);
        effect4Layout.setBackgroundDrawable(null);
        effect5Layout.setBackgroundDrawable(null);
        effect6Layout.setBackgroundDrawable(null);
        effect7Layout.setBackgroundDrawable(null);
        effect9Layout.setBackgroundDrawable(null);
        effect12Layout.setBackgroundDrawable(null);
        effect14Layout.setBackgroundDrawable(null);
        effect15Layout.setBackgroundDrawable(null);
        effect16Layout.setBackgroundDrawable(null);
        effect17Layout.setBackgroundDrawable(null);
        effect18Layout.setBackgroundDrawable(null);
        effect19Layout.setBackgroundDrawable(null);
        effect20Layout.setBackgroundDrawable(null);
        effect21Layout.setBackgroundDrawable(null);
        effect22Layout.setBackgroundDrawable(null);
    }

    /**
     * Opens the system picker for any image type through a chooser. The result comes back to
     * onActivityResult with request code 4.
     */
    private void openGallary() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(
                Intent.createChooser(intent, "Select an Image"), 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 156:
                    // Displays whatever bmp holds when CropActivity returns.
                    imgbg.setImageBitmap(bmp);
                    break;
                case 203:
                    // getActivityResult extracts the crop library's result object from the
                    // returned intent. Its Uri is then decoded into bmp.
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    fileUri = result.getUri();

                    try {
                        bmp = MediaStore.Images.Media.getBitmap(
                                this.getContentResolver(), fileUri);
                        imgbg.setImageBitmap(bmp);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                // Request 4 comes from openGallary. If decoding throws, the crop screen does not
                // open and the background stays as it was.
                case 4:
                    try {
                        // data.getData() is the content Uri of the chosen image. It is decoded at
                        // full size.
                        bmp = MediaStore.Images.Media.getBitmap(getContentResolver(),
                                data.getData());

                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }

                    // The intent carries no extras. Request 156 brings control back to
                    // onActivityResult.
                    Intent intent = new Intent(ImageEdit.this, CropActivity.class);
                    startActivityForResult(intent, 156);
                    break;
            }
        }

    }

    /**
     * Runs capture, write and dialog in that order. Globals.url is set inside saveImage before the
     * dialog's timer opens ShareActivity.
     */
    private void create_Save_Image() {
        Log.v("TAG", "saveImageInCache is called");
        finalEditedBitmapImage = getMainFrameBitmap(frame_main);
        saveImage(finalEditedBitmapImage);
        ShowSaveDialog(ImageEdit.this);

    }

    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap, then trims the
     * transparent margin. The result can be smaller than the view, or null if nothing drawn is
     * opaque. A view with zero width or height makes createBitmap throw.
     */
    private Bitmap getMainFrameBitmap(View view) {
        Bitmap captured;
        captured = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(captured);
        view.draw(canvas);
        captured = cropToOpaqueBounds(captured);
        return captured;
    }


    // Crops the bitmap to the bounding box of its non-transparent pixels; null if all are transparent.
    Bitmap cropToOpaqueBounds(Bitmap src) {
        // left and top start past the last column and row, and right and bottom start at -1. The
        // first opaque pixel therefore sets all four bounds.
        int left = src.getWidth();
        int right = -1;
        int top = src.getHeight();
        int bottom = -1;

        for (int y = 0; y < src.getHeight(); ++y) {
            for (int x = 0; x < src.getWidth(); ++x) {
                // The alpha byte is the top 8 bits. The shift is arithmetic, so masking with 255
                // is needed. For 0x80FFFFFF, the shift gives 0xFFFFFF80 and the mask gives 128.
                int alpha = (src.getPixel(x, y) >> 24) & 255;
                // Any alpha above 0 counts as content, so even faint shadow edges widen the box.
                if (alpha > 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        // If no pixel is opaque, right stays -1 below left and the method returns null.
        if (right < left || bottom < top) return null;
        // Bounds are inclusive, so width is right - left + 1. If only pixel (3,5) of a 10×10
        // bitmap is opaque, the result is the 1×1 region at (3,5).
        return Bitmap.createBitmap(src, left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * Writes the bitmap as a JPEG under <external storage root>/<ImageUtils.app_name>/, named from
     * the current time as year, month, day, underscore, hour, minute, second. Two saves in the
     * same second share a name, and the second write replaces the first file.
     */
    private void saveImage(Bitmap bitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File root = Environment.getExternalStorageDirectory();
        File dir = new File(root.getAbsolutePath() + "/" + ImageUtils.app_name);
        // Creates the folder if it is absent. An existing folder is left as is.
        dir.mkdirs();
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fname = name + ".jpeg";
        File file = new File(dir, fname);
        file.renameTo(file);
        String saved_file_uri = "file://" + root.getAbsolutePath() + "/" + ImageUtils.app_name + "/" + fname;
        Globals.url = root.getAbsolutePath() + "/" + ImageUtils.app_name + "/" + fname;
        Log.d("cache uri=", saved_file_uri);
        // The stream is closed even when compress or flush throws.
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting. JPEG has no alpha channel, so any
            // transparent area of the capture loses its transparency in the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // Asks the media scanner to index the new file so gallery apps can list it.
            Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            sendBroadcast(scanFileIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Renders any view to a bitmap. If the view has never been measured, it is measured and laid
     * out at the origin first. Otherwise its current size and position are kept. The result is
     * both returned and left in the static viewBitmap, and each call replaces the previous one.
     */
    public static Bitmap loadBitmapFromView(View view) {
        if (view.getMeasuredHeight() <= 0) {
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            viewCanvas = new Canvas(viewBitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        } else {
            viewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            viewCanvas = new Canvas(viewBitmap);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        view.draw(viewCanvas);
        return viewBitmap;
    }

    /**
     * Static holders reused by loadBitmapFromView. Every call overwrites them.
     */
    public static Canvas viewCanvas;
    public static Bitmap viewBitmap;

    /**
     * Shows a full-screen dialog that cannot be cancelled, while a Handler steps a progress bar.
     * When it finishes it dismisses itself, opens ShareActivity and shows the interstitial if one
     * is loaded.
     */
    private void ShowSaveDialog(Context mContext) {
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.save_dailog);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window windows = dialog.getWindow();
        lp.copyFrom(windows.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        windows.setAttributes(lp);
        // Resetting matters for a second save. Left at 101 from the last run, count would never
        // equal 100 again, and the runnable would keep reposting.
        count = 0;
        final ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
        final TextView progressText = (TextView) dialog.findViewById(R.id.txtxprogress);
        final Handler h = new Handler();
        runnable = new Runnable() {
            public void run() {
                // Each run before 100 shows count%, increments and reposts after 20 ms. Reaching
                // 100 takes 100 delays, about 2 seconds. This branch shows 100%, sets progress to
                // 101 and stops reposting.
                if (count == 100) {
                    h.removeCallbacks(runnable);
                    progressText.setText(count + "%");
                    progressBar.setProgress(++count);
                    dialog.dismiss();
                    // ShareActivity is started on top of this editor, which stays in the back
                    // stack.
                    startActivity(new Intent(ImageEdit.this,ShareActivity.class));
                    showFBInterstitial();
                } else {
                    progressText.setText(count + "%");
                    progressBar.setProgress(++count);
                    h.postDelayed(runnable, 20);
                }
            }
        };
        // The first step runs on the next pass of the main looper. The dialog is shown right
        // after, in the same call.
        h.postDelayed(runnable, 0);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Wraps a drawable in a StickerView that fills frame_main, appends it to mViews and makes it
     * the one in edit state. Its listener handles delete, edit switching and moving to the top of
     * mViews.
     */
    private void addStickerView(int drawableID) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(drawableID);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Delete removes the sticker from both mViews and frame_main. mCurrentView is not
                // changed here.
                mViews.remove(stickerView);
                frame_main.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // mCurrentView is non-null whenever this runs, because adding any sticker goes
                // through setCurrentEdit.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // onTop reorders mViews only, and frame_main's child order stays as added. For
                // mViews [A, B, C], onTop(A) finds 0, removes A to give [B, C], then appends it to
                // give [B, C, A]. The last element returns early.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                View stickerTemp = mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        // MATCH_PARENT in both directions makes the sticker cover the full frame.
        frame_main.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Switches edit state so at most one sticker is in edit. The previous sticker is cleared
     * before the new one is set.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Handler for taps on frame_main itself. It clears edit state but keeps mCurrentView, so a
     * later onEdit can still clear it.
     */
    class FrameClickListener implements View.OnClickListener {


        final ImageEdit owner;

        FrameClickListener(ImageEdit owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {

            if (owner.mCurrentView != null) {
                owner.mCurrentView.setInEdit(false);
            }
        }
    }

    /**
     * Opens a translucent, untitled dialog with the sticker grid. A tap adds that sticker and
     * closes the dialog, and a touch outside or the back view closes it without adding anything.
     */
    public void showStickerDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sticker_dialog);
        // The window background is transparent, so only the dialog's own layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.back_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A new adapter over the shared stickerList is made on each opening, using the application
        // context.
        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerList);
        GridView gridview = (GridView) dialog.findViewById(R.id.gridStickerList);
        gridview.setAdapter(stickerAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The grid position indexes stickerList, so the grid order is the list order.
                addStickerView(stickerList.get(position));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void manageClickDialog() {
        // All tab icons are reset to white and all panels hidden; the caller then tints its own
        // icon and shows its panel.
        textIcon.setColorFilter(Color.WHITE);
        keyboardIcon.setColorFilter(Color.WHITE);
        colorIcon.setColorFilter(Color.WHITE);
        iv_shader.setColorFilter(Color.WHITE);
        llcolor.setVisibility(View.GONE);
        llfont.setVisibility(View.GONE);
        llshader.setVisibility(View.GONE);
    }

    /**
     * 1 means the text background is the drawable textBgResId, and 0 means it is the color
     * textBgColor. The selection listeners set it, and each new dialog starts at 0.
     */
    private int flagfortextBgColor = 0;

    /**
     * Builds the full-screen text editor dialog. It finds every view, fills the color and drawable
     * lists before creating the adapters that wrap them, wires each tab and gallery, shows the
     * dialog, then hides the keyboard and switches keyboard input off. Saving renders text_frm
     * into a trimmed bitmap and adds it as a sticker.
     */
    private void showTextDialog(Context mContext) {
        textDialog = new Dialog(mContext, android.R.style.Theme_Translucent);
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.setContentView(R.layout.dialog);
        textDialog.setCancelable(true);
        keyboardLayout = (LinearLayout) textDialog.findViewById(R.id.txkeybord);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window windows = textDialog.getWindow();
        lp.copyFrom(windows.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        windows.setAttributes(lp);
        textEditor = (EditText) textDialog.findViewById(R.id.etmain);
        // Clears any layout background so the field starts transparent. This matters because the
        // captured frame is trimmed by alpha.
        textEditor.setBackgroundResource(0);
        textEditor.setBackgroundColor(Color.TRANSPARENT);
        flagfortextBgColor = 0;
        fontListView = (ListView) textDialog.findViewById(R.id.rvfontlist);
        llfont = (LinearLayout) textDialog.findViewById(R.id.llfont);
        llcolor = (LinearLayout) textDialog.findViewById(R.id.llcolor);
        inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        llshader = (LinearLayout) textDialog.findViewById(R.id.llshader);
        txfont = (LinearLayout) textDialog.findViewById(R.id.txfont);
        llsave = (LinearLayout) textDialog.findViewById(R.id.llsave);
        textIcon = (ImageView) textDialog.findViewById(R.id.ivtext);
        keyboardIcon = (ImageView) textDialog.findViewById(R.id.iv_keyboard);

        colorIcon = (ImageView) textDialog.findViewById(R.id.iv_color);
        keyboardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keyboard tab. It resets all tabs, tints its own icon, and asks for the soft
                // keyboard on textEditor with SHOW_FORCED.
                manageClickDialog();
                keyboardIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                inputManager.showSoftInput(textEditor, InputMethodManager.SHOW_FORCED);
                textEditor.setTextIsSelectable(false);
            }
        });

        txfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Font tab. It opens the font list and closes the color panel and the keyboard.
                manageClickDialog();
                textIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                llfont.setVisibility(View.VISIBLE);
                llcolor.setVisibility(View.GONE);
                hideSoftKeyboard(ImageEdit.this);
            }
        });

        // The typeface list must exist before the adapter is created from it.
        setFontListForGrid();
        FontList_Adapter fontListAdapter = new FontList_Adapter(ImageEdit.this, fontTypefaces, "Font");
        fontListView.setAdapter(fontListAdapter);

        fontListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 10 mirror the order in setFontListForGrid, so position 4 sets
                // f16. A position beyond 10 changes nothing.
                if (position == 0) {
                    textEditor.setTypeface(FontFace.f3(ImageEdit.this));
                } else if (position == 1) {
                    textEditor.setTypeface(FontFace.f4(ImageEdit.this));
                } else if (position == 2) {
                    textEditor.setTypeface(FontFace.f5(ImageEdit.this));
                } else if (position == 3) {
                    textEditor.setTypeface(FontFace.f6(ImageEdit.this));
                } else if (position == 4) {
                    textEditor.setTypeface(FontFace.f16(ImageEdit.this));
                } else if (position == 5) {
                    textEditor.setTypeface(FontFace.f18(ImageEdit.this));
                } else if (position == 6) {
                    textEditor.setTypeface(FontFace.f19(ImageEdit.this));
                } else if (position == 7) {
                    textEditor.setTypeface(FontFace.f20(ImageEdit.this));
                } else if (position == 8) {
                    textEditor.setTypeface(FontFace.f24(ImageEdit.this));
                } else if (position == 9) {
                    textEditor.setTypeface(FontFace.f26(ImageEdit.this));
                } else if (position == 10) {
                    textEditor.setTypeface(FontFace.f28(ImageEdit.this));
                }
            }
        });

        // Both lists must be filled here, before the adapters below wrap them, or the galleries
        // would start out empty.
        addTextColor();
        addBg();


        shaderSeekBar = (SeekBar) textDialog.findViewById(R.id.seek_textshader);
        // With max 20 and start 10, the slider maps to offsets -10 to +10, starting at no offset.
        shaderSeekBar.setMax(20);
        shaderSeekBar.setProgress(10);
        shaderSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 10 gives offset 0. Progress 0 gives -10, shifting the shadow up and
                // left, and progress 20 gives +10, down and right. The blur radius stays 5 and the
                // color is the last chosen shadowColor.
                shadowOffset = (progress - 10);
                textEditor.setShadowLayer(5, shadowOffset, shadowOffset, shadowColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seek_textopacity = (SeekBar) textDialog.findViewById(R.id.seek_textopacity);
        // 0 to 100 maps to alpha 0.0 to 1.0, starting fully opaque.
        seek_textopacity.setMax(100);
        seek_textopacity.setProgress(100);
        seek_textopacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 50 gives alpha 0.5. View alpha fades the whole field, background
                // included, so a faded field also leaves less opaque area for the trim after
                // capture.
                textEditor.setAlpha((float) (progress * 0.01));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        down_arrow = (ImageView) textDialog.findViewById(R.id.down_arrow);

        hlv_text_color = (Gallery) textDialog.findViewById(R.id.hlv_text_color);
        bgIconOne = (ImageView) textDialog.findViewById(R.id.iv1);
        bgIconTwo = (ImageView) textDialog.findViewById(R.id.iv2);
        hlv_text_shadow = (Gallery) textDialog.findViewById(R.id.hlv_text_shadow);
        hlv_text_color1 = (Gallery) textDialog.findViewById(R.id.hlv_text_color1);
        hlv_text_color2 = (Gallery) textDialog.findViewById(R.id.hlv_text_color2);
        switch_text_bg = (Switch) textDialog.findViewById(R.id.switch_text_bg);
        text_bg = (ImageView) textDialog.findViewById(R.id.text_bg);
        text_frm = (FrameLayout) textDialog.findViewById(R.id.text_frm);
        // Repeated so the field is transparent before the switch state is applied below.
        textEditor.setBackgroundResource(0);
        textEditor.setBackgroundColor(Color.TRANSPARENT);

        // The dialog is new, so the switch shows its layout default here. The checked branch
        // reapplies the stored background choice.
        if (switch_text_bg.isChecked()) {
            text_bg.setVisibility(View.VISIBLE);
            if (flagfortextBgColor == 1) {
                textEditor.setBackgroundResource(textBgResId);
            } else {
                // Color mode shows both the text color gallery and the background color gallery
                // with their icons.
                textEditor.setBackgroundColor(textBgColor);
                hlv_text_color.setVisibility(View.VISIBLE);
                hlv_text_color1.setVisibility(View.VISIBLE);
                bgIconOne.setVisibility(View.VISIBLE);
                bgIconTwo.setVisibility(View.VISIBLE);
            }
        } else {
            // Switch off hides every background control and leaves the field transparent.
            bgIconOne.setVisibility(View.GONE);
            bgIconTwo.setVisibility(View.GONE);
            text_bg.setVisibility(View.GONE);
            hlv_text_color1.setVisibility(View.GONE);
            hlv_text_color2.setVisibility(View.GONE);
            textEditor.setBackgroundResource(0);
            textEditor.setBackgroundColor(Color.TRANSPARENT);
        }

        switch_text_bg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on shows both background galleries and restores the stored
                // choice. Turning it off hides them and clears the field's background, but keeps
                // textBgColor and textBgResId, so switching back on restores the same look.
                if (switch_text_bg.isChecked()) {
                    text_bg.setVisibility(View.VISIBLE);
                    hlv_text_color1.setVisibility(View.VISIBLE);
                    bgIconOne.setVisibility(View.VISIBLE);
                    bgIconTwo.setVisibility(View.VISIBLE);
                    hlv_text_color2.setVisibility(View.VISIBLE);

                    if (flagfortextBgColor == 1) {
                        textEditor.setBackgroundResource(textBgResId);
                    } else {
                        textEditor.setBackgroundColor(textBgColor);
                    }
                } else {
                    text_bg.setVisibility(View.GONE);
                    hlv_text_color1.setVisibility(View.GONE);
                    hlv_text_color2.setVisibility(View.GONE);
                    bgIconOne.setVisibility(View.GONE);
                    bgIconTwo.setVisibility(View.GONE);
                    textEditor.setBackgroundResource(0);
                    textEditor.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });

        // The text color, shadow and background color adapters all share textColors, so a position
        // means the same color in each. The drawable adapter uses bgDrawableIds.
        textColorAdapter = new TExtColor_Adapter(ImageEdit.this, textColors);
        tExtShadow_adapter = new TExtShadow_Adapter(ImageEdit.this, textColors);
        tExtBG_adapter = new TExtBg_Adapter(ImageEdit.this, textColors);
        tExtBG_adapter2 = new TExtBg_Adapter2(ImageEdit.this, bgDrawableIds);
        hlv_text_color.setAdapter(textColorAdapter);
        hlv_text_color1.setAdapter(tExtBG_adapter);
        hlv_text_color2.setAdapter(tExtBG_adapter2);
        hlv_text_shadow.setAdapter(tExtShadow_adapter);
        hlv_text_shadow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A shadow pick also writes textColor, though only the shadow changes on screen. A
                // tap draws with blur radius 5, while a selection change below uses radius 3.
                textColor = textColors.get(position);
                shadowColor = textColors.get(position);
                textEditor.setShadowLayer(5, shadowOffset, shadowOffset, textColors.get(position));
                tExtShadow_adapter.background(position);
                tExtShadow_adapter.notifyDataSetChanged();
            }
        });

        // Gallery reports the item that settles at its center as selected, so scrolling alone also
        // applies shadow colors.
        hlv_text_shadow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                textColor = textColors.get(position);
                shadowColor = textColors.get(position);
                textEditor.setShadowLayer(3, shadowOffset, shadowOffset, textColors.get(position));
                tExtShadow_adapter.background(position);
                tExtShadow_adapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        hlv_text_color2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A drawable pick sets the background, highlights the item, records the id and
                // sets the flag to 1. A later switch toggle therefore restores this drawable
                // rather than a color.
                textEditor.setBackgroundResource(bgDrawableIds.get(position));
                tExtBG_adapter2.background(position);
                tExtBG_adapter2.notifyDataSetChanged();
                textBgResId = bgDrawableIds.get(position);
                flagfortextBgColor = 1;

            }
        });

        hlv_text_color2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                textEditor.setBackgroundResource(bgDrawableIds.get(position));
                tExtBG_adapter2.background(position);
                tExtBG_adapter2.notifyDataSetChanged();
                textBgResId = bgDrawableIds.get(position);
                flagfortextBgColor = 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        hlv_text_color1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A color pick sets the background, highlights the item, records the color and
                // sets the flag to 0, so a switch toggle restores this color.
                textEditor.setBackgroundColor(textColors.get(position));
                tExtBG_adapter.background(position);
                tExtBG_adapter.notifyDataSetChanged();
                textBgColor = textColors.get(position);
                flagfortextBgColor = 0;

            }
        });

        hlv_text_color1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                textEditor.setBackgroundColor(textColors.get(position));
                tExtBG_adapter.background(position);
                tExtBG_adapter.notifyDataSetChanged();
                flagfortextBgColor = 0;
                textBgColor = textColors.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        hlv_text_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The text and its hint take the same color, so the empty field previews the
                // choice.
                textColor = textColors.get(position);
                textEditor.setTextColor(textColors.get(position));
                textEditor.setHintTextColor(textColors.get(position));
                textColorAdapter.background(position);
                textColorAdapter.notifyDataSetChanged();
            }
        });

        hlv_text_color.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                textColor = textColors.get(position);
                textEditor.setTextColor(textColors.get(position));
                textEditor.setHintTextColor(textColors.get(position));
                textColorAdapter.background(position);
                textColorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        shaderLayout = (LinearLayout) textDialog.findViewById(R.id.txshader);
        iv_shader = (ImageView) textDialog.findViewById(R.id.iv_shader);

        shaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shadow tab. It shows the shadow panel, tints its icon and hides the font list
                // and the keyboard.
                manageClickDialog();
                iv_shader.setColorFilter(getResources().getColor(R.color.colorAccent));
                llshader.setVisibility(View.VISIBLE);
                llfont.setVisibility(View.GONE);
                hideSoftKeyboard(ImageEdit.this);

            }
        });

        colorLayout = (LinearLayout) textDialog.findViewById(R.id.txcolor);

        colorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Color tab. It shows the color panel, tints its icon and hides the keyboard.
                manageClickDialog();
                colorIcon.setColorFilter(getResources().getColor(R.color.colorAccent));
                llcolor.setVisibility(View.VISIBLE);
                hideSoftKeyboard(ImageEdit.this);

            }
        });

        closeIcon = (ImageView) textDialog.findViewById(R.id.close);
        pickerText = (TextView) textDialog.findViewById(R.id.tvpicker);

        // The dialog is shown before the remaining listeners are attached. They take effect as
        // soon as they are set.
        textDialog.show();
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before cancelling so it does not stay up over the editor.
                if (inputManager.isActive()) {
                    hideSoftKeyboard(ImageEdit.this);
                }
                textDialog.cancel();
            }
        });

        llsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideSoftKeyboard(ImageEdit.this);

                // An empty field shows a toast and leaves the dialog open. Only non-empty text is
                // rendered.
                if (textEditor == null || textEditor.getText().toString().equals("")) {
                    Toast.makeText(ImageEdit.this, "Please Add Text...", Toast.LENGTH_SHORT).show();
                } else {
                    textDialog.cancel();
                    // Hiding the cursor keeps the caret out of the captured bitmap.
                    textEditor.setCursorVisible(false);
                    // The capture covers the whole text_frm, including text_bg and any background
                    // color or drawable, then is trimmed to its opaque pixels.
                    Bitmap src = getMainFrameBitmap(text_frm);
                    // Text at opacity 0 with no background captures nothing, and adds no sticker.
                    if (src != null) {
                        // The input was already trimmed, so this pass finds opaque pixels touching
                        // every edge and returns a region of the same size.
                        src = cropToOpaqueBoundsCopy(src);
                        addText(src);
                    }

                }
            }
        });

        // Runs after the dialog is shown, so the window token belongs to the dialog's field.
        inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(textEditor.getWindowToken(), 0);


        // setShowSoftInputOnFocus exists from API 21. Together with no input type, focusing the
        // field does not bring up the system keyboard.
        if (Build.VERSION.SDK_INT >= 21) {
            textEditor.setShowSoftInputOnFocus(false);
        }
        // TYPE_NULL makes the field take no keyboard input type. Text entry then depends on the
        // keyboard tab's explicit request.
        textEditor.setInputType(InputType.TYPE_NULL);
    }



    /**
     * Hides the keyboard attached to textEditor's window. inputManager and textEditor must already
     * be set, which showTextDialog does before any listener can call this.
     */
    public void hideSoftKeyboard(Activity activity) {
        inputManager.hideSoftInputFromWindow(
                textEditor.getWindowToken(), 0);
    }

    /**
     * Turns a rendered text bitmap into a StickerView with the same delete, edit and onTop
     * behavior as image stickers. It adds the sticker to frame_main and mViews and makes it
     * current.
     */
    public void addText(Bitmap bitmap) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                frame_main.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                View stickerTemp = mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        FrameLayout.LayoutParams stickerView_params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                , Gravity.CENTER
        );
        // addView with stickerView_params replaces these 200×200 params, so the text sticker ends
        // up filling frame_main like image stickers do.
        stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));

        frame_main.addView(stickerView, stickerView_params);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);

    }

    // Same cropping as cropToOpaqueBounds, used for the rendered text.
    Bitmap cropToOpaqueBoundsCopy(Bitmap src) {
        // Same bounds search as cropToOpaqueBounds. The starting values make the first opaque
        // pixel set all four edges, and with no opaque pixel the method returns null.
        int left = src.getWidth();
        int right = -1;
        int top = src.getHeight();
        int bottom = -1;
        for (int y = 0; y < src.getHeight(); ++y) {
            for (int x = 0; x < src.getWidth(); ++x) {
                if (((src.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }
        if (right < left || bottom < top) {
            return null;
        }
        return Bitmap.createBitmap(src, left, top, (right - left) + 1, (bottom - top) + 1);
    }

    /**
     * Palette shared by all four color galleries. A gallery position p reads textColors.get(p).
     */
    ArrayList<Integer> textColors = new ArrayList<>();

    private void addTextColor() {
        // The dialog calls this on every open, so the list is built afresh, not appended to.
        this.textColors.clear();
        // 180 entries are added in this order: c1–c50, c61–c150, then c161–c200. Gallery positions
        // follow this order, so position 50 is c61.
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c1)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c2)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c3)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c4)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c5)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c6)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c7)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c8)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c9)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c10)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c11)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c12)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c13)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c14)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c15)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c16)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c17)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c18)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c19)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c20)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c21)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c22)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c23)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c24)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c25)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c26)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c27)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c28)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c29)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c30)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c31)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c32)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c33)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c34)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c35)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c36)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c37)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c38)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c39)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c40)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c41)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c42)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c43)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c44)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c45)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c46)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c47)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c48)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c49)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c50)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c61)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c62)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c63)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c64)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c65)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c66)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c67)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c68)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c69)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c70)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c71)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c72)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c73)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c74)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c75)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c76)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c77)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c78)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c79)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c80)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c81)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c82)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c83)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c84)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c85)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c86)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c87)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c88)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c89)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c90)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c91)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c92)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c93)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c94)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c95)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c96)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c97)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c98)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c99)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c100)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c101)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c102)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c103)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c104)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c105)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c106)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c107)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c108)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c109)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c110)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c111)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c112)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c113)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c114)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c115)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c116)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c117)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c118)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c119)));

        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c120)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c121)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c122)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c123)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c124)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c125)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c126)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c127)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c128)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c129)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c130)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c131)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c132)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c133)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c134)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c135)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c136)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c137)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c138)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c139)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c140)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c141)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c142)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c143)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c144)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c145)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c146)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c147)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c148)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c149)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c150)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c161)));



        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c162)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c163)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c164)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c165)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c166)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c167)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c168)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c169)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c170)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c171)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c172)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c173)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c174)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c175)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c176)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c177)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c178)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c179)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c180)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c181)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c182)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c183)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c184)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c185)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c186)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c187)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c188)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c189)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c190)));


        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c191)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c192)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c193)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c194)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c195)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c196)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c197)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c198)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c199)));
        this.textColors.add(Integer.valueOf(getResources().getInteger(R.integer.c200)));
    }

    /**
     * Loads the 11 typefaces through the application context in the order f3, f4, f5, f6, f16,
     * f18, f19, f20, f24, f26, f28. The font click listener depends on this exact order.
     */
    private void setFontListForGrid() {
        this.fontTypefaces = new ArrayList<>();
        this.fontTypefaces.add(FontFace.f3(getApplicationContext()));
        this.fontTypefaces.add(FontFace.f4(getApplicationContext()));
        this.fontTypefaces.add(FontFace.f5(getApplicationContext()));
        this.fontTypefaces.add(FontFace.f6(getApplicationContext()));

        this.fontTypefaces.add(FontFace.f16(getApplicationContext()));
        this.fontTypefaces.add(FontFace.f18(getApplicationContext()));
        this.fontTypefaces.add(FontFace.f19(getApplicationContext()));
        this.fontTypefaces.add(FontFace.f20(getApplicationContext()));
        this.fontTypefaces.add(FontFace.f24(getApplicationContext()));
        this.fontTypefaces.add(FontFace.f26(getApplicationContext()));
        this.fontTypefaces.add(FontFace.f28(getApplicationContext()));

    }

    /**
     * Creates the interstitial from the placement id in a string resource. Only dismissal reacts,
     * by loading a new ad for the next save. Errors and the other callbacks do nothing, so a
     * failed load just leaves showFBInterstitial with nothing to show.
     */
    private void initFBInterstitial(Context context) {
        interstitialAd = new InterstitialAd(this, context.getResources().getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadFBInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    private void loadFBInterstitial() {
        // Guarded so a call before initFBInterstitial does nothing.
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    /**
     * Shows the ad only when it has finished loading. Called right after ShareActivity is started,
     * so a shown ad appears over that screen.
     */
    public void showFBInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
