package creative.photo.video.tools.autocutpaste.SplashExit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import creative.photo.video.tools.autocutpaste.SplashExit.Activity.ExitActivity;

/**
 * Tells the exit screen of each connectivity change, so it can fetch the app list once online or
 * fall back to the cached one.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private final ExitActivity exitActivity;

    public NetworkChangeReceiver(ExitActivity exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        exitActivity.setNetworkdetail();
    }
}
