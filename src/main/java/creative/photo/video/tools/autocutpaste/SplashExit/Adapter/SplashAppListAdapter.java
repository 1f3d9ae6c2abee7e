package creative.photo.video.tools.autocutpaste.SplashExit.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import creative.photo.video.tools.autocutpaste.SplashExit.modal.AppList;

import java.util.ArrayList;

// SKELETON: to be written.
public class SplashAppListAdapter extends BaseAdapter {

    private final ArrayList<AppList> appList;

    public SplashAppListAdapter(Context context, ArrayList<AppList> appList, boolean isSplash, boolean isExit) {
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
        return new View(parent.getContext());
    }
}
