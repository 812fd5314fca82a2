/*
 * Builds a pill-shaped outline whenever the view is resized and draws it twice on each frame,
 * first with shapePaint and then with shapeBorderPaint. The outline is inset by strokeSize so the
 * border stays inside the view's bounds.
 */
package com.bradano.mindful.views.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class RoundedButtonShapeView extends ShapeView {

	private static final int SWEEP_ANGLE = 180;

	// region Constructors

	public RoundedButtonShapeView(Context context) {
		super(context);
	}

	public RoundedButtonShapeView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	// endregion Constructors

	// region ShapeView

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);

		final int rightSize = width - strokeSize;
		final int bottomSize = height - strokeSize;
		// Used as the width of each end-cap ellipse. For example, height 40 and stroke 2 give caps
		// 38 px wide inside a rect 36 px tall.
		final int radiusSize = height - strokeSize;

		shapePath = new Path();
		shapePath.moveTo(strokeSize + radiusSize, strokeSize);
		shapePath.lineTo(rightSize - radiusSize, strokeSize);

		// Create the ellipse for the arc
		shapeCurveRect.set(rightSize - radiusSize, strokeSize, rightSize,  bottomSize);
		// arcTo joins the current point to the arc's start with a straight line. The arc starts at
		// 270 (top) and sweeps 180 clockwise to the bottom, forming the right cap.
		shapePath.arcTo(shapeCurveRect, 270, SWEEP_ANGLE);

		shapePath.lineTo(strokeSize * 2 + radiusSize, bottomSize);

		// Create the ellipse for the arc
		shapeCurveRect.set(strokeSize, strokeSize, radiusSize + strokeSize * 2, bottomSize);
		// Starts at the bottom (90) and sweeps up to the top, forming the left cap. close() then
		// joins it back to the first point.
		shapePath.arcTo(shapeCurveRect, 90, SWEEP_ANGLE);

		shapePath.close();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// shapePath is only built in onSizeChanged, so drawing relies on a size pass having run
		// first. The fill is drawn before the border so the border stays visible.
		canvas.drawPath(shapePath, shapePaint);
		canvas.drawPath(shapePath, shapeBorderPaint);
	}

	// endregion ShapeView
}
