/*
 * Feeds a grid from a list of drawable resource ids. getCount and getItem read the list directly,
 * so grid position i is list index i. getView builds a square cell only when none is offered for
 * reuse; a reused cell keeps its size and padding and only gets a new image.
 */
package creative.photo.video.tools.autocutpaste.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The sticker dialog's grid: one cell per sticker, showing its drawable.
 */
public class StickerAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Integer> list;

    public StickerAdapter(Context context, ArrayList<Integer> list) {
        this.context = context;
        this.list = list;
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
        // The grid only passes back cells this adapter made, so the cast holds. A null means a new
        // cell is needed.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // Every cell is a square of 72dp with the sticker fitted inside.
            int size = (int) (72 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            // The parent is a grid, so the cell carries AbsListView.LayoutParams. At density 2 the
            // side is 144 px and the padding 144 / 8 = 18 px.
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setPadding(size / 8, size / 8, size / 8, size / 8);
        }
        // This is set on every call, new or reused, so a recycled cell never keeps the previous
        // sticker.
        imageView.setImageResource(list.get(position));
        return imageView;
    }
}
