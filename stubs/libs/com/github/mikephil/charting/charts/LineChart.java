// Stand-in for MPAndroidChart's LineChart: a plain view that draws its data sets as lines and drags sideways.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Draws each data set in order, so later sets paint over earlier ones, with x labels at every
 * granularity step. The window shows at most the maximum visible x range and is dragged sideways;
 * there is no zoom, highlight, legend or description. Offsets are in dp.
 */
public class LineChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF content = new RectF();
    private final float density;
    private final int touchSlop;

    private LineData data;
    private String noDataText = "No chart data available.";
    // Kept for zoom and touch highlight, which the stand-in does not do.
    private boolean pinchZoom;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private float minOffset = 15f;
    private float extraTopOffset;
    private float extraBottomOffset;
    private float visibleXRangeMinimum;
    private float visibleXRangeMaximum;
    /**
     * The x value at the left edge of the window.
     */
    private float viewX = -Float.MAX_VALUE;
    private float phaseY = 1f;
    private ValueAnimator animator;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setMinOffset(float minOffset) {
        this.minOffset = minOffset;
        invalidate();
    }

    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
        invalidate();
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
        invalidate();
    }

    /**
     * Shown while there is no data.
     */
    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Null clears the chart.
     */
    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /**
     * A value of zero or less sets no limit.
     */
    public void setVisibleXRangeMinimum(float range) {
        visibleXRangeMinimum = range;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        invalidate();
    }

    /**
     * Grows the lines from the bottom over the duration.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        phaseY = 0f;
        animator.start();
    }

    /**
     * The x axis maximum, or the largest x of the data when none is set.
     */
    public float getXChartMax() {
        return bound(xAxis.getAxisMaximum(), true, true);
    }

    /**
     * Puts x at the left edge of the window, as far as the data allows.
     */
    public void moveViewToX(float x) {
        viewX = x;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragEnabled || !hasData()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                if (!dragging && dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    lastX = event.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging && content.width() > 0) {
                    viewX = clampViewX() - (event.getX() - lastX) / content.width() * visibleRange();
                    lastX = event.getX();
                    invalidate();
                }
                return true;
            // Lifting the finger stops the drag at once; by default the library lets the view
            // glide on with deceleration.
            default:
                dragging = false;
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasData()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        paint.setTypeface(xAxis.getTypeface());
        paint.setTextSize(xAxis.getTextSize() * density);
        float labelHeight = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
        boolean labelsOutside = xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.set(minOffset * density, (minOffset + extraTopOffset) * density, getWidth() - minOffset * density,
                getHeight() - (minOffset + extraBottomOffset) * density
                        - (labelsOutside ? labelHeight + xAxis.getYOffset() * density : 0));

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        float left = clampViewX();
        float range = visibleRange();

        canvas.save();
        canvas.clipRect(content);
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set, left, range);
        }
        canvas.restore();

        paint.setStrokeWidth(density);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        // Neither y axis is drawn here, with no labels, axis line or grid lines, while the library
        // draws each enabled y axis.
        if (xAxis.isEnabled()) {
            drawXAxis(canvas, left, range, labelHeight);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float left, float range) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
        // The y span runs exactly from the smallest to the largest y, so extreme points touch the
        // content edges; the library adds the axis's top and bottom space, ten percent each by
        // default.
        float yMin = bound(axis.getAxisMinimum(), false, false);
        float yMax = bound(axis.getAxisMaximum(), false, true);
        float yRange = yMax > yMin ? yMax - yMin : 1f;

        path.reset();
        float previousX = 0;
        float previousY = 0;
        for (int i = 0; i < entries.size(); i++) {
            float x = content.left + (entries.get(i).getX() - left) / range * content.width();
            float y = content.bottom - (entries.get(i).getY() * phaseY - yMin) / yRange * content.height();
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float midX = (previousX + x) / 2;
                path.cubicTo(midX, previousY, midX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            previousX = x;
            previousY = y;
        }

        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(previousX, content.bottom);
            fill.lineTo(content.left + (entries.get(0).getX() - left) / range * content.width(), content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is always 1 dp, whatever the set's line width, which the library uses and
        // which defaults to 2.5 dp there.
        paint.setStrokeWidth(density);
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);

        if (set.isDrawCirclesEnabled() || data.isDrawValuesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            for (Entry entry : entries) {
                float x = content.left + (entry.getX() - left) / range * content.width();
                float y = content.bottom - (entry.getY() * phaseY - yMin) / yRange * content.height();
                if (set.isDrawCirclesEnabled()) {
                    // Circles are solid in the line colour with no hole, unlike the library, which
                    // uses the set's circle colour and draws a hole by default.
                    canvas.drawCircle(x, y, 4 * density, paint);
                }
                if (data.isDrawValuesEnabled()) {
                    // Values are printed with String.valueOf in the line colour at the x axis text
                    // size, not through the set's value formatter, text colour and text size as in
                    // the library.
                    canvas.drawText(String.valueOf(entry.getY()), x, y - 6 * density, paint);
                }
            }
        }
    }

    private void drawXAxis(Canvas canvas, float left, float range, float labelHeight) {
        paint.setColor(xAxis.getTextColor());
        if (xAxis.isDrawAxisLineEnabled()) {
            // The axis line and grid lines take the label text colour here, not the axis line and
            // grid colours, which are gray by default in the library.
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
        float step = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
        // Every position but BOTTOM_INSIDE puts labels below the content, so top positions, which
        // the library draws along the top edge, land below here, and only BOTTOM reserves room for
        // them.
        float baseline = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE
                ? content.bottom - xAxis.getYOffset() * density - paint.getFontMetrics().descent
                : content.bottom + xAxis.getYOffset() * density + labelHeight - paint.getFontMetrics().descent;
        paint.setTextAlign(Paint.Align.CENTER);
        // A label goes at every multiple of the granularity in view; the library spaces labels by
        // the label count and uses the granularity only as the smallest step.
        for (float value = (float) Math.ceil(left / step) * step; value <= left + range; value += step) {
            float x = content.left + (value - left) / range * content.width();
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(xAxis.getFormattedLabel(value), x, baseline, paint);
        }
    }

    private boolean hasData() {
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                if (!set.getEntries().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The width of the window in x units: the whole x span, limited by the visible range bounds.
     */
    private float visibleRange() {
        float range = bound(xAxis.getAxisMaximum(), true, true) - bound(xAxis.getAxisMinimum(), true, false);
        if (visibleXRangeMaximum > 0) {
            range = Math.min(range, visibleXRangeMaximum);
        }
        if (visibleXRangeMinimum > 0) {
            range = Math.max(range, visibleXRangeMinimum);
        }
        return range > 0 ? range : 1f;
    }

    private float clampViewX() {
        float min = bound(xAxis.getAxisMinimum(), true, false);
        float max = Math.max(min, bound(xAxis.getAxisMaximum(), true, true) - visibleRange());
        viewX = Math.max(min, Math.min(max, viewX));
        return viewX;
    }

    /**
     * The axis bound when set, else the data's smallest or largest x (or y); 0 without data.
     */
    private float bound(Float axisBound, boolean x, boolean max) {
        if (axisBound != null) {
            return axisBound;
        }
        Float bound = null;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry entry : set.getEntries()) {
                    float value = x ? entry.getX() : entry.getY();
                    bound = bound == null ? value : max ? Math.max(bound, value) : Math.min(bound, value);
                }
            }
        }
        return bound != null ? bound : 0f;
    }
}
