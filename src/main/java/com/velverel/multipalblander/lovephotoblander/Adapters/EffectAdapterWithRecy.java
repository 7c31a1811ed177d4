/*
 * Shows one image per drawable resource id by handing the loading to Universal Image Loader. The
 * adapter sets no click listener itself, so taps are wired from outside with ItemClickSupport.
 */
package com.velverel.multipalblander.lovephotoblander.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velverel.multipalblander.lovephotoblander.R;

import java.util.ArrayList;

/**
 * One image per drawable id. Taps come through ItemClickSupport.
 */
public class EffectAdapterWithRecy extends RecyclerView.Adapter<EffectAdapterWithRecy.ViewHolder> {
    private final ArrayList<Integer> drawables;
    private final ImageLoader imageLoader;

    public EffectAdapterWithRecy(ArrayList<Integer> drawables, ImageLoader imageLoader) {
        this.drawables = drawables;
        this.imageLoader = imageLoader;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        imageLoader.displayImage("drawable://" + drawables.get(position), holder.imageView);
    }

    @Override
    public int getItemCount() {
        return drawables.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            // The root view of item_image is cast straight to ImageView, so that layout's root
            // must be an ImageView.
            imageView = (ImageView) itemView;
        }
    }
}
