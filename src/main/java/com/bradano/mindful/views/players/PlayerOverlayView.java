/*
 * Draws a translucent overlay across the whole view with a round transparent hole at its centre,
 * sized by the player progress dimension. The overlay is painted into an offscreen bitmap, which
 * onSizeChanged recreates at the view's size. onDraw redraws that bitmap and copies it onto the
 * screen canvas, so a size change must happen before the first draw.
 */
package com.bradano.mindful.views.players;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bradano.mindful.R;

public class PlayerOverlayView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This paint uses the CLEAR transfer mode, so whatever it draws becomes fully transparent
     * pixels in the bitmap whatever its color.
     */
    private final Paint eraser;
    private Canvas overlayCanvas;
    private Bitmap backgroundBitmap;

    public PlayerOverlayView(Context context) {
        this(context, null);
    }

    public PlayerOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.transparent_overlay));
        backgroundPaint.setStyle(Paint.Style.FILL);

        eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraser.setColor(0xFFFFFFFF);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The bitmap and its canvas are rebuilt on each size change so they always match the
        // view's measured size.
        backgroundBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        overlayCanvas = new Canvas(backgroundBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float progressSize = getResources().getDimensionPixelSize(R.dimen.player_progress_size);

        // Wiping the bitmap first stops the semi-transparent fill from piling up darker on every
        // redraw.
        overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        overlayCanvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);
        // The hole's diameter equals progressSize. For example, a 200 px dimension cuts a circle
        // of radius 100 around the view centre.
        overlayCanvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, progressSize / 2, eraser);

        canvas.drawBitmap(backgroundBitmap, 0, 0, null);
    }
}
