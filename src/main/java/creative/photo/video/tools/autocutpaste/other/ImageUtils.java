package creative.photo.video.tools.autocutpaste.other;

public class ImageUtils {

    /**
     * The name of the folder, at the root of external storage, that saved images go to and that
     * MyCreationActivity lists.
     */
    public static String app_name = "Photo Editor";
}
