package creative.photo.video.tools.autocutpaste.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The background strip of the editor. Gallery already is an AdapterView that lays its adapter's
 * views out in one row, scrolls sideways and passes a tapped item's position to the
 * OnItemClickListener, so this class only undoes its default look: cells sit a little apart
 * instead of overlapping, and cells beside the centre are not dimmed.
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSpacing((int) (4 * getResources().getDisplayMetrics().density));
        setUnselectedAlpha(1f);
    }
}
