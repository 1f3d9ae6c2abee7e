package creative.photo.video.tools.autocutpaste.SplashExit.parser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import creative.photo.video.tools.autocutpaste.R;
import creative.photo.video.tools.autocutpaste.SplashExit.global.Globals;
import creative.photo.video.tools.autocutpaste.SplashExit.modal.AppList;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a list of apps from the app-list server on a worker thread and hands it to the listener
 * on the main thread.
 */
public class AppListJSONParser {

    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> arrAppList, boolean isExit);

        void OnShareListReceived(ArrayList<AppList> arrAppList);
    }

    /**
     * Asks the server for path. The listener is an activity, which gives the context for the
     * server's address and the preferences. A failed fetch or parse hands over null.
     */
    public void SelectAllApps(final AppListListener listener, String path, final boolean isExit) {
        final Context context = (Context) listener;
        final String address = context.getString(R.string.app_list_server) + path;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AppList> list = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                    String json = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                    connection.disconnect();
                    list = SetAppListPropertiesFromJSONArray(new JSONObject(json).getJSONArray("data"));
                    // The exit list is kept so that the exit screen can show it offline.
                    if (isExit) {
                        Globals.setPrefString(context, "exit_json", json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final ArrayList<AppList> result = list;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.OnAppListReceived(result, isExit);
                    }
                });
            }
        }).start();
    }

    /**
     * Turns the "data" array into apps; each holds "name", "icon" and "link".
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jsonArray) throws JSONException {
        ArrayList<AppList> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject app = jsonArray.getJSONObject(i);
            list.add(new AppList(app.getString("name"), app.optString("icon"), app.getString("link")));
        }
        return list;
    }
}
