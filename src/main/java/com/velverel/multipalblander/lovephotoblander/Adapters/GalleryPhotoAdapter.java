/*
 * Shows a grid of pictures from file paths, loaded by Universal Image Loader. Taps go to an
 * optional listener as the tapped view and its adapter position, and the caller maps that position
 * back into the same path list.
 */
package com.velverel.multipalblander.lovephotoblander.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velverel.multipalblander.lovephotoblander.R;

import java.util.ArrayList;

/**
 * One image per file path.
 */
public class GalleryPhotoAdapter extends RecyclerView.Adapter<GalleryPhotoAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<String> paths;
    private final ImageLoader imageLoader;
    private GalleryPhotoItemClickListener clickListener;

    public GalleryPhotoAdapter(Context context, ArrayList<String> paths, ImageLoader imageLoader) {
        this.context = context;
        this.paths = paths;
        this.imageLoader = imageLoader;
    }

    public void setClickListener(GalleryPhotoItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        imageLoader.displayImage("file://" + paths.get(position), holder.imageView);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            // The root of item_gallery is cast to ImageView, so that layout's root must be an
            // ImageView.
            imageView = (ImageView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // The listener may be unset, and then taps do nothing.
                clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface GalleryPhotoItemClickListener {
        void onItemClick(View view, int position);
    }
}
