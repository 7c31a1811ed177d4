/*
 * A single movable image layer drawn through one Matrix. On its first layout it fits the bitmap
 * into the view, never enlarging it, and centres it. Later, touches that start on the bitmap move
 * it by the finger's deltas. In edit mode it draws a frame and a red delete mark at the bitmap's
 * top right corner. A touch down on that mark calls onDeleteClick, a touch down on the bitmap
 * calls onEdit, and a touch down elsewhere is declined so the views beneath receive it.
 */
package com.velverel.multipalblander.lovephotoblander.StickerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker or text layer. It fills its parent and draws its bitmap, first centred and fitted;
 * a drag on the bitmap moves it. In edit mode it draws a frame and a delete mark at the top right
 * corner. Touches off the bitmap are left to the views beneath.
 */
public class StickerView extends View {
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The delete mark's radius is 12 dp in pixels. At density 2 that is 24 px, which is also the
     * hit radius for deleting.
     */
    private final float deleteRadius;
    private Bitmap bitmap;
    private boolean inEdit;
    /**
     * The last handled touch point. ACTION_MOVE moves the bitmap by the distance from this point.
     */
    private float lastX, lastY;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        deleteRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        deletePaint.setStrokeWidth(2 * density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fitting happens only on the first layout, when the old size is 0×0, so later resizes
        // keep the user's placement.
        if (oldw == 0 && oldh == 0) {
            // The scale is capped at 1, so the bitmap can shrink but never grows. For example, an
            // 800×400 bitmap in a 400×600 view gives min(1, min(0.5, 1.5)) = 0.5, so it is drawn
            // 400×200 and shifted down by (600 − 200) / 2 = 200.
            float scale = Math.min(1f, Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight()));
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        }
    }

    /**
     * Maps the bitmap's own rectangle through the matrix to get where it sits on screen now, after
     * fitting and any drags.
     */
    private RectF bitmapBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            RectF bounds = bitmapBounds();
            canvas.drawRect(bounds, framePaint);
            // One paint draws both parts of the mark: a filled red circle first, then a white
            // cross in 2 dp strokes on top of it.
            deletePaint.setColor(Color.RED);
            canvas.drawCircle(bounds.right, bounds.top, deleteRadius, deletePaint);
            deletePaint.setColor(Color.WHITE);
            // Each arm reaches half the radius from the corner along both diagonals, so the cross
            // stays inside the circle.
            float arm = deleteRadius / 2;
            canvas.drawLine(bounds.right - arm, bounds.top - arm, bounds.right + arm, bounds.top + arm, deletePaint);
            canvas.drawLine(bounds.right - arm, bounds.top + arm, bounds.right + arm, bounds.top - arm, deletePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            RectF bounds = bitmapBounds();
            // The delete check comes before the bitmap check, so a tap where the circle overlaps
            // the bitmap deletes rather than edits. The mark only counts in edit mode.
            if (inEdit && Math.hypot(x - bounds.right, y - bounds.top) <= deleteRadius) {
                operationListener.onDeleteClick();
            } else if (bounds.contains(x, y)) {
                operationListener.onEdit(this);
            } else {
                // Returning false on ACTION_DOWN means this view receives no more events of that
                // gesture, and views beneath can handle it.
                return false;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(x - lastX, y - lastY);
            invalidate();
        }
        // The point is stored after every handled event, including the down, so the first move
        // measures from where the finger landed.
        lastX = x;
        lastY = y;
        return true;
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
