/*
 * Tests stickers in ImageEdit's main frame through real touch events on the frame. Setup puts a
 * 100 by 100 photo in SplashActivity.bitmap, builds ImageEdit, reads its private mViews list by
 * reflection and takes the frame's centre, where the tests expect new stickers to appear. Helpers
 * open the sticker dialog, add a sticker by clicking a grid cell, map a sticker's private mBitmap
 * corners through its private matrix, and tell edit mode by the red pixel its delete handle draws.
 * The tests then check the order of mViews and of the frame's children after adding, tapping,
 * resizing, bringing to top and deleting.
 */
package creative.photo.video.tools.autocutpaste;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import creative.photo.video.tools.autocutpaste.Activity.ImageEdit;
import creative.photo.video.tools.autocutpaste.SplashExit.Activity.SplashActivity;
import creative.photo.video.tools.autocutpaste.view.StickerView;

// Native graphics give the real pixels that show whether the handles are drawn.
@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    ImageEdit activity;
    FrameLayout frame;
    List<View> views;
    float cx, cy;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        // The photo is set before the activity is built, so it is already there when setup runs.
        SplashActivity.bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(ImageEdit.class).setup().get();
        frame = activity.findViewById(R.id.frame_main);
        views = (List<View>) field(activity, "mViews");
        // The centre is taken after setup, once layout has given the frame its size.
        cx = frame.getWidth() / 2f;
        cy = frame.getHeight() / 2f;
    }

    /**
     * getDeclaredField looks only at the object's own runtime class, so a field declared in a
     * superclass throws NoSuchFieldException.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    Dialog openDialog() {
        activity.findViewById(R.id.llsticker).performClick();
        // Idling runs the main looper's queued tasks, so the dialog is shown before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    StickerView add(int position) {
        Dialog dialog = openDialog();
        GridView grid = dialog.findViewById(R.id.gridStickerList);
        // getChildAt works only for cells the grid has laid out, which idling the looper in
        // openDialog allows.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // A new sticker is expected to be the last entry of mViews.
        return (StickerView) views.get(views.size() - 1);
    }

    // The bitmap's corners on screen: top left, top right, bottom right, bottom left.
    static float[] corners(StickerView v) throws Exception {
        Bitmap b = (Bitmap) field(v, "mBitmap");
        // Points go top left, top right, bottom right, bottom left, as x, y pairs; mapPoints
        // rewrites them in place in frame coordinates.
        float[] p = {0, 0, b.getWidth(), 0, b.getWidth(), b.getHeight(), 0, b.getHeight()};
        ((Matrix) field(v, "matrix")).mapPoints(p);
        return p;
    }

    // A sticker in edit mode draws its red delete handle over its top left corner.
    boolean inEdit(StickerView v) throws Exception {
        // The shot has the frame's size, so drawing the sticker into it uses the same frame
        // coordinates as corners; a corner outside the shot makes getPixel throw.
        Bitmap shot = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        float[] p = corners(v);
        return shot.getPixel((int) p[0], (int) p[1]) == Color.RED;
    }

    void drag(float x, float y, float toX, float toY) {
        // A move to the same point as the down acts as a tap.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void addEditMoveAndResize() throws Exception {
        StickerView older = add(0);
        // The first sticker is 64 pixels wide and centred, so its left edge is cx - 32; the drag
        // 80 pixels left puts it at cx - 112, within one pixel.
        assertEquals(cx - 32, corners(older)[0], 1);
        drag(cx, cy, cx - 80, cy);
        assertEquals(cx - 112, corners(older)[0], 1);
        StickerView newer = add(1);
        assertEquals(Arrays.asList(older, newer), views);
        // The newer sticker is drawn last and alone in edit mode.
        assertEquals(newer, frame.getChildAt(frame.getChildCount() - 1));
        assertTrue(inEdit(newer));
        assertFalse(inEdit(older));

        // A tap on the older passes through the newer, which lies beside it.
        drag(cx - 80, cy, cx - 80, cy);
        // Edit mode moves to the tapped sticker and leaves the other.
        assertTrue(inEdit(older));
        assertFalse(inEdit(newer));

        // The resize handle, 45 degrees off the centre, is dragged to twice its distance straight
        // below the centre: the sticker doubles and turns by 45 degrees.
        float[] p = corners(older);
        drag(p[4], p[5], cx - 80, cy + 64 * (float) Math.sqrt(2));
        p = corners(older);
        // The top edge of the 64 by 64 sticker: twice 64 gives 128, and its angle goes from 0 to
        // 45 degrees, each within 2.
        assertEquals(128, Math.hypot(p[2] - p[0], p[3] - p[1]), 2);
        assertEquals(45, Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0])), 2);
    }

    @Test
    public void toTopDeleteFrameTapAndBack() throws Exception {
        StickerView older = add(0);
        drag(cx, cy, cx - 80, cy);
        StickerView newer = add(1);
        drag(cx - 80, cy, cx - 80, cy);

        float[] p = corners(older);
        // A tap on the top right corner of the sticker in edit mode moves it to the end of mViews.
        drag(p[2], p[3], p[2], p[3]);
        assertEquals(Arrays.asList(newer, older), views);

        // A tap beside the stickers and the photo passes through to the frame, whose click ends editing.
        drag(5, 5, 5, 5);
        // A view's click runs as a task posted on touch up, so the looper is idled before edit
        // mode is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(inEdit(older));

        drag(cx - 80, cy, cx - 80, cy);
        // The older sticker has not moved, so p still holds its top left corner, where its delete
        // handle lies; the tap removes it from mViews and from the frame.
        drag(p[0], p[1], p[0], p[1]);
        assertEquals(Arrays.asList(newer), views);
        assertEquals(-1, frame.indexOfChild(older));

        Dialog dialog = openDialog();
        // The back button closes the dialog without adding a sticker.
        dialog.findViewById(R.id.back_dialog).performClick();
        assertFalse(dialog.isShowing());
    }
}
