package creative.photo.video.tools.autocutpaste.other;

import android.content.Context;
import android.graphics.Typeface;

// SKELETON: to be written.
public class FontFace {

    public static Typeface f3(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface f4(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface f5(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface f6(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface f16(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface f18(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface f19(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface f20(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface f24(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface f26(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface f28(Context context) {
        return Typeface.DEFAULT;
    }
}
