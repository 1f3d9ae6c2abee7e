package creative.photo.video.tools.autocutpaste.Adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import creative.photo.video.tools.autocutpaste.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Cells of the background strip: one image a cell, read from a path under assets. The tapped
 * cell shows a frame in the accent colour.
 */
public class BgAdapter extends BaseAdapter {

    private final ArrayList<String> list;
    private final Context context;
    // The position of the marked cell; -1 until a cell is tapped.
    private int selected = -1;

    public BgAdapter(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void selectedPosition(int position) {
        selected = position;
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
            // The strip is a Gallery, which expects its own LayoutParams on every child.
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            cell = new ImageView(context);
            cell.setLayoutParams(new Gallery.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT));
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.setCropToPadding(true);
            cell.setPadding(size / 16, size / 16, size / 16, size / 16);
        }
        // The cell only needs a thumbnail, so the asset is decoded at a quarter of its size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        try (InputStream in = context.getAssets().open(list.get(position))) {
            cell.setImageBitmap(BitmapFactory.decodeStream(in, null, options));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The padding around the image shows the background colour, which frames the marked cell.
        cell.setBackgroundColor(position == selected
                ? context.getResources().getColor(R.color.colorAccent) : Color.TRANSPARENT);
        return cell;
    }
}
