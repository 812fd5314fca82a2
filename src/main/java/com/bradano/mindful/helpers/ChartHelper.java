/*
 * Static helpers that style an MPAndroidChart LineChart for up to three rating series and label
 * its x axis with dates. configure sets interaction, offsets and axes. configureAxisFormatter maps
 * each integer x position to the date at that index, formatted for the chosen period.
 * generateLineData builds a data set for each selected series. The y axes are hidden and fixed to
 * 0..1, so entries are fractions. getPreviousDate and getNextDate move a date by one x-axis step.
 */
package com.bradano.mindful.helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.bradano.mindful.R;

import java.text.SimpleDateFormat;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class ChartHelper {

    public enum SetFilter {
        MENTAL, PHYSICAL, EMOTIONAL
    }
    public enum TimeFilter {
        WEEK, MONTH, YEAR
    }

    /**
     * Formats for each period. WEEK labels show the short weekday and day of month, MONTH shows
     * the week-of-year number, and YEAR shows the short month and two-digit year. All use the
     * default locale captured when the class loads.
     */
    private static final SimpleDateFormat weekDateFormat = new SimpleDateFormat("EEE dd", Locale.getDefault());
    private static final SimpleDateFormat monthDateFormat = new SimpleDateFormat("w", Locale.getDefault());
    private static final SimpleDateFormat yearDateFormat = new SimpleDateFormat("MMM yy", Locale.getDefault());

    public static void configure(Context context, LineChart chart, boolean xAxisInside) {
        chart.setPinchZoom(false);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(true);
        chart.setMinOffset(0f);
        chart.setExtraTopOffset(10f);
        // An x axis drawn below the plot gets 15 units of extra bottom room for its labels; labels
        // drawn inside the plot need none.
        chart.setExtraBottomOffset(xAxisInside ? 0f : 15f);
        chart.setNoDataText("");

        configureDescription(context, chart.getDescription());
        configureLegend(context, chart.getLegend());
        configureXAxis(context, chart.getXAxis(), xAxisInside);
        configureYAxis(context, chart.getAxisLeft());
        configureYAxis(context, chart.getAxisRight());
    }

    public static void configureAxisFormatter(Context context, LineChart chart, List<DateTime> dates, TimeFilter filter) {
        XAxis axis = chart.getXAxis();
        axis.setAxisMinimum(0);
        // Pins the x range to indices 0..size-1, one position per date. An empty list makes the
        // maximum -1.
        axis.setAxisMaximum(dates.size() - 1);
        axis.setValueFormatter((value, axis1) -> {
            // The fallback label is the truncated position, so 3.7 gives "3".
            String defaultValue = String.format("%d", (int) value);

            try {
                // The position is truncated to an index into dates, so 2.0 reads dates.get(2) and
                // -0.5 reads index 0.
                String formattedValue = getFormattedDate(context, dates.get((int) value), filter);
                return formattedValue == null ? defaultValue : formattedValue;
            } catch (IndexOutOfBoundsException e) {
                // Positions past the end of the list, or at -1 and below, show the number instead
                // of throwing.
                return defaultValue;
            }
        });
    }

    /**
     * Adds the selected sets in the fixed order emotional, physical, mental, each only if its
     * filter is present. With an empty filter set it returns null instead of empty data.
     */
    public static LineData generateLineData(Context context, List<Entry> mentalEntries, List<Entry> physicalEntries, List<Entry> emotionalEntries, EnumSet<SetFilter> filters) {
        LineData lineData = null;

        if (!filters.isEmpty()) {
            lineData = new LineData();

            if (filters.contains(SetFilter.EMOTIONAL)) {
                lineData.addDataSet(configureSet(context, emotionalEntries, R.color.colorEmotional));
            }

            if (filters.contains(SetFilter.PHYSICAL)) {
                lineData.addDataSet(configureSet(context, physicalEntries, R.color.colorPhysical));
            }

            if (filters.contains(SetFilter.MENTAL)) {
                lineData.addDataSet(configureSet(context, mentalEntries, R.color.colorMental));
            }

            // Hides the value text at each point on every set added above.
            lineData.setDrawValues(false);
        }

        return lineData;
    }

    public static float getRandom(float min, float max) {
        // A uniform value in [min, max): for example, min 0.2, max 0.8 and Math.random() 0.5 give
        // 0.5.
        return (float) (Math.random() * (max - min)) + min;
    }

    /**
     * Moves back one x-axis step: one day for WEEK, one week for MONTH, one month for YEAR. None
     * of the three enum values reaches the null default.
     */
    public static DateTime getPreviousDate(DateTime dateTime, TimeFilter filter) {
        switch (filter) {
            case WEEK:
                return dateTime.minusDays(1);
            case MONTH:
                return dateTime.minusWeeks(1);
            case YEAR:
                return dateTime.minusMonths(1);
            default:
                return null;
        }
    }

    /**
     * Forward counterpart of getPreviousDate, using the same step sizes.
     */
    public static DateTime getNextDate(DateTime dateTime, TimeFilter filter) {
        switch (filter) {
            case WEEK:
                return dateTime.plusDays(1);
            case MONTH:
                return dateTime.plusWeeks(1);
            case YEAR:
                return dateTime.plusMonths(1);
            default:
                return null;
        }
    }

    private static String getFormattedDate(Context context, DateTime dateTime, TimeFilter filter) {
        switch (filter) {
            case WEEK:
                return weekDateFormat.format(dateTime.toDate());
            case MONTH:
                // The week-of-year number, for example "7", fills the placeholder in the localized
                // week label string.
                return String.format(context.getString(R.string.profile_chart_week_axis), monthDateFormat.format(dateTime.toDate()));
            case YEAR:
                return yearDateFormat.format(dateTime.toDate());
            default:
                return null;
        }
    }

    private static void configureDescription(Context context, Description description) {
        description.setEnabled(false);
    }

    private static void configureLegend(Context context, Legend legend) {
        legend.setEnabled(false);
    }

    private static void configureXAxis(Context context, XAxis xAxis, boolean inside) {
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(inside ? XAxis.XAxisPosition.BOTTOM_INSIDE : XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12f);
        xAxis.setYOffset(10f);
        // Labels inside the plot are black; labels outside it use the chart text color resource.
        xAxis.setTextColor(inside ? Color.BLACK : ContextCompat.getColor(context, R.color.text_chart));
        xAxis.setTypeface(getTypeface(context));
        // A granularity of 1 keeps labels on whole positions, which matches one date per integer
        // index.
        xAxis.setGranularity(1f);
    }

    private static void configureYAxis(Context context, YAxis yAxis) {
        // Both y axes are hidden but still fixed to 0..1, so every value keeps the same vertical
        // scale whatever the data range.
        yAxis.setEnabled(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(1f);
    }

    private static LineDataSet configureSet(Context context, List<Entry> entries, int color) {
        // The data set has no label; the legend that would show one is disabled in configure.
        LineDataSet set = new LineDataSet(entries, null);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(ContextCompat.getColor(context, color));
        set.setFillColor(ContextCompat.getColor(context, color));
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set.setDrawCircles(false);
        set.setHighlightEnabled(false);
        set.setDrawFilled(true);
        // Full alpha makes the fill under each line opaque. Sets are drawn in the order they were
        // added, so where they overlap mental covers physical, and physical covers emotional.
        set.setFillAlpha(255);
        set.setFormLineWidth(0f);

        return set;
    }

    private static Typeface getTypeface(Context context) {
        // Creates a new Typeface from the bundled font asset on each call, which is once per
        // configure.
        return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
    }
}
