// Stand-in for the smrv library's SwipeHorizontalMenuLayout: a row that swipes sideways to show a menu on either side.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * Children by order: the content first, then the begin (left) menu, then the end (right) menu.
 * The menus sit beside the content, and the layout scrolls horizontally to reveal one of them. A
 * tap that does not swipe still reaches the layout's own click listener.
 */
public class SwipeHorizontalMenuLayout extends FrameLayout {

    /**
     * Read at every animation step, so a subclass may swap it.
     */
    protected OverScroller mScroller;
    protected int mScrollerDuration = 300;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void smoothOpenBeginMenu() {
        smoothScrollTo(-menuWidth(1), mScrollerDuration);
    }

    public void smoothOpenEndMenu() {
        smoothScrollTo(menuWidth(2), mScrollerDuration);
    }

    public void smoothCloseMenu() {
        smoothCloseMenu(mScrollerDuration);
    }

    public void smoothCloseMenu(int duration) {
        smoothScrollTo(0, duration);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int childTop = getPaddingTop();
        for (int i = 0; i < Math.min(getChildCount(), 3); i++) {
            View child = getChildAt(i);
            int childLeft = i == 0 ? getPaddingLeft() : i == 1 ? -child.getMeasuredWidth() : width;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startTouch(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfSwiped(event);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startDragIfSwiped(event)) {
                    // The press becomes a swipe, so no click follows.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    int x = getScrollX() + (int) (lastX - event.getX());
                    scrollTo(Math.max(-menuWidth(1), Math.min(menuWidth(2), x)), 0);
                    lastX = event.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    private void startTouch(MotionEvent event) {
        downX = lastX = event.getX();
        downY = event.getY();
        dragging = false;
        mScroller.forceFinished(true);
    }

    private boolean startDragIfSwiped(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        if (!dragging && dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
            dragging = true;
            lastX = event.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    /**
     * A menu shown past half its width opens; otherwise the row closes.
     */
    private void settle() {
        // This stub opens or closes the row by scroll position alone, while the smrv library also
        // opens a menu on a fast enough fling.
        int x = getScrollX();
        if (x < 0 && -x > menuWidth(1) / 2) {
            smoothOpenBeginMenu();
        } else if (x > 0 && x > menuWidth(2) / 2) {
            smoothOpenEndMenu();
        } else {
            smoothCloseMenu();
        }
    }

    private void smoothScrollTo(int x, int duration) {
        mScroller.forceFinished(true);
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, duration);
        postInvalidateOnAnimation();
    }

    private int menuWidth(int index) {
        return getChildCount() > index ? getChildAt(index).getWidth() : 0;
    }
}
