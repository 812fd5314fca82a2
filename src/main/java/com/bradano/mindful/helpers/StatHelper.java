package com.bradano.mindful.helpers;

public class StatHelper {

    /**
     * Maximum minute count.
     */
    private static final int MAX_MINUTE_COUNT = 120;

    /**
     * Display a time in hours and minutes, rounding integer values.
     *
     * @param minutes The time in minutes
     * @return The formatted time as "Hhmm"
     */
    public static String formatTime(float minutes) {
        int roundValue = Math.round(minutes);
        // Example: 125.4 rounds to 125 and prints "2h05".
        return String.format("%dh%02d", roundValue / 60, roundValue % 60);
    }


    /**
     * Display short values (e.g. 12.5k for 12500)
     *
     * @param value The value to format
     * @return The formatted value as a readable string
     */
    public static String formatValue(float value) {
        if (value < 1000) {
            // Below 1000 the fraction is truncated, e.g. 999.9 prints "999"; from 1000 on, 12500
            // prints "12.5k".
            return String.format("%d", (int) value);
        } else {
            return String.format("%.1fk", value / 1000);
        }
    }

}
