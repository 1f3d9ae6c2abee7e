package creative.photo.video.tools.autocutpaste.Adapters;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;

// The text background image strip: like the colour strips, but each item is a drawable id.
public class TExtBg_Adapter2 extends TExtColor_Adapter {

    public TExtBg_Adapter2(Context context, ArrayList<Integer> list) {
        super(context, list);
    }

    @Override
    void show(ImageView cell, int item) {
        cell.setImageResource(item);
    }
}
