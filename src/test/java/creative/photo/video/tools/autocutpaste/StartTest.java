/*
 * Drives the app's entry flow under Robolectric by reading each intent the splash screen starts
 * from its shadow and answering it with receiveResult. One test clicks the start button, expects
 * an image pick, answers it with a temporary 30 by 20 PNG and builds ImageEdit from the next
 * started intent to check the picture it shows. The other presses back twice and answers the exit
 * screen first with cancel, then with OK. getNextStartedActivity must be read before each
 * receiveResult, since the result is matched to that intent.
 */
package creative.photo.video.tools.autocutpaste;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import creative.photo.video.tools.autocutpaste.Activity.ImageEdit;
import creative.photo.video.tools.autocutpaste.SplashExit.Activity.ExitActivity;
import creative.photo.video.tools.autocutpaste.SplashExit.Activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startPicksPhotoAndOpensEditorWithIt() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btnStart).performClick();
        Intent pick = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // The 30 by 20 size is checked again on the editor's bitmap, so unequal sides also catch a
        // swapped width and height.
        File png = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file URI is the data of the pick result, as a gallery would return it.
        shadowOf(splash).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent edit = shadowOf(splash).getNextStartedActivity();
        assertEquals(ImageEdit.class.getName(), edit.getComponent().getClassName());

        // The editor is built from the very intent the splash started, so whatever the splash put
        // in it reaches ImageEdit.
        ImageEdit editor = Robolectric.buildActivity(ImageEdit.class, edit).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.imagestic)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());
    }

    @Test
    public void backAsksExitScreenAndOnlyYesFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        Intent exit = shadowOf(splash).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // A cancel with no data must leave the splash running.
        shadowOf(splash).receiveResult(exit, Activity.RESULT_CANCELED, null);
        assertFalse(splash.isFinishing());

        splash.onBackPressed();
        // The second back press starts the exit screen again; its intent is read and answered with
        // OK in one step.
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(splash.isFinishing());
    }
}
