/*
 * Robolectric tests of three screens that share one folder on external storage. The editor's save
 * writes the framed picture there and then opens ShareActivity. ShareActivity shows and sends the
 * file whose path is in Globals.url. MyCreationActivity lists the folder's pictures in the static
 * IMAGEALLARY and lets the user zoom, share or delete each one. Helpers write solid-colour JPEGs
 * into the folder and find views in the list's first row, and clear empties both the folder and
 * IMAGEALLARY after every test, because both outlive a test.
 */
package creative.photo.video.tools.autocutpaste;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import creative.photo.video.tools.autocutpaste.Activity.ImageEdit;
import creative.photo.video.tools.autocutpaste.SplashExit.Activity.MyCreationActivity;
import creative.photo.video.tools.autocutpaste.SplashExit.Activity.ShareActivity;
import creative.photo.video.tools.autocutpaste.SplashExit.Activity.SplashActivity;
import creative.photo.video.tools.autocutpaste.SplashExit.global.Globals;
import creative.photo.video.tools.autocutpaste.other.ImageUtils;

import java.io.*;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** The editor's save, ShareActivity and My Creation. */
@RunWith(RobolectricTestRunner.class)
public class SaveCreationTest {

    /**
     * Runs everything queued on the main looper, such as layout passes and posted work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File folder() {
        return new File(Environment.getExternalStorageDirectory(), ImageUtils.app_name);
    }

    @After
    public void clear() {
        // listFiles gives null when the folder is missing, hence the null check. The files go
        // first because File.delete removes only an empty folder.
        File[] files = folder().listFiles();
        for (int i = 0; files != null && i < files.length; i++) files[i].delete();
        folder().delete();
        MyCreationActivity.IMAGEALLARY.clear();
    }

    private ImageEdit editor() {
        // The editor starts from a 40x30 red photo.
        SplashActivity.bitmap = solid(40, 30, Color.RED);
        return Robolectric.buildActivity(ImageEdit.class).setup().get();
    }

    private static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Checks for a chooser that wraps a SEND whose stream is the file's own file Uri.
     */
    private static void assertShares(Intent chooser, File file) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveWritesTheFrameCountsAndSharesIt() throws Exception {
        // The permission is granted up front, so the save can write at once instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        ImageEdit edit = editor();
        ((ImageView) edit.findViewById(R.id.imgbg)).setImageBitmap(solid(50, 50, Color.BLUE));
        // A layout pass fits the background to the frame, as before a tap on save.
        idle();
        View frame = edit.findViewById(R.id.frame_main);
        edit.findViewById(R.id.save).performClick();

        File[] files = folder().listFiles();
        // Exactly one file is written, and Globals.url records its path for ShareActivity.
        assertEquals(1, files.length);
        assertEquals(files[0].getPath(), Globals.url);
        // The media scanner is told the saved file's own address.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Uri.fromFile(files[0]), sent.get(sent.size() - 1).getData());
        // decodeFile would need java.io opened to Robolectric.
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(files[0]));
        // The background fills the frame, so the opaque part is the whole frame.
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // 101 steps of 20 ms plus the frames drawn between them take about 3.4 s here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(dialog.isShowing());
        // The progress label reads 100% before the dialog closes and ShareActivity is started.
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.txtxprogress)).getText().toString());
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void shareShowsAndSendsTheSavedFile() throws Exception {
        folder().mkdirs();
        File file = write("c.jpeg", solid(60, 40, Color.GREEN));
        Globals.url = file.getPath();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // ShareActivity decodes the file named by Globals.url, so a drawable 60 px wide shows that
        // it read c.jpeg.
        assertEquals(60, ((ImageView) share.findViewById(R.id.iv_share_image)).getDrawable().getIntrinsicWidth());
        share.findViewById(R.id.iv_share).performClick();
        assertShares(shadowOf(share).getNextStartedActivity(), file);
        share.findViewById(R.id.iv_back).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void saveWithoutGrantOnlyAsks() {
        // With the permission denied, the save tap only requests it, so no folder is created.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE);
        ImageEdit edit = editor();
        edit.findViewById(R.id.save).performClick();
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(edit).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(folder().exists());
        // A missing folder lists nothing.
        Robolectric.buildActivity(MyCreationActivity.class).setup();
        assertEquals(0, MyCreationActivity.IMAGEALLARY.size());
    }

    private static File write(String name, Bitmap b) throws Exception {
        File file = new File(folder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A null bitmap writes 100 zero bytes that are not a picture, which the list is
            // expected to leave out.
            if (b != null) b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            else out.write(new byte[100]);
        }
        return file;
    }

    /**
     * Two real pictures and one unreadable file, so two rows are expected.
     */
    private RecyclerView creations() throws Exception {
        folder().mkdirs();
        write("a.jpg", solid(400, 300, Color.GREEN));
        write("b.jpeg", solid(300, 400, Color.YELLOW));
        write("small.jpg", null);
        MyCreationActivity a = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        return a.findViewById(R.id.rv_mycreation);
    }

    private static View row(RecyclerView rv, int id) {
        idle();
        // Idles first so the RecyclerView has laid out before the first row's view is looked up.
        return rv.getLayoutManager().findViewByPosition(0).findViewById(id);
    }

    @Test
    public void listsZoomsSharesAndGoesBack() throws Exception {
        RecyclerView rv = creations();
        MyCreationActivity a = (MyCreationActivity) rv.getContext();
        // small.jpg is left out, leaving a.jpg and b.jpeg.
        assertEquals(2, rv.getAdapter().getItemCount());
        File first = new File(MyCreationActivity.IMAGEALLARY.get(0));
        // The order of the listed files is not fixed, so the expected width follows whichever file
        // came first: 400 for a.jpg, 300 for b.jpeg.
        int width = first.getName().equals("a.jpg") ? 400 : 300;
        assertNotNull(((ImageView) row(rv, R.id.iv_mycreation)).getDrawable());

        // Tapping the thumbnail opens a dialog that shows the whole picture at its own width.
        row(rv, R.id.iv_mycreation).performClick();
        ImageView zoom = ShadowDialog.getLatestDialog().findViewById(R.id.iv_creationzoom);
        assertEquals(width, zoom.getDrawable().getIntrinsicWidth());

        row(rv, R.id.ll_share).performClick();
        assertShares(shadowOf(a).getNextStartedActivity(), first);

        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Taps delete on the first row, checks the confirmation text, presses the given button and
     * idles so that the list can update.
     */
    private static void delete(RecyclerView rv, int button) {
        row(rv, R.id.ll_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want delete this?", shadowOf(ask).getMessage().toString());
        ask.getButton(button).performClick();
        idle();
    }

    @Test
    public void deleteAsksThenRemovesFileAndRow() throws Exception {
        RecyclerView rv = creations();
        File first = new File(MyCreationActivity.IMAGEALLARY.get(0));
        // The negative button keeps both the file and its row.
        delete(rv, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(first.exists());
        assertEquals(2, rv.getChildCount());

        delete(rv, DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertEquals(1, rv.getChildCount());
        // No toast is shown while rows remain.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Removing the last row leaves the list empty and shows a toast saying that no image is
        // found.
        delete(rv, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rv.getChildCount());
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }
}
