package creative.photo.video.tools.autocutpaste.SplashExit.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

// SKELETON: to be written.
public class MycreationAdapter extends RecyclerView.Adapter<MycreationAdapter.Holder> {

    public interface OnrvgalleyItemClick {
        void OnGalleyImageItemClick(int position);

        void OnGalleyShareItemClick(int position);

        void OnGalleyDeleteItemClick(int position);
    }

    private final ArrayList<String> paths;

    public MycreationAdapter(Context context, OnrvgalleyItemClick listener, ArrayList<String> paths) {
        this.paths = paths;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
