/*
 * Tests ImageEdit's text dialog. Before each test a 100 by 100 photo is set, ImageEdit is built,
 * the Text tab is clicked, the newest dialog is kept and the looper idled so its strips lay out.
 * The pick helper opens a tab and clicks a cell in one strip by position. The tests check that
 * font and opacity reach the edit field, that saving styled text adds one sticker whose bitmap is
 * smaller than text_frm, that empty text only warns, that reopening does not repeat the colour
 * lists and that fully transparent text closes the dialog without a sticker.
 */
package creative.photo.video.tools.autocutpaste;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import creative.photo.video.tools.autocutpaste.Activity.ImageEdit;
import creative.photo.video.tools.autocutpaste.SplashExit.Activity.SplashActivity;
import creative.photo.video.tools.autocutpaste.other.FontFace;
import creative.photo.video.tools.autocutpaste.view.StickerView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The text dialog, opened through ImageEdit's Text tab. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {

    private ImageEdit activity;
    private Dialog dialog;
    private FrameLayout frame;

    @Before
    public void openDialog() {
        SplashActivity.bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(ImageEdit.class).setup().get();
        frame = activity.findViewById(R.id.frame_main);
        activity.findViewById(R.id.lltext).performClick();
        // The dialog is read right after the click, then idled so its strips lay out before any
        // test touches them.
        dialog = ShadowDialog.getLatestDialog();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The generic return lets each caller take the view type it needs; a wrong type throws
     * ClassCastException where it is assigned.
     */
    private <T extends View> T view(int id) {
        return dialog.findViewById(id);
    }

    // Opens a tab, lets its strips lay out (they select their first cell) and taps a cell.
    private void pick(int tab, int strip, int position) {
        // Tab 0 means no tab is clicked, for strips on the tab already open.
        if (tab != 0) view(tab).performClick();
        idle();
        ((AdapterView<?>) view(strip)).performItemClick(null, position, position);
    }

    @Test
    public void styledTextIsAddedAsCroppedSticker() throws Exception {
        // The count is taken first, so the new sticker shows as exactly one more child.
        int children = frame.getChildCount();
        EditText editor = view(R.id.etmain);
        editor.setText("Hello");
        pick(R.id.txfont, R.id.rvfontlist, 2);
        assertEquals(FontFace.f5(activity), editor.getTypeface());
        // Checking the neighbouring face too catches a cell position that is off by one.
        assertNotEquals(FontFace.f4(activity), editor.getTypeface());

        pick(R.id.txcolor, R.id.hlv_text_color, 5);
        ((SeekBar) view(R.id.seek_textopacity)).setProgress(50);
        // The test expects progress 50 to give an alpha of 0.5.
        assertEquals(0.5f, editor.getAlpha(), 0.001f);
        ((Switch) view(R.id.switch_text_bg)).setChecked(true);
        // These strips are on the colour tab already opened, and the background switch is on
        // before their cells are picked.
        pick(0, R.id.hlv_text_color1, 30);
        pick(0, R.id.hlv_text_color2, 3);

        // The shadow strip marks the tapped cell, whatever the offset.
        pick(R.id.txshader, R.id.hlv_text_shadow, 7);
        AdapterView<?> shadows = view(R.id.hlv_text_shadow);
        // getView with no view to reuse builds cell 7 afresh; a left padding above zero is the
        // mark of the tapped cell.
        assertTrue(shadows.getAdapter().getView(7, null, shadows).getPaddingLeft() > 0);
        ((SeekBar) view(R.id.seek_textshader)).setProgress(15);

        // With native graphics the capture holds the text on its background drawable; a
        // full-width field or a frame that draws would make it as wide as text_frm.
        view(R.id.llsave).performClick();
        // The save may finish in posted tasks, so the looper is idled before the dialog and frame
        // are checked.
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(children + 1, frame.getChildCount());
        Field field = StickerView.class.getDeclaredField("mBitmap");
        field.setAccessible(true);
        // The new sticker is expected at index children, right after the frame's earlier children.
        Bitmap sticker = (Bitmap) field.get(frame.getChildAt(children));
        View textFrame = view(R.id.text_frm);
        // Both sides must be above zero and below text_frm's, so the capture is cut to the text
        // and its background.
        assertTrue(sticker.getWidth() > 0 && sticker.getWidth() < textFrame.getWidth());
        assertTrue(sticker.getHeight() > 0 && sticker.getHeight() < textFrame.getHeight());
    }

    @Test
    public void emptyTextOnlyWarnsAndCloseCancels() {
        int children = frame.getChildCount();
        // The strip sizes are taken after the first open laid them out, to compare with the second
        // open.
        int colors = ((AdapterView<?>) view(R.id.hlv_text_color)).getCount();
        int backgrounds = ((AdapterView<?>) view(R.id.hlv_text_color2)).getCount();
        view(R.id.llsave).performClick();
        // The empty field leaves the frame as it was and the dialog open.
        assertEquals("Please Add Text...", ShadowToast.getTextOfLatestToast());
        assertEquals(children, frame.getChildCount());
        assertTrue(dialog.isShowing());
        view(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        // A second open shows the same colours and backgrounds, not the lists twice over.
        activity.findViewById(R.id.lltext).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(colors, ((AdapterView<?>) view(R.id.hlv_text_color)).getCount());
        assertEquals(backgrounds, ((AdapterView<?>) view(R.id.hlv_text_color2)).getCount());
    }

    @Test
    public void invisibleTextAddsNoSticker() {
        int children = frame.getChildCount();
        ((EditText) view(R.id.etmain)).setText("Hello");
        ((SeekBar) view(R.id.seek_textopacity)).setProgress(0);
        view(R.id.llsave).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(children, frame.getChildCount());
    }
}
