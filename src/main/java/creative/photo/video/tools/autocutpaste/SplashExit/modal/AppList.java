package creative.photo.video.tools.autocutpaste.SplashExit.modal;

/**
 * One app of the list that the app-list server sends: its name, the address of its icon and the
 * address that opens it in the store.
 */
public class AppList {

    private String appName;
    private String appIcon;
    private String appUrl;

    public AppList(String appName, String appIcon, String appUrl) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appUrl = appUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
