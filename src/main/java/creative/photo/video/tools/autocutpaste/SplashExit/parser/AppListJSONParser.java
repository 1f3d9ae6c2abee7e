package creative.photo.video.tools.autocutpaste.SplashExit.parser;

import creative.photo.video.tools.autocutpaste.SplashExit.modal.AppList;

import java.util.ArrayList;

import org.json.JSONArray;

// SKELETON: to be written.
public class AppListJSONParser {

    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> arrAppList, boolean isExit);

        void OnShareListReceived(ArrayList<AppList> arrAppList);
    }

    public void SelectAllApps(AppListListener listener, String path, boolean isExit) {
    }

    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jsonArray) {
        return new ArrayList<>();
    }
}
