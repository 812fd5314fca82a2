/*
 * Clips this layout's drawn children to the shape of a nine-patch mask, unless rounding is turned
 * off. The mask is stretched to the view's size whenever the size changes. During dispatchDraw it
 * is composited over the children inside an offscreen layer.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bradano.mindful.R;

public class RoundedRelativeLayout extends RelativeLayout {

    private boolean roundedEnabled = true;
    private final NinePatchDrawable mMask;

    public RoundedRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setWillNotDraw(false);

        setClipChildren(true);

        // The cast throws a ClassCastException if the drawable is not a nine-patch.
        mMask = (NinePatchDrawable) ContextCompat.getDrawable(context, R.drawable.oval);
        // DST_IN keeps existing pixels only where the mask is opaque and scales them by the mask's
        // alpha.
        mMask.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setRoundedEnabled(boolean roundedEnabled) {
        this.roundedEnabled = roundedEnabled;
        // postInvalidate can be called off the UI thread, and the redraw that follows uses the new
        // flag.
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mMask.setBounds(0, 0, w, h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // saving the layer allows us to only "cut out" what is needed instead of trying to erase everything else
        if (roundedEnabled) {
            canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        }

        super.dispatchDraw(canvas);

        if (roundedEnabled) {
            mMask.draw(canvas);

            canvas.restore();
        }
    }
}
