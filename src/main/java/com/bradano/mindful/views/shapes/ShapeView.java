package com.bradano.mindful.views.shapes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bradano.mindful.R;

/**
 * Base of the drawn shapes: a fill paint and a border paint, set from the shapeColor,
 * shapeStrokeColor and shapeStrokeSize attributes. Subclasses build the path and draw. A button
 * shape shows its word (shapeText) over what they draw, and hides it with the shape.
 */
public class ShapeView extends View {

	protected int strokeSize;
	protected int strokeColor;

	protected final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Paint shapeBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final RectF shapeCurveRect = new RectF();
	protected Path shapePath;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final String text;

	// region Constructors

	public ShapeView(Context context) {
		this(context, null);
	}

	public ShapeView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShapeView, 0, 0);
		// Unset values give a transparent shape with no border.
		strokeSize = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shapeStrokeSize, 0);
		shapePaint.setColor(typedArray.getColor(R.styleable.ShapeView_shapeColor, Color.TRANSPARENT));
		setStrokeColor(typedArray.getColor(R.styleable.ShapeView_shapeStrokeColor, Color.TRANSPARENT));
		text = typedArray.getString(R.styleable.ShapeView_shapeText);
		typedArray.recycle();

		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);

		shapePaint.setStyle(Paint.Style.FILL);
		shapeBorderPaint.setStyle(Paint.Style.STROKE);
		shapeBorderPaint.setStrokeWidth(strokeSize);
	}

	// endregion Constructors

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (text != null) {
			canvas.drawText(text, getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
		}
	}

	// region Accessors

	public void setColor(int color) {
		shapePaint.setColor(color);
		invalidate();
	}

	public void setStrokeColor(int color) {
		strokeColor = color;
		shapeBorderPaint.setColor(color);
		invalidate();
	}

	// endregion Accessors
}
