package creative.photo.video.tools.autocutpaste.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

// SKELETON: to be written.
public class TExtBg_Adapter2 extends BaseAdapter {

    private final ArrayList<Integer> list;

    public TExtBg_Adapter2(Context context, ArrayList<Integer> list) {
        this.list = list;
    }

    public void background(int position) {
    }

    public void selectedPosition(int position) {
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return new View(parent.getContext());
    }
}
