// Stand-in for MPAndroidChart's XAxis: the horizontal axis and the look of its labels.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Text size and offset are in dp.
 */
public class XAxis extends AxisBase {

    /**
     * MPAndroidChart also has TOP, TOP_INSIDE and BOTH_SIDED, and its XAxis starts at TOP, not
     * BOTTOM as here.
     */
    public enum XAxisPosition {
        BOTTOM, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private float textSize = 10f;
    private float yOffset = 5f;
    private int textColor = Color.BLACK;
    private Typeface typeface;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
