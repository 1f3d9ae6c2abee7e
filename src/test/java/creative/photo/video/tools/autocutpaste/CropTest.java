/*
 * Robolectric tests of the crop screen, which reads its input from the static ImageEdit.bmp and
 * writes its result back there. open seeds that field with a 1200x800 image whose top-left pixel
 * is red, so aspect ratio, size and turning can be checked on the bitmap left behind. lit checks
 * that exactly one option label has the accent colour. The last test goes through the editor
 * instead: a gallery pick leads to a crop request, and the editor then shows the crop's result as
 * its background.
 */
package creative.photo.video.tools.autocutpaste;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import creative.photo.video.tools.autocutpaste.Activity.CropActivity;
import creative.photo.video.tools.autocutpaste.Activity.ImageEdit;
import creative.photo.video.tools.autocutpaste.SplashExit.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The crop screen, driven through CropActivity's own clicks as ImageEdit starts it. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {

    /**
     * TVS and LLLS are parallel: LLLS[i] is the clickable option whose label is TVS[i], and
     * RATIOS[i] is the crop it should give.
     */
    private static final int[] TVS = {R.id.tv_free, R.id.tv_Original, R.id.tv_1_1, R.id.tv_3_4,
            R.id.tv_4_3, R.id.tv_4_6, R.id.tv_6_4, R.id.tv_9_16, R.id.tv_16_9};
    /**
     * Free, Original and 6:4 all expect 1.5, because the source itself is 1200/800 = 1.5.
     */
    private static final int[] LLLS = {R.id.lll_free, R.id.lll_Original, R.id.lll_1_1, R.id.lll_3_4,
            R.id.lll_4_3, R.id.lll_4_6, R.id.lll_6_4, R.id.lll_9_16, R.id.lll_16_9};
    // Each option's crop width over height on a 1200x800 image.
    private static final double[] RATIOS = {1.5, 1.5, 1, 0.75, 4 / 3.0, 4 / 6.0, 1.5, 9 / 16.0, 16 / 9.0};

    private Bitmap source;

    /** Puts a 1200x800 image into ImageEdit.bmp, as case 4 does. */
    private CropActivity open() {
        source = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        source.setPixel(0, 0, Color.RED);
        ImageEdit.bmp = source;
        return Robolectric.buildActivity(CropActivity.class).setup().get();
    }

    /**
     * Walks every label and requires the accent colour on tv and on no other, which is how the
     * screen marks the chosen option.
     */
    private void lit(Activity a, int tv) {
        int accent = a.getResources().getColor(R.color.colorAccent);
        for (int id : TVS) {
            assertEquals(id == tv, ((TextView) a.findViewById(id)).getCurrentTextColor() == accent);
        }
    }

    @Test
    public void freeLitThenEachOptionLightsAndCrops() {
        // A fresh screen for each option, because Done replaces ImageEdit.bmp and every option
        // must start again from the untouched 1200x800 image.
        for (int i = 0; i < LLLS.length; i++) {
            CropActivity a = open();
            lit(a, R.id.tv_free);
            a.findViewById(LLLS[i]).performClick();
            lit(a, TVS[i]);
            a.findViewById(R.id.buttonDone).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            double w = ImageEdit.bmp.getWidth(), h = ImageEdit.bmp.getHeight();
            // The 0.01 tolerance absorbs rounding to whole pixels: 4:6 on an 800 high image is at
            // best 533x800, a ratio of 0.666 against 0.667.
            assertEquals(RATIOS[i], w / h, 0.01);
            // The largest such frame at full resolution: 1:1 gives 800x800.
            assertEquals(1, Math.max(w / 1200, h / 800), 0.002);
        }
    }

    @Test
    public void turnRightThenDone() {
        CropActivity a = open();
        a.findViewById(R.id.buttonRotateRight).performClick();
        a.findViewById(R.id.buttonDone).performClick();
        // A quarter turn swaps the sides, so 1200x800 becomes 800x1200.
        assertEquals(800, ImageEdit.bmp.getWidth());
        assertEquals(1200, ImageEdit.bmp.getHeight());
        // Clockwise, so the top left corner goes to the top right.
        assertEquals(Color.RED, ImageEdit.bmp.getPixel(799, 0));
    }

    @Test
    public void cancelKeepsTheImage() {
        CropActivity a = open();
        a.findViewById(R.id.lll_1_1).performClick();
        a.findViewById(R.id.buttonCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // assertSame, not equals: Cancel must leave the very same bitmap object in ImageEdit.bmp,
        // even after an option was picked.
        assertSame(source, ImageEdit.bmp);
    }

    @Test
    public void editorPickCropShow() {
        SplashActivity.bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        ImageEdit e = Robolectric.buildActivity(ImageEdit.class).setup().get();
        // The gallery button starts a picker for a result; receiveResult then returns a content
        // address as if a photo was chosen, after which the editor starts the crop screen with
        // request code 156.
        e.findViewById(R.id.img_gallary).performClick();
        ShadowActivity s = shadowOf(e);
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        ShadowActivity.IntentForResult crop = s.getNextStartedActivityForResult();
        assertEquals(156, crop.requestCode);
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop screen is built from the editor's own intent. Its result code is then passed
        // back to the editor by hand through receiveResult.
        CropActivity c = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        c.findViewById(R.id.buttonDone).performClick();
        s.receiveResult(crop.intent, shadowOf(c).getResultCode(), null);
        ImageView bg = e.findViewById(R.id.imgbg);
        // The background must end up being the same bitmap object that the crop left in
        // ImageEdit.bmp.
        assertSame(ImageEdit.bmp, ((BitmapDrawable) bg.getDrawable()).getBitmap());
    }
}
