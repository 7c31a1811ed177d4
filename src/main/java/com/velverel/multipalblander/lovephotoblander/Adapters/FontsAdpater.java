/*
 * Lists fonts by showing a sample text in each one. Every entry is a path inside the app's assets,
 * loaded with Typeface.createFromAsset when its row is bound. Taps go to an optional listener as
 * the tapped view and its adapter position.
 */
package com.velverel.multipalblander.lovephotoblander.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velverel.multipalblander.lovephotoblander.R;

import java.util.ArrayList;

/**
 * A sample text in each font; the entries are asset paths.
 */
public class FontsAdpater extends RecyclerView.Adapter<FontsAdpater.ViewHolder> {
    private final Context context;
    private final ArrayList<String> fontAssets;
    private FontItemClickListener clickListener;

    public FontsAdpater(Context context, ArrayList<String> fontAssets) {
        this.context = context;
        this.fontAssets = fontAssets;
    }

    public void setClickListener(FontItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A Typeface is created from the asset on every bind, so scrolling reads the font again
        // each time a row is rebound.
        holder.textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fontAssets.get(position)));
    }

    @Override
    public int getItemCount() {
        return fontAssets.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            // The root of item_font is cast to TextView, so the sample text comes from that layout
            // and only its typeface changes here.
            textView = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // Taps before a listener is set are dropped. The position passed on is the current
                // adapter position.
                clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface FontItemClickListener {
        void onItemClick(View view, int position);
    }
}
