/*
 * Shows one colour swatch per string in the list, painting each row's background, and reports taps
 * through an optional listener as the tapped view and its adapter position.
 */
package com.velverel.multipalblander.lovephotoblander.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velverel.multipalblander.lovephotoblander.R;

import java.util.ArrayList;

/**
 * A swatch of each colour; the entries are colour strings that Color.parseColor takes.
 */
public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<String> colors;
    /**
     * The listener is optional. While it is null, taps are ignored.
     */
    private ColorsItemClickListener clickListener;

    public ColorsAdapter(Context context, ArrayList<String> colors) {
        this.context = context;
        this.colors = colors;
    }

    public void setClickListener(ColorsItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a colour name, and
        // throws IllegalArgumentException for any other string.
        holder.itemView.setBackgroundColor(Color.parseColor(colors.get(position)));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ViewHolder(View itemView) {
            super(itemView);
            // Each holder is its own click listener, set once when the row is created and kept
            // through recycling.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition gives the row's current position in the adapter, not the one
                // it had when it was bound.
                clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    public interface ColorsItemClickListener {
        void onItemClick(View view, int position);
    }
}
