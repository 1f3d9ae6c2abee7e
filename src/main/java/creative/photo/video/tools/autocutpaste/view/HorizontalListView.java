package creative.photo.video.tools.autocutpaste.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

// SKELETON: to be written.
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
