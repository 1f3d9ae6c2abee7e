package creative.photo.video.tools.autocutpaste.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The font list of the text dialog: one row per typeface, each showing the same word in it so
 * the fonts can be compared.
 */
public class FontList_Adapter extends BaseAdapter {

    private final ArrayList<Typeface> list;
    private final String word;

    public FontList_Adapter(Context context, ArrayList<Typeface> list, String word) {
        this.list = list;
        this.word = word;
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
        TextView row = (TextView) convertView;
        if (row == null) {
            // White on the dialog's dark panel, large enough to tell the fonts apart.
            row = new TextView(parent.getContext());
            row.setTextColor(Color.WHITE);
            row.setTextSize(24);
            row.setPadding(24, 12, 24, 12);
            row.setText(word);
        }
        row.setTypeface(list.get(position));
        return row;
    }
}
