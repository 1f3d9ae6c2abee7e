package creative.photo.video.tools.autocutpaste.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import creative.photo.video.tools.autocutpaste.R;

import java.util.ArrayList;

/**
 * A strip of colour swatches for a Gallery, one cell per ARGB int. The chosen cell gets a frame
 * in the accent colour: its padding lets the accent background show around the swatch.
 */
public class TExtColor_Adapter extends BaseAdapter {

    private final ArrayList<Integer> list;
    private final int size;
    private final int frame;
    private final int accent;
    private int selected;

    public TExtColor_Adapter(Context context, ArrayList<Integer> list) {
        this.list = list;
        float density = context.getResources().getDisplayMetrics().density;
        size = (int) (40 * density);
        frame = (int) (4 * density);
        accent = context.getResources().getColor(R.color.colorAccent);
    }

    // Marks the cell at position as chosen; the caller then calls notifyDataSetChanged.
    public void background(int position) {
        selected = position;
    }

    // Fills a cell with the item; subclasses whose items are drawables show the drawable instead.
    void show(ImageView cell, int item) {
        cell.setImageDrawable(new ColorDrawable(item));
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
        ImageView cell = (ImageView) convertView;
        if (cell == null) {
            // Gallery needs its own LayoutParams; a swatch has no size of its own.
            cell = new ImageView(parent.getContext());
            cell.setLayoutParams(new Gallery.LayoutParams(size, size));
            cell.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        show(cell, list.get(position));
        int pad = position == selected ? frame : 0;
        cell.setPadding(pad, pad, pad, pad);
        cell.setBackgroundColor(position == selected ? accent : Color.TRANSPARENT);
        return cell;
    }
}
