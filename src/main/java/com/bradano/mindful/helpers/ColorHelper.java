/*
 * Blends two colors by interpolating each RGB channel by fraction, truncating toward zero. The
 * result is opaque. For example, red 0 to 255 at 0.5 gives 127.
 */
package com.bradano.mindful.helpers;

import android.graphics.Color;

public class ColorHelper {

    public static int colorBetween(int colorStart, int colorEnd, float fraction) {
        int red = (int) (Color.red(colorStart) + (Color.red(colorEnd) - Color.red(colorStart)) * fraction);
        int green = (int) (Color.green(colorStart) + (Color.green(colorEnd) - Color.green(colorStart)) * fraction);
        int blue = (int) (Color.blue(colorStart) + (Color.blue(colorEnd) - Color.blue(colorStart)) * fraction);
        return Color.rgb(red, green, blue);
    }
}
