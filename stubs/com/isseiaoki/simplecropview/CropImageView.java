package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for the SimpleCropView library, which no registry here serves, written from
 * CropActivity's calls only. It is an ImageView that shows the bitmap fitted into the view, with
 * a crop frame drawn over it and the image outside the frame dimmed. The frame is kept in bitmap
 * coordinates and is the largest centred rectangle of the chosen ratio; a mode change or a turn
 * resets it. A drag inside the frame moves it, and in FREE mode a drag from a corner resizes it.
 */
public class CropImageView extends ImageView {

    public enum CropMode { FREE, FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9 }

    public enum RotateDegrees { ROTATE_90D, ROTATE_M90D }

    // Width and height of each CropMode's ratio, in the enum's order. Zero means the whole image.
    private static final int[] RATIOS = {0, 0, 0, 0, 1, 1, 3, 4, 4, 3, 9, 16, 16, 9};

    private Bitmap bitmap;
    private int ratioW, ratioH;
    private boolean free = true;
    private final RectF frame = new RectF();
    private final Paint paint = new Paint();
    // The fit of the bitmap into the view: bitmap pixels times scale, plus the offset.
    private float scale, offsetX, offsetY;
    private float lastX, lastY;
    // The dragged corner (1 added: right side, 2 added: bottom), or -1 while the frame is moved.
    private int corner;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetFrame();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setCropMode(CropMode mode) {
        free = mode == CropMode.FREE;
        ratioW = RATIOS[mode.ordinal() * 2];
        ratioH = RATIOS[mode.ordinal() * 2 + 1];
        resetFrame();
    }

    public void setCustomRatio(int w, int h) {
        free = false;
        ratioW = w;
        ratioH = h;
        resetFrame();
    }

    /** Turns the held bitmap itself, so the crop is taken from the turned pixels. */
    public void rotateImage(RotateDegrees degrees) {
        Matrix m = new Matrix();
        // Positive degrees turn clockwise, because the y axis points down.
        m.postRotate(degrees == RotateDegrees.ROTATE_90D ? 90 : -90);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    /** Returns the frame's pixels at the bitmap's own resolution. */
    public Bitmap getCroppedBitmap() {
        Rect r = new Rect();
        frame.round(r);
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    /** Sets the frame to the largest centred rectangle of the ratio inside the image. */
    private void resetFrame() {
        // The mode may be set before any bitmap is, and then there is nothing to frame yet.
        if (bitmap == null) {
            return;
        }
        float w = bitmap.getWidth(), h = bitmap.getHeight(), fw = w, fh = h;
        if (ratioW > 0) {
            fw = Math.min(w, h * ratioW / ratioH);
            fh = fw * ratioH / ratioW;
        }
        frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        invalidate();
    }

    /** Works out the same fitCenter placement that ImageView draws the bitmap with. */
    private void fit() {
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        fit();
        RectF f = new RectF(frame.left * scale + offsetX, frame.top * scale + offsetY,
                frame.right * scale + offsetX, frame.bottom * scale + offsetY);
        // Dims the image outside the frame.
        canvas.save();
        canvas.clipRect(f, Region.Op.DIFFERENCE);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(offsetX, offsetY, getWidth() - offsetX, getHeight() - offsetY, paint);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        canvas.drawRect(f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null) {
            return false;
        }
        fit();
        // Touches are mapped into bitmap coordinates, where the frame lives.
        float x = (e.getX() - offsetX) / scale, y = (e.getY() - offsetY) / scale;
        float w = bitmap.getWidth(), h = bitmap.getHeight(), near = 24 / scale;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = -1;
                for (int i = 0; free && i < 4; i++) {
                    float cx = (i & 1) == 0 ? frame.left : frame.right;
                    float cy = (i & 2) == 0 ? frame.top : frame.bottom;
                    if (Math.abs(x - cx) < near && Math.abs(y - cy) < near) {
                        corner = i;
                    }
                }
                // A touch outside the frame and away from its corners is not taken.
                if (corner < 0 && !frame.contains(x, y)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (corner < 0) {
                    // The move is cut short at the image's edges.
                    frame.offset(clamp(x - lastX, -frame.left, w - frame.right),
                            clamp(y - lastY, -frame.top, h - frame.bottom));
                } else {
                    // The dragged corner moves; the opposite one stays, and the frame keeps a
                    // size that can still be grabbed.
                    float min = 2 * near;
                    if ((corner & 1) == 0) {
                        frame.left = clamp(x, 0, frame.right - min);
                    } else {
                        frame.right = clamp(x, frame.left + min, w);
                    }
                    if ((corner & 2) == 0) {
                        frame.top = clamp(y, 0, frame.bottom - min);
                    } else {
                        frame.bottom = clamp(y, frame.top + min, h);
                    }
                }
                invalidate();
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
