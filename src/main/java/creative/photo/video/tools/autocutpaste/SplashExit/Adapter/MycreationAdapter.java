/*
 * Binds a list of image paths to RecyclerView rows and routes each row's three tappable views to
 * one callback interface. Each Holder wires its clicks once, when it is created, so binding only
 * has to set the image. The position handed to the listener is read at tap time through
 * getAdapterPosition, not stored at bind time. That keeps it matched to the list after rows are
 * inserted or removed, provided the owner notifies the adapter.
 */
package creative.photo.video.tools.autocutpaste.SplashExit.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import creative.photo.video.tools.autocutpaste.R;

import java.util.ArrayList;

/**
 * One row per saved image: the image, then Share and Delete. Taps are handed to the listener
 * with the row's position, which indexes the same list the adapter shows.
 */
public class MycreationAdapter extends RecyclerView.Adapter<MycreationAdapter.Holder> {

    public interface OnrvgalleyItemClick {
        void OnGalleyImageItemClick(int position);

        void OnGalleyShareItemClick(int position);

        void OnGalleyDeleteItemClick(int position);
    }

    private final Context context;
    private final OnrvgalleyItemClick listener;
    private final ArrayList<String> paths;

    public MycreationAdapter(Context context, OnrvgalleyItemClick listener, ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_mycreation);
            image.setOnClickListener(this);
            itemView.findViewById(R.id.ll_share).setOnClickListener(this);
            itemView.findViewById(R.id.ll_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The image is matched by reference and share by id. Every other registered view,
            // which here is only the delete view, falls through to the delete callback.
            if (v == image) {
                listener.OnGalleyImageItemClick(position);
            } else if (v.getId() == R.id.ll_share) {
                listener.OnGalleyShareItemClick(position);
            } else {
                listener.OnGalleyDeleteItemClick(position);
            }
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_mycreation, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each bind replaces the image, so a recycled row never shows a picture from an earlier
        // path.
        holder.image.setImageURI(Uri.parse(paths.get(position)));
    }

    @Override
    public int getItemCount() {
        // The count comes from the list itself. After the owner removes a path it must notify the
        // adapter so that rows and indexes stay aligned.
        return paths.size();
    }
}
