package com.velverel.multipalblander.lovephotoblander.Adapters;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The stickers of the set shown, one image per drawable id, as the effect strip shows them.
 */
public class StickerAdapter extends EffectAdapterWithRecy {

    public StickerAdapter(ArrayList<Integer> drawables, ImageLoader imageLoader) {
        super(drawables, imageLoader);
    }
}
