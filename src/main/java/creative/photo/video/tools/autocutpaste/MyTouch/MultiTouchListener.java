package creative.photo.video.tools.autocutpaste.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the photo by touch: one finger drags it, two fingers scale and turn it about its pivot.
 * Positions are read in the view's own coordinates, which follow the view as it moves, scales and
 * turns. So each move compares the fingers with where they were when the gesture began, and the
 * view is changed until the touched spot is back under the finger.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private float startX, startY, startSpan, startAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(event);
                startAngle = angle(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays on becomes the drag's start, so the photo does not jump.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                startX = event.getX(stays);
                startY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    // The move is in the view's scaled and turned coordinates; the matrix turns
                    // it into the parent's, where the translation lives.
                    float[] move = {event.getX() - startX, event.getY() - startY};
                    view.getMatrix().mapVectors(move);
                    view.setTranslationX(view.getTranslationX() + move[0]);
                    view.setTranslationY(view.getTranslationY() + move[1]);
                } else {
                    float scale = view.getScaleX() * span(event) / startSpan;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(view.getRotation() + angle(event) - startAngle);
                }
                break;
        }
        return true;
    }

    // The distance between the first two fingers.
    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    // The direction from the first finger to the second, in degrees.
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
