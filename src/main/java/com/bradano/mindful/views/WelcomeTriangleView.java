/*
 * Draws a white filled triangle on top of whatever the base View draws. It covers the half of the
 * view below the diagonal from the top-left corner to the bottom-right corner.
 */
package com.bradano.mindful.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WelcomeTriangleView extends View {
    /**
     * Reused across draws; draw resets the path and reapplies the paint settings each time.
     */
    private final Paint whitePaint;
    private final Path path;

    public WelcomeTriangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        whitePaint = new Paint();
        path = new Path();
    }

    public WelcomeTriangleView(Context context) {
        this(context, null);
    }

    public WelcomeTriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        whitePaint.setColor(0xFFFFFFFF);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setAntiAlias(true);
        whitePaint.setDither(true);

        path.reset();
        // The vertices are the canvas's top-left, bottom-right and bottom-left corners; on a
        // 300x100 canvas these are (0,0), (300,100) and (0,100).
        path.moveTo(0, 0);
        path.lineTo(canvas.getWidth(), canvas.getHeight());
        path.lineTo(0, canvas.getHeight());
        path.close();
        canvas.drawPath(path, whitePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
