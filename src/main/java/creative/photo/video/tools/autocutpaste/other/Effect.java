package creative.photo.video.tools.autocutpaste.other;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The editor's colour effects. Each one sets a colour matrix filter on the view, so the picture
 * itself is never changed and the next effect simply replaces the filter. A matrix is 4 rows of 5:
 * the new red, green, blue and alpha, each from old R, G, B, A and an offset in 0..255.
 */
public class Effect {

    private static void apply(ImageView imageView, float... matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static void applyEffectNone(ImageView imageView) {
        imageView.clearColorFilter();
    }

    // Grey: every channel takes the brightness of the pixel.
    public static void applyEffect1(ImageView imageView) {
        apply(imageView, .3f, .59f, .11f, 0, 0, .3f, .59f, .11f, 0, 0, .3f, .59f, .11f, 0, 0, 0, 0, 0, 1, 0);
    }

    // Sepia.
    public static void applyEffect2(ImageView imageView) {
        apply(imageView, .393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0);
    }

    // Inverted.
    public static void applyEffect4(ImageView imageView) {
        apply(imageView, -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0);
    }

    // Warmer: more red, less blue.
    public static void applyEffect5(ImageView imageView) {
        apply(imageView, 1.2f, 0, 0, 0, 20, 0, 1.05f, 0, 0, 0, 0, 0, .75f, 0, 0, 0, 0, 0, 1, 0);
    }

    // Cooler: less red, more blue.
    public static void applyEffect6(ImageView imageView) {
        apply(imageView, .75f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1.2f, 0, 20, 0, 0, 0, 1, 0);
    }

    // Brighter.
    public static void applyEffect7(ImageView imageView) {
        apply(imageView, 1, 0, 0, 0, 60, 0, 1, 0, 0, 60, 0, 0, 1, 0, 60, 0, 0, 0, 1, 0);
    }

    // Darker.
    public static void applyEffect9(ImageView imageView) {
        apply(imageView, .55f, 0, 0, 0, 0, 0, .55f, 0, 0, 0, 0, 0, .55f, 0, 0, 0, 0, 0, 1, 0);
    }

    // High contrast: values move away from the middle grey.
    public static void applyEffect12(ImageView imageView) {
        apply(imageView, 1.8f, 0, 0, 0, -102, 0, 1.8f, 0, 0, -102, 0, 0, 1.8f, 0, -102, 0, 0, 0, 1, 0);
    }

    // Channels turned round: red from blue, green from red, blue from green.
    public static void applyEffect14(ImageView imageView) {
        apply(imageView, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    // Red and blue swapped.
    public static void applyEffect15(ImageView imageView) {
        apply(imageView, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    // Grey with a red tint.
    public static void applyEffect16(ImageView imageView) {
        apply(imageView, .3f, .59f, .11f, 0, 80, .3f, .59f, .11f, 0, 0, .3f, .59f, .11f, 0, 0, 0, 0, 0, 1, 0);
    }

    // Grey with a green tint.
    public static void applyEffect17(ImageView imageView) {
        apply(imageView, .3f, .59f, .11f, 0, 0, .3f, .59f, .11f, 0, 80, .3f, .59f, .11f, 0, 0, 0, 0, 0, 1, 0);
    }

    // Grey with a blue tint.
    public static void applyEffect18(ImageView imageView) {
        apply(imageView, .3f, .59f, .11f, 0, 0, .3f, .59f, .11f, 0, 0, .3f, .59f, .11f, 0, 80, 0, 0, 0, 1, 0);
    }

    // Grey with a purple tint.
    public static void applyEffect19(ImageView imageView) {
        apply(imageView, .3f, .59f, .11f, 0, 60, .3f, .59f, .11f, 0, 0, .3f, .59f, .11f, 0, 60, 0, 0, 0, 1, 0);
    }

    // Faded and yellowish, like an old print.
    public static void applyEffect20(ImageView imageView) {
        apply(imageView, .6f, .1f, 0, 0, 70, 0, .65f, .05f, 0, 60, 0, .05f, .5f, 0, 40, 0, 0, 0, 1, 0);
    }

    // Stronger colours: each channel is pushed away from the pixel's brightness.
    public static void applyEffect21(ImageView imageView) {
        apply(imageView, 1.787f, -.715f, -.072f, 0, 0, -.213f, 1.285f, -.072f, 0, 0, -.213f, -.715f, 1.928f, 0, 0, 0, 0, 0, 1, 0);
    }

    // Muted colours: each channel is drawn toward the pixel's brightness.
    public static void applyEffect22(ImageView imageView) {
        apply(imageView, .528f, .429f, .043f, 0, 0, .128f, .829f, .043f, 0, 0, .128f, .429f, .443f, 0, 0, 0, 0, 0, 1, 0);
    }
}
