/*
 * getView ignores convertView and builds a new TextView on every call: the app's name in white,
 * centred, with one fixed drawable above it. Items are AppList objects in list order, so position
 * i is appList index i.
 */
package creative.photo.video.tools.autocutpaste.SplashExit.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import creative.photo.video.tools.autocutpaste.R;
import creative.photo.video.tools.autocutpaste.SplashExit.modal.AppList;

import java.util.ArrayList;

/**
 * A cell per app: its name under a placeholder icon. The icons on the server are not downloaded.
 */
public class SplashAppListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<AppList> appList;

    public SplashAppListAdapter(Context context, ArrayList<AppList> appList, boolean isSplash, boolean isExit) {
        this.context = context;
        this.appList = appList;
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because every call makes a new view, nothing from an earlier item can linger in the
        // cell.
        TextView cell = new TextView(context);
        cell.setText(appList.get(position).getAppName());
        cell.setTextColor(Color.WHITE);
        cell.setGravity(Gravity.CENTER);
        // The drawable goes in the top slot (left, top, right, bottom order) and is drawn at its
        // own size.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab, 0, 0);
        return cell;
    }
}
