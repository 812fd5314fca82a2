package com.bradano.mindful.helpers;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenHelper {
    /**
     * Retrieve the screen size pixels.
     * The status bar height is subtracted from the height.
     *
     * @param context      Context of the session
     * @return {width, height} of the device screen (pixels)
     */
    public static int[] getSize(Context context) {
        // Looks up the platform's status bar height resource; its pixel size is subtracted from
        // the height returned below.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = context.getResources().getDimensionPixelSize(id);

        int width = 0;
        int height = 0;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        // Retrieve the display size
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Point point = new Point();
            display.getSize(point);

            width = point.x;
            height = point.y;

        } else {
            // Below JELLY_BEAN_MR1 the older width and height getters on Display are used instead
            // of getSize.
            width = display.getWidth();
            height = display.getHeight();
        }

        // Example: a 1920 px tall display with a 72 px status bar returns 1848 as the height.
        return new int[] {width, (height - statusBarHeight)};
    }
}
