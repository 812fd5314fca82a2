/*
 * A RecyclerView that calls one optional listener each time its scroll state becomes dragging,
 * which is when the user starts a drag; it does not fire on every scrolled pixel or on flings. The
 * three constructors only pass through to RecyclerView, so the view can be built from code or from
 * XML, with or without a style.
 */
package com.bradano.mindful.views.training;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that tells its listener each time the user starts dragging it.
 */
public class OverscrollRecyclerView extends RecyclerView {

    private OnOverscrollListener listener;

    public interface OnOverscrollListener {
        void onOverscroll();
    }

    public OverscrollRecyclerView(Context context) {
        super(context);
    }

    public OverscrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OverscrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(OnOverscrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Idle and settling states are ignored, and nothing fires while no listener is set. It
        // fires at the start of any drag, whatever the scroll position.
        if (state == SCROLL_STATE_DRAGGING && listener != null) {
            listener.onOverscroll();
        }
    }
}
