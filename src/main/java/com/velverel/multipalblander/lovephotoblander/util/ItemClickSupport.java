/*
 * Adds item tap handling to a RecyclerView from outside the adapter. Each child view gets the same
 * click listener when it is attached, and a tap finds the child's holder and reports its adapter
 * position to the one listener set.
 */
package com.velverel.multipalblander.lovephotoblander.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item taps of a RecyclerView whose adapter sets no click listener. One support per RecyclerView,
 * kept as its tag: addTo on the same view returns it, and the last listener set wins.
 */
public class ItemClickSupport {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position comes from the holder of the tapped child at the moment of the tap,
                // so it follows inserts and removals.
                int position = mRecyclerView.getChildViewHolder(v).getAdapterPosition();
                mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The support object is kept as the RecyclerView's tag, replacing any tag the view had.
        // addTo relies on this to return the same instance.
        mRecyclerView.setTag(this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Recycled rows are attached again, so they get the listener again. It replaces
                // any click listener set on the item view itself.
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        // A RecyclerView whose tag is already a support gets that instance back, so calling addTo
        // twice does not add a second attach listener.
        if (view.getTag() instanceof ItemClickSupport) {
            return (ItemClickSupport) view.getTag();
        }
        return new ItemClickSupport(view);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View view);
    }
}
