/*
 * On phones, reports how far item 0 has scrolled off the top as a fraction and snaps to item 0 or
 * 1 when a scroll settles. onScrolled tracks item 0's top edge and the scroll direction, which
 * snapIfNeeded later reads. setOffset feeds the same pixel offset to both and to the layout
 * manager. Tablets get a plain LinearLayoutManager and neither behaviour.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradano.mindful.R;
import com.bradano.mindful.adapters.CustomLinearLayoutManager;

public class PercentScrollRecyclerView extends RecyclerView {

    public interface PercentScrolledListener {
        void onScrolled(float percentage);
    }

    private int previousFirstViewStart = 0;
    private boolean isScrollingUp = false;
    private final CustomLinearLayoutManager layoutManager;
    /**
     * Field initialisers run after super(), so resources are available here and the flag is ready
     * before the constructor picks a layout manager.
     */
    private final boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
    private int offset;
    private PercentScrolledListener listener;

    public PercentScrollRecyclerView(Context context) {
        this(context, null);
    }

    public PercentScrollRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        layoutManager = new CustomLinearLayoutManager(context);
        setLayoutManager(!isTablet ? layoutManager : new LinearLayoutManager(context));
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);

        if (state == RecyclerView.SCROLL_STATE_IDLE || state == RecyclerView.SCROLL_STATE_SETTLING) {
            snapIfNeeded();
        }
    }

    /**
     * Smooth-scroll to the first or second position in function to the current position and scroll direction.
     */
    private void snapIfNeeded() {
        if (isTablet) {
            return;
        }

        View firstVisibleView = layoutManager.findViewByPosition(0);

        if (firstVisibleView != null) {
            int pos = layoutManager.getOrientationHelper().getDecoratedEnd(firstVisibleView);
            // Snap only while item 0's bottom lies below the offset. Scrolling down goes to item
            // 1; scrolling up returns to item 0 unless that item already shows in full.
            if (pos > offset) {
                if (isScrollingUp) {
                    if (firstVisibleView.getHeight() != pos) {
                        smoothScrollToPosition(0);
                    }
                } else {
                    smoothScrollToPosition(1);
                }
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        if (isTablet) {
            return;
        }

        View firstVisibleView = layoutManager.findViewByPosition(0);
        if (firstVisibleView != null) {
            int position = layoutManager.getOrientationHelper().getDecoratedStart(firstVisibleView);

            if (listener != null) {
                // A top edge of -150, a height of 600 and an offset of 100 give 150 / 500 = 0.3.
                listener.onScrolled((float) Math.abs(position) / (float) (firstVisibleView.getMeasuredHeight() - offset));
            }

            // A growing top edge means the content moves down, e.g. -200 then -150 counts as
            // scrolling up.
            isScrollingUp = previousFirstViewStart < position;
            previousFirstViewStart = position;
        } else {
            // With item 0 off screen, the minimum makes the first reading after it returns count
            // as scrolling up.
            previousFirstViewStart = Integer.MIN_VALUE;
        }
    }

    public void setOffset(int offset) {
        this.offset = offset;
        if (!isTablet) {
            this.layoutManager.setOffset(offset);
        }
    }

    public void setPercentScrolledListener(PercentScrolledListener listener) {
        this.listener = listener;
    }
}
