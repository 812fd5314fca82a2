/*
 * Draws a program timeline marker: a vertical line through a filled accent circle, with the text
 * "#n" centered on top. setPosition stores the position and the total and asks for a redraw. draw
 * paints the line and the circle before the text.
 */
package com.bradano.mindful.views.session;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.stephenvinouze.linkifiedtextview.FontTextView;
import com.bradano.mindful.R;

public class ProgramSessionNumber extends FontTextView {
    private final int circleRadius;
    private final Paint mLinePaint;
    private final Paint mFillPaint;
    private int position = 0;
    private int total = 0;

    public ProgramSessionNumber(Context context) {
        this(context, null);
    }

    public ProgramSessionNumber(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int color = ContextCompat.getColor(context, R.color.colorAccent);
        this.circleRadius = getResources().getDimensionPixelSize(R.dimen.program_circle_radius);
        this.mLinePaint = new Paint();
        this.mLinePaint.setColor(color);
        this.mLinePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.program_line_width));

        this.mFillPaint = new Paint();
        this.mFillPaint.setColor(color);
        this.mFillPaint.setAntiAlias(true);
        this.mFillPaint.setDither(true);
        this.mFillPaint.setStyle(Paint.Style.FILL);
        setGravity(Gravity.CENTER);
    }

    /**
     * The position is expected to be 1-based, as ProgramSessionRow passes it.
     */
    public void setPosition(int position, int total) {
        this.position = position;
        this.total = total;
        postInvalidate();
        setText(String.format("#%d", position));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void draw(Canvas canvas) {

        // The line is trimmed at the ends. For position 1 of 3 it runs from the center down, and
        // for 3 of 3 from the top to the center. For 1 of 1 start and stop meet at the center, so
        // no line shows.
        int startY = position <= 1 ? getHeight() / 2 : 0;
        int stopY = position >= total ? getHeight() / 2 : getHeight();
        canvas.drawLine(getWidth() / 2, startY, getWidth() / 2, stopY, this.mLinePaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, this.circleRadius, this.mFillPaint);
        // The text is drawn last so it sits over the circle.
        super.draw(canvas);
    }
}
