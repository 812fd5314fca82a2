/*
 * Process-wide singleton that creates, on first request, one Handler on the main looper and one on
 * a background HandlerThread, then returns the same two on later calls. Work posted through it
 * therefore shares the same two queues.
 */
package com.bradano.mindful.helpers;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerHelper {

    private static final HandlerHelper instance = new HandlerHelper();

    private Handler mainHandler;
    private Handler backgroundHandler;

    private HandlerHelper() {

    }

    public static HandlerHelper getInstance() {
        return instance;
    }

    public Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        return mainHandler;
    }

    public Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("BackgroundThread");
            // The thread must be started before getLooper, which blocks until its looper exists.
            // Nothing here quits the thread.
            thread.start();

            backgroundHandler = new Handler(thread.getLooper());
        }

        return backgroundHandler;
    }
}
