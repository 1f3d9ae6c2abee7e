package creative.photo.video.tools.autocutpaste.SplashExit.horizontalgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;

/**
 * A grid of all the adapter's items in ROWS rows that scrolls sideways: item i is a square cell in
 * column i / ROWS and row i % ROWS. A sideways drag scrolls it; a tap without a drag clicks the
 * item under the finger.
 */
public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {

    private static final int ROWS = 2;
    private ListAdapter adapter;
    private final int touchSlop;
    private float downX, lastX;
    private boolean dragged;

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Makes a child for every item at once; the lists shown here hold a few apps only.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            addViewInLayout(adapter.getView(i, null, this), i, generateDefaultLayoutParams(), true);
        }
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private int cellSize() {
        return getMeasuredHeight() / ROWS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int spec = MeasureSpec.makeMeasureSpec(cellSize(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cell = cellSize();
        for (int i = 0; i < getChildCount(); i++) {
            int x = i / ROWS * cell;
            int y = i % ROWS * cell;
            getChildAt(i).layout(x, y, x + cell, y + cell);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = x;
            dragged = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            dragged = dragged || Math.abs(x - downX) > touchSlop;
            if (dragged) {
                // The scroll stays between the first column and the last one at the right edge.
                int columns = (getChildCount() + ROWS - 1) / ROWS;
                int max = Math.max(0, columns * cellSize() - getWidth());
                scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) (lastX - x))), 0);
            }
            lastX = x;
        } else if (event.getAction() == MotionEvent.ACTION_UP && !dragged) {
            // Event coordinates are the view's own; the children sit in scrolled content.
            int px = (int) x + getScrollX();
            int py = (int) event.getY();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (px >= child.getLeft() && px < child.getRight() && py >= child.getTop() && py < child.getBottom()) {
                    clickItem(child, i);
                }
            }
        }
        return true;
    }
}
