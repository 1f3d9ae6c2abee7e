/*
 * Robolectric tests of the editor screen, opened the way the splash screen leaves it, with a
 * 200x100 photo in SplashActivity.bitmap. They cover the background panel filled from the bgs
 * asset folder, the effect strip whose thumbnails each carry a colour matrix, and the one-finger
 * move and two-finger scale-and-turn gestures on the photo. matrix turns a view's colour filter
 * into text so that effects can be compared, and touch builds MotionEvents with each finger at an
 * exact position.
 */
package creative.photo.video.tools.autocutpaste;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import creative.photo.video.tools.autocutpaste.Activity.ImageEdit;
import creative.photo.video.tools.autocutpaste.SplashExit.Activity.SplashActivity;
import creative.photo.video.tools.autocutpaste.view.HorizontalListView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    private ImageEdit a;

    @Before
    public void start() {
        // The start screen hands the picked photo over in SplashActivity.bitmap.
        SplashActivity.bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Runs before each test, so each one starts from a newly created editor.
        a = Robolectric.buildActivity(ImageEdit.class).setup().get();
    }

    @Test
    public void backgroundFromAssets() throws Exception {
        View panel = a.findViewById(R.id.llbg);
        ImageView bg = a.findViewById(R.id.imgbg);
        a.findViewById(R.id.backgrounds).performClick();
        // Runs whatever the click posted before the panel and its list are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        HorizontalListView list = a.findViewById(R.id.HLbgs);
        String[] names = a.getAssets().list("bgs");
        // One cell per file in assets/bgs, so adding or removing a file there changes the expected
        // count.
        assertEquals(names.length, list.getCount());

        // Picking the second cell makes its asset the background and marks the cell. (A real tap
        // starts Gallery's scroll animation, which never ends under the paused clock.)
        list.performItemClick(list.getChildAt(1 - list.getFirstVisiblePosition()), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The asset is decoded here and compared with the shown bitmap by width and one sample
        // pixel, not by identity.
        Bitmap asset = BitmapFactory.decodeStream(a.getAssets().open("bgs/" + names[1]));
        Bitmap shown = ((BitmapDrawable) bg.getDrawable()).getBitmap();
        assertEquals(asset.getWidth(), shown.getWidth());
        assertEquals(asset.getPixel(5, 5), shown.getPixel(5, 5));
        // A child index is the adapter position minus the first visible position, because Gallery
        // holds views only for the cells it shows.
        View marked = list.getChildAt(1 - list.getFirstVisiblePosition());
        assertEquals(a.getResources().getColor(R.color.colorAccent), ((ColorDrawable) marked.getBackground()).getColor());

        a.findViewById(R.id.img_non).performClick();
        // The none button clears the background: the drawable is still a BitmapDrawable, but it
        // holds a null bitmap.
        assertNull(((BitmapDrawable) bg.getDrawable()).getBitmap());
        // A second tap on the backgrounds button hides the panel again.
        a.findViewById(R.id.backgrounds).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void effects() {
        a.findViewById(R.id.lleffect).performClick();
        ViewGroup strip = a.findViewById(R.id.HL_Effact);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The strip's single child is the row. Each item in the row is a group whose first child
        // is the thumbnail.
        ViewGroup row = (ViewGroup) strip.getChildAt(0);

        // Every thumbnail previews its own effect, and no two are alike.
        Set<String> looks = new HashSet<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            looks.add(matrix((ImageView) ((ViewGroup) row.getChildAt(i)).getChildAt(0)));
        }
        // A HashSet drops equal strings, so its size equals the item count only if every
        // thumbnail's matrix text is distinct.
        assertEquals(row.getChildCount(), looks.size());

        ImageView bg = a.findViewById(R.id.imgbg), photo = a.findViewById(R.id.imagestic);
        a.findViewById(R.id.ef12).performClick();
        // Choosing ef12 puts that thumbnail's matrix on both the photo and the background.
        assertEquals(matrix((ImageView) a.findViewById(R.id.ef12)), matrix(photo));
        assertEquals(matrix(bg), matrix(photo));
        a.findViewById(R.id.ef1).performClick();
        for (int i = 0; i < row.getChildCount(); i++) {
            View item = row.getChildAt(i);
            // After ef1, only the item ll_1 has a background, which is how the chosen effect is
            // marked. Every other item's background is null.
            assertEquals(item.getId() == R.id.ll_1, item.getBackground() != null);
        }
    }

    @Test
    public void photoMovesScalesAndTurns() {
        View photo = a.findViewById(R.id.imagestic);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 130));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 150, 130));
        // A drag from (100,100) to (150,130) moves the photo by the finger's offset, 50 and 30,
        // applied as translation.
        assertEquals(50, photo.getTranslationX(), 0.01);
        assertEquals(30, photo.getTranslationY(), 0.01);

        // Two fingers 100 apart side by side, then 200 apart one above the other.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The pointer index 1 shifted into the action's index bits says that the second finger
        // went down.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 100, 100, 200, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300));
        // The span between the fingers grows from 100 to 200, so the scale is 2. The line joining
        // them turns from horizontal to vertical, which is atan2(200, 0), or 90 degrees.
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(90, photo.getRotation(), 0.01);
    }

    // The colour matrix of a view's filter as text; "none" when it has no filter.
    private static String matrix(ImageView view) {
        if (view.getColorFilter() == null) {
            return "none";
        }
        // getColorMatrix fills m with the filter's 4x5 matrix, and its 20 floats become the text.
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(m);
        return Arrays.toString(m.getArray());
    }

    // A touch event with one finger per x, y pair.
    private static MotionEvent touch(int action, float... xy) {
        // xy holds x, y pairs, so its length over 2 is the finger count, and the fingers get
        // pointer ids 0 to n-1 in order.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Down time and event time are both 0. The two ones are the x and y precision, and the
        // zeros leave metaState, buttonState, device id, edge flags, source and flags unset.
        return MotionEvent.obtain(0, 0, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
