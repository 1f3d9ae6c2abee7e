package creative.photo.video.tools.autocutpaste.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker that fills its parent and draws one bitmap through a matrix. In edit mode it also
 * draws a frame and three handles: delete (top left), to-top (top right) and resize/rotate
 * (bottom right).
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    // What a drag does: nothing, move the bitmap, or scale and turn it.
    private static final int NONE = 0, MOVE = 1, ZOOM = 2;

    private Bitmap mBitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // The radius of a handle, also the distance within which a touch hits it.
    private final float radius;
    private boolean isInEdit;
    private OperationListener operationListener;
    private int mode;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        radius = 12 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(radius / 6);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The bitmap is centred only when the view first gets a size, so later layout changes of
        // the frame keep it where the user put it.
        if (oldw == 0) {
            matrix.setTranslate((w - mBitmap.getWidth()) / 2f, (h - mBitmap.getHeight()) / 2f);
        }
    }

    // The bitmap's corners on screen: top left, top right, bottom right, bottom left.
    private float[] corners() {
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        float[] p = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(mBitmap, matrix, null);
        if (!isInEdit) {
            return;
        }
        float[] p = corners();
        paint.setColor(Color.WHITE);
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], paint);
        }
        paint.setColor(Color.RED);
        canvas.drawCircle(p[0], p[1], radius, paint);
        paint.setColor(Color.BLUE);
        canvas.drawCircle(p[2], p[3], radius, paint);
        paint.setColor(Color.GREEN);
        canvas.drawCircle(p[4], p[5], radius, paint);
    }

    // Whether (x, y) is within a handle's radius of corner i of p.
    private boolean near(float[] p, int i, float x, float y) {
        return Math.hypot(x - p[i], y - p[i + 1]) <= radius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float[] p = corners();
            mode = NONE;
            if (isInEdit && near(p, 0, x, y)) {
                operationListener.onDeleteClick();
            } else if (isInEdit && near(p, 2, x, y)) {
                operationListener.onTop(this);
            } else if (isInEdit && near(p, 4, x, y)) {
                mode = ZOOM;
            } else {
                // The touch is mapped back into the bitmap's own coordinates to test whether it
                // falls on the bitmap. A touch beside it is left to the views beneath.
                Matrix inverse = new Matrix();
                matrix.invert(inverse);
                float[] q = {x, y};
                inverse.mapPoints(q);
                if (q[0] < 0 || q[1] < 0 || q[0] > mBitmap.getWidth() || q[1] > mBitmap.getHeight()) {
                    return false;
                }
                if (!isInEdit) {
                    operationListener.onEdit(this);
                }
                mode = MOVE;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (mode == MOVE) {
                matrix.postTranslate(x - lastX, y - lastY);
            } else if (mode == ZOOM) {
                // The bitmap scales by the change of the handle's distance from the centre and
                // turns by the change of its angle around it.
                float[] c = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
                matrix.mapPoints(c);
                float scale = (float) (Math.hypot(x - c[0], y - c[1]) / Math.hypot(lastX - c[0], lastY - c[1]));
                float angle = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]) - Math.atan2(lastY - c[1], lastX - c[0]));
                matrix.postScale(scale, scale, c[0], c[1]);
                matrix.postRotate(angle, c[0], c[1]);
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
