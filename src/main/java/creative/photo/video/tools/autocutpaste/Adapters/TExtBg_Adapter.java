package creative.photo.video.tools.autocutpaste.Adapters;

import android.content.Context;

import java.util.ArrayList;

// The text background colour strip: the same swatches as the text colour strip.
public class TExtBg_Adapter extends TExtColor_Adapter {

    public TExtBg_Adapter(Context context, ArrayList<Integer> list) {
        super(context, list);
    }
}
