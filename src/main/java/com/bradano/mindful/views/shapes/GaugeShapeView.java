/*
 * Draws a half-circle gauge: a full upper arc in the disabled color, then a partial arc in the
 * stroke color whose sweep grows with completion. Values come from styled attributes when inflated
 * from XML, or from setCompletion at runtime, and each setter invalidates so the next draw uses
 * them. The paint, bounding rect and stroke size come from ShapeView and are reused for both arcs
 * in one pass.
 */
package com.bradano.mindful.views.shapes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.bradano.mindful.R;

public class GaugeShapeView extends ShapeView {

	/**
	 * Fraction of the gauge to fill, read as 0 to 1. It is used as given and turned into a sweep
	 * of completion times 180 degrees.
	 */
	private float completion;
	private int disabledColor = (Color.GRAY);

	// region Constructors

	public GaugeShapeView(Context context) {
		super(context);
	}

	public GaugeShapeView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		// Values are read by their position in the GaugeShapeView styleable: first completion
		// (default 0), then disabled color (default gray). The array is recycled once both are
		// read.
		final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GaugeShapeView, 0, 0);
		this.setCompletion(typedArray.getFloat(0, 0.f));
		this.setDisabledColor(typedArray.getColor(1, Color.GRAY));
		typedArray.recycle();
	}

	// endregion Constructors

	// region Accessors

	public float getCompletion() {
		return completion;
	}

	public void setCompletion(float completion) {
		this.completion = completion;
		this.invalidate();
	}

	public int getDisabledColor() {
		return disabledColor;
	}

	private void setDisabledColor(int disabledColor) {
		this.disabledColor = disabledColor;
		this.invalidate();
	}

	// endregion Accessors

	// region ShapeView

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final int width = getWidth();
		// Doubling the height makes the bounding rect a full ellipse twice as tall as the view, so
		// its upper half fills the view exactly.
		final int height = getHeight() * 2;

		// For example, completion 0.5 gives a 90 degree sweep, which fills the left half of the
		// gauge up to its top.
		float angle = completion * 180.f;
		shapeBorderPaint.setColor(disabledColor);
		shapeCurveRect.set(strokeSize, strokeSize, width - strokeSize, height - strokeSize);
		// Start angle 180 is the left end. A 180 degree clockwise sweep runs over the top to the
		// right end and draws the full background track.
		canvas.drawArc(shapeCurveRect, 180, 180, false, shapeBorderPaint);

		shapeBorderPaint.setColor(strokeColor);
		// Same rect and start with a shorter sweep, drawn after the track so the filled part
		// covers it.
		canvas.drawArc(shapeCurveRect, 180, angle, false, shapeBorderPaint);
	}

	// endregion ShapeView
}
