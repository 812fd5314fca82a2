/*
 * Draws a horizontal row of dots, one per page, and shows the current page's dot with the
 * activated drawable. setNbPage must run first to build the dots, because setPage only restyles
 * the dots already in the list. The list mirrors the child views, so list indices match page
 * numbers.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bradano.mindful.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerPagerIndicator extends LinearLayout {

    private int size;
    private final List<View> pageIndicatorViews = new ArrayList<>();

    public RecyclerPagerIndicator(Context context) {
        this(context, null);
    }

    public RecyclerPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public RecyclerPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);

        // This one pixel size sets each dot's width and height and its left and right margins.
        size = getResources().getDimensionPixelSize(R.dimen.circle_indicator_size);
    }

    public void setPage(int page) {
        // A page outside 0 to count minus 1, e.g. -1, leaves every dot inactive.
        for (int i = 0; i != pageIndicatorViews.size(); i++) {
            View view = pageIndicatorViews.get(i);

            view.setBackgroundResource(i == page ? R.drawable.circle_pager_activated : R.drawable.circle_pager);
        }
    }

    public void setNbPage(int nbPage) {
        // An unchanged count keeps the existing dots, so the highlighted page survives; only a
        // different count rebuilds them.
        if (pageIndicatorViews.size() != nbPage) {
            // Requests a layout and a redraw itself, so a count of zero clears the old dots too.
            removeAllViews();
            pageIndicatorViews.clear();

            for (int i = 0; i != nbPage; i++) {
                View view = new View(getContext());

                view.setBackgroundResource(R.drawable.circle_pager);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                // Each dot takes three sizes of width, e.g. a size of 8 with 4 pages gives a
                // 96-pixel row.
                params.setMargins(size, 0, size, 0);

                view.setLayoutParams(params);
                view.setEnabled(false);

                addView(view);
                pageIndicatorViews.add(view);
            }
        }
    }
}
