package creative.photo.video.tools.autocutpaste.Adapters;

import android.content.Context;

import java.util.ArrayList;

// The shadow colour strip: the same swatches as the text colour strip.
public class TExtShadow_Adapter extends TExtColor_Adapter {

    public TExtShadow_Adapter(Context context, ArrayList<Integer> list) {
        super(context, list);
    }
}
