/*
 * A progress dialog with no title, holding only an indeterminate spinner. It cannot be closed by
 * the user, so code must call ClosePD.
 */
package com.velverel.multipalblander.lovephotoblander.progressview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinning loader in a dialog that the user cannot cancel.
 */
public class MaterialProgressDialog extends Dialog {
    private final ProgressBar progressBar;

    public MaterialProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressBar = new ProgressBar(context);
        setContentView(progressBar);
        // Not cancelable, so neither the back key nor a touch outside closes it.
        setCancelable(false);
    }

    public void setLoaderColor(int color) {
        // SRC_IN replaces the spinner drawable's colour with the given one and keeps its shape.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void run() {
        show();
    }

    public void ClosePD() {
        // Dismisses only while the dialog is showing, so repeated ClosePD calls do nothing.
        if (isShowing()) {
            dismiss();
        }
    }
}
