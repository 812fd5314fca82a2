/*
 * Vertical, non-reversed linear layout manager whose smooth scroll brings the target item to the
 * top of the list, adjusted by a pixel offset set through setOffset. It also exposes a lazily
 * created orientation helper for callers.
 */
package com.bradano.mindful.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    private int offset = 0;
    private OrientationHelper orientationHelper;

    public CustomLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller per request, each reading the current offset when it computes its
        // distance.
        LinearSmoothScroller topSnappedSmoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        topSnappedSmoothScroller.setTargetPosition(position);
        startSmoothScroll(topSnappedSmoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        // Snap the target item to the top of the list
        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDyToMakeVisible(View view, int snapPreference) {
            // The offset is added to the top-snap distance; with a base distance of -300 and an
            // offset of 50 the scroller uses -250.
            return super.calculateDyToMakeVisible(view, snapPreference) + offset;
        }
    }

    public OrientationHelper getOrientationHelper() {
        // Created on first use and then reused for later calls.
        if (orientationHelper == null)
            orientationHelper = OrientationHelper.createOrientationHelper(this, getOrientation());
        return orientationHelper;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
