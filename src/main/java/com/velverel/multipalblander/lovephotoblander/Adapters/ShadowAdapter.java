package com.velverel.multipalblander.lovephotoblander.Adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * The shadow colours, as swatches like the text colours.
 */
public class ShadowAdapter extends ColorsAdapter {

    public ShadowAdapter(Context context, ArrayList<String> colors) {
        super(context, colors);
    }

    public interface ShadowItemClickListener extends ColorsItemClickListener {
    }
}
