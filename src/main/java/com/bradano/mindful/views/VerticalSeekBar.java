/*
 * A vertical slider whose thumb image follows the finger and snaps to a step position on release.
 * While dragging, parent views are kept from intercepting the gesture. On release, getValue turns
 * the thumb's y into a value from 0 to max, and adjustSeekBar moves the thumb to that value's
 * position. The bounds are recomputed from the current view and thumb heights, so they only make
 * sense once layout has run.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradano.mindful.R;

public class VerticalSeekBar extends RelativeLayout implements View.OnTouchListener {

    /**
     * Default step count; adjustSeekBar snaps only the positions 0 to 4.
     */
    private static final int DEFAULT_MAX = 4;

    public interface OnVerticalSeekBarListener {
        void onSeekBarTouch();
    }

    @BindView(R.id.seekbar_thumb) ImageView thumb;

    private int max = DEFAULT_MAX;
    /**
     * Offset between the thumb's top and the finger's raw y, captured on ACTION_DOWN so later
     * moves keep the thumb under the same point of the finger.
     */
    private float dY;
    private OnVerticalSeekBarListener listener;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // inflate view
        LayoutInflater.from(context).inflate(R.layout.view_vertical_seekbar, this, true);
        ButterKnife.bind(this, this);

        // load attrs
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.VerticalSeekBar,
                0, 0);

        // Attributes are read by index: max at 0 and the thumb drawable at 1 in the
        // VerticalSeekBar styleable; recycle must come after these reads.
        setMax(ta.getInt(0, DEFAULT_MAX));
        setThumb(ta.getDrawable(1));

        ta.recycle();

        // add touch listener
        setOnTouchListener(this);
    }

    public int getValue() {
        float maxBound = getMaxY() + getMinY();
        // The sum of the bounds equals view height minus thumb height, and y is scaled to 0..max
        // and inverted so that the top gives max. Example with height 400, thumb 80 and padding
        // 10: the bounds are -20 and 340, their sum is 320, and y 160 gives 4 - round(2) = 2,
        // clamped to 0..max.
        return Math.max(0, Math.min(max, (max - Math.round(thumb.getY() / maxBound * max))));
    }

    public int getMax() {
        return max;
    }

    private void setMax(int max) {
        this.max = max;
    }

    private void setThumb(Drawable drawable) {
        thumb.setImageDrawable(drawable);
    }

    public void setOnVerticalSeekBarListener(OnVerticalSeekBarListener listener){
        this.listener = listener;
    }

    private float getMinY() {
        return -thumb.getHeight() / 2 + getThumbPadding() * 2;
    }

    private float getMaxY() {
        return getHeight() - (thumb.getHeight() / 2 + getThumbPadding() * 2);
    }

    private float getThumbPadding() {
        return getResources().getDimensionPixelSize(R.dimen.assessment_slider_thumb_padding);
    }

    private void adjustSeekBar() {
        int value = getValue();
        float maxBound = getMaxY() + getMinY();
        float nextY;
        switch (value) {
            case 0:
                nextY = getMaxY();
                break;
            case 1:
                // With the example bounds (sum 320, padding 10), value 1 lands at 250, value 2 at
                // 160 and value 3 at 70, between the ends at 340 and -20.
                nextY = maxBound * 3 / 4 + getThumbPadding();
                break;
            case 2:
                nextY = maxBound / value;
                break;
            case 3:
                nextY = maxBound / (value + 1) - getThumbPadding();
                break;
            case 4:
                nextY = getMinY();
                break;
            default:
                // only values 0 to 4 are snapped
                return;
        }

        thumb.animate().y(nextY).setDuration(0).start();
    }

    // region Touch management

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                disallowParentInterceptTouchEvent(view);

                dY = thumb.getY() - event.getRawY();

                if (listener != null) {
                    listener.onSeekBarTouch();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float nextY = event.getRawY() + dY;
                // A move that would pass either bound is ignored, leaving the thumb at its last
                // position rather than clamping it to the bound.
                if(nextY < getMinY() || nextY > getMaxY()) {
                    break;
                }

                thumb.animate().y(nextY).setDuration(0).start();
                break;

            case MotionEvent.ACTION_UP:
                allowParentInterceptTouchEvent(view);

                adjustSeekBar();
                break;

            default:
                return false;
        }

        return true;
    }

    private void disallowParentInterceptTouchEvent(View view) {
        // Disallow the touch request for parent scroll on touch of child view
        view.getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void allowParentInterceptTouchEvent(View view) {
        // Allow the touch request for parent scroll on touch of child view
        view.getParent().requestDisallowInterceptTouchEvent(false);
    }

    // endregion
}
