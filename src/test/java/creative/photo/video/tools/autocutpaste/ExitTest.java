/*
 * Robolectric tests of the exit screen: its grid of other apps, its rate dialog and its yes/no
 * result. The grid's list comes from a local HTTP server started by the test, is stored in
 * preferences under exit_json, and is read back from there when no network is active. The rate
 * dialog appears after a delay on the main looper, so the tests move Robolectric's paused clock
 * forward with idleFor to reach it. Globals holds static state shared by the screens, and
 * resetGlobals clears it before each test.
 */
package creative.photo.video.tools.autocutpaste;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import creative.photo.video.tools.autocutpaste.SplashExit.Activity.ExitActivity;
import creative.photo.video.tools.autocutpaste.SplashExit.global.Globals;
import creative.photo.video.tools.autocutpaste.SplashExit.horizontalgridview.TwoWayGridView;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetGlobals() {
        // Static fields outlive a test in the same JVM, so a rating or a list left over from one
        // test would change the next.
        Globals.isRate = false;
        Globals.exitAppList = new ArrayList<>();
    }

    /** Opens the exit screen, tells it of a connectivity change and waits for its grid to fill. */
    private TwoWayGridView openWithList() throws Exception {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // The connectivity broadcast is what sets off loading the list.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TwoWayGridView grid = (TwoWayGridView) exit.findViewById(R.id.rvAppList);
        // One idle does not finish the loading, so the loop alternates a real 100 ms sleep with
        // running posted work. It stops once the grid has cells, or after 50 rounds, about 5 s.
        for (int i = 0; i < 50 && grid.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Lets posts delayed by up to 100 ms run before the grid is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return grid;
    }

    @Test
    public void listComesFromServerThenFromCacheOffline() throws Exception {
        // The canned reply is read from the project's stub folder, so the expected grid follows
        // that file.
        byte[] json = Files.readAllBytes(Paths.get("stubs/appserver/app_link/creative_tools_exit"));
        // A backlog of 0 lets the system choose its default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/app_link/creative_tools_exit", exchange -> {
            exchange.sendResponseHeaders(200, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        });
        server.start();
        TwoWayGridView grid;
        try {
            grid = openWithList();
        } finally {
            // stop(0) closes the server without waiting for open exchanges. The finally block
            // frees the port even when loading fails.
            server.stop(0);
        }
        assertEquals(2, grid.getChildCount());
        assertEquals("Collage Maker", ((TextView) grid.getChildAt(1)).getText().toString());
        // The raw reply is kept in preferences exactly as received, and the offline check at the
        // end relies on it.
        assertEquals(new String(json, "UTF-8"), Globals.getPrefString(app, "exit_json"));

        // A tap on the second cell asks to view that app's address.
        View cell = grid.getChildAt(1);
        // Points 5 px inside the cell's top left corner, in grid coordinates, so the tap lands on
        // that cell.
        float x = cell.getLeft() + 5, y = cell.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same time and place make a tap, which the grid reports as a
        // click on that item.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/apps/collage-maker", view.getDataString());

        // With no active network and the static list emptied, the stored exit_json is the only
        // source left for the two cells.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Globals.exitAppList = new ArrayList<>();
        assertEquals(2, openWithList().getChildCount());
    }

    @Test
    public void rateDialogFirstOpenThenEveryFifthOpenAfterRating() {
        ExitActivity first = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // At 1.4 s there is no dialog yet. Another 100 ms brings the clock to 1.5 s, when the rate
        // dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog rate = ShadowDialog.getLatestDialog();
        // Tapping rate closes the dialog, stores isRate and opens the store page for this package.
        rate.findViewById(R.id.txtRate).performClick();
        assertFalse(rate.isShowing());
        assertTrue(Globals.getPrefBoolean(app, "isRate"));
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(first).getNextStartedActivity().getDataString());

        // As in a new process, only the stored "isRate" rations the later opens.
        Globals.isRate = false;
        // With isRate stored, opens 1 to 4 show no new dialog, and open 5 shows a second one, so
        // the count of shown dialogs goes from 1 to 2 only at the fifth.
        for (int open = 1; open <= 5; open++) {
            Robolectric.buildActivity(ExitActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(open == 5 ? 2 : 1, ShadowDialog.getShownDialogs().size());
        }
    }

    @Test
    public void yesGivesOkAndNoCancels() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Yes finishes the screen with RESULT_OK, and No finishes it with RESULT_CANCELED.
        exit.findViewById(R.id.txtYes).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        assertTrue(exit.isFinishing());

        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.findViewById(R.id.txtNo).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
        assertTrue(exit.isFinishing());

        // Both screens closed before the rate dialog's 1.5 s, so it is not shown on either.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
