/*
 * Runs at most one java.util.Timer at a time, either one-shot or periodic, and delivers each
 * firing to a callback on the Android main thread. Start calls are ignored while a timer exists. A
 * one-shot timer is not cleared when it fires, so stopTimer must be called before another start is
 * accepted.
 */
package com.bradano.mindful.managers;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public class TimerManager {

    private Timer timer;
    private TimerCallback timerCallback;

    /**
     * Create a new timer of a certain duration.
     *
     * @param timerCallback A return callback in order to indicate the end of the timer.
     * @param duration      The duration of the timer.
     */
    public void startTimer(long duration, TimerCallback timerCallback) {
        // Ignored when a timer already exists or the duration is zero or negative; the earlier
        // callback stays in place.
        if (timer == null && duration > 0) {
            this.timerCallback = timerCallback;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    notifyEndTimer();
                }
            }, duration);
        }
    }

    public void startPeriodicTimer(long delay, long period, TimerCallback timerCallback) {
        // Only period is checked here; a negative delay makes Timer.schedule throw
        // IllegalArgumentException.
        if (timer == null && period > 0) {
            this.timerCallback = timerCallback;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    notifyEndTimer();
                }
            }, delay, period);
        }
    }

    /**
     * Stop a timer.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
            // Clearing the callback means a firing already posted to the main thread finds null on
            // its second pass and does nothing.
            timerCallback = null;
        }
    }

    private void notifyEndTimer() {
        if (timerCallback != null) {
            // A call on the timer thread reposts itself to the main looper; that second pass
            // passes the thread check and invokes the callback.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                new Handler(Looper.getMainLooper()).post(this::notifyEndTimer);
                return;
            }
            timerCallback.onTimerFinished();
        }
    }

    public interface TimerCallback {
        void onTimerFinished();
    }
}
