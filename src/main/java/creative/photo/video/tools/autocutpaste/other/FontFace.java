/*
 * Turns a short font name into a Typeface read from a .ttf in the app's assets. Each public method
 * is a one-line wrapper that hands its own name to one private loader.
 */
package creative.photo.video.tools.autocutpaste.other;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The text dialog's fonts. Each method loads assets/fonts/&lt;its name&gt;.ttf, so the font list and
 * its click listener in ImageEdit name the same file.
 */
public class FontFace {

    /**
     * Nothing here keeps the result, so every call goes back to createFromAsset.
     */
    private static Typeface load(Context context, String name) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
    }

    /**
     * The wrappers differ only in their name string. The path is built by plain concatenation, so
     * a new font needs a file under fonts whose base name matches its wrapper's string exactly.
     */
    public static Typeface f3(Context context) {
        return load(context, "f3");
    }

    public static Typeface f4(Context context) {
        return load(context, "f4");
    }

    public static Typeface f5(Context context) {
        return load(context, "f5");
    }

    public static Typeface f6(Context context) {
        return load(context, "f6");
    }

    public static Typeface f16(Context context) {
        return load(context, "f16");
    }

    public static Typeface f18(Context context) {
        return load(context, "f18");
    }

    public static Typeface f19(Context context) {
        return load(context, "f19");
    }

    public static Typeface f20(Context context) {
        return load(context, "f20");
    }

    public static Typeface f24(Context context) {
        return load(context, "f24");
    }

    public static Typeface f26(Context context) {
        return load(context, "f26");
    }

    public static Typeface f28(Context context) {
        return load(context, "f28");
    }
}
