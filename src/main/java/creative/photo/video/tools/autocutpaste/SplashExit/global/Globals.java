/*
 * Holds process-wide static fields that screens read and write directly, plus typed wrappers
 * around one SharedPreferences file named after the package. The static fields last only as long
 * as the process, while the preferences persist across launches.
 */
package creative.photo.video.tools.autocutpaste.SplashExit.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import creative.photo.video.tools.autocutpaste.SplashExit.modal.AppList;

import java.util.ArrayList;

/**
 * State shared across the screens, and the app's preferences.
 */
public class Globals {

    /**
     * Set once the rate dialog has been offered in this process.
     */
    public static boolean isRate = false;
    /**
     * Starts as an empty list rather than null, so readers can iterate over it before any list
     * arrives.
     */
    public static ArrayList<AppList> exitAppList = new ArrayList<>();
    public static String accountLink = "";
    public static String privacyPolicy = "";
    /**
     * The path of the image that the editor saved last.
     */
    public static String url;

    /**
     * Each call looks up the same file by package name, so all the get and set helpers share one
     * store.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static boolean getPrefBoolean(Context context, String key) {
        // A missing key reads as false here, as 0 in getPrefInt and as the empty default in
        // getPrefString.
        return getPreferences(context).getBoolean(key, false);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background but updates the in-memory copy at once, so a get
        // right after sees the new value.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getPrefInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void setPrefInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static String getPrefString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setPrefString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Whether the active network is connected.
     */
    public static boolean CheckNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, info is null, which counts as offline.
        return info != null && info.isConnected();
    }
}
