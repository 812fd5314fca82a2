// Stand-in for MPAndroidChart's YAxis: a vertical axis that bounds the data sets depending on it.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }
}
