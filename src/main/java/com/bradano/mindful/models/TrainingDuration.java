/*
 * Lists the fixed training-duration filter choices as numbers of 5, 10, 15 and 20, plus an
 * UNDEFINED choice. Each turns its number into display text using string resources from a Context.
 */
package com.bradano.mindful.models;

import android.content.Context;

import com.bradano.mindful.R;

public enum TrainingDuration {
    /**
     * UNDEFINED returns 0 and overrides the text with the "all" string instead of a number.
     */
    UNDEFINED {
        @Override
        public String getReadableDuration(Context context, boolean full) {
            return context.getString(R.string.trainning_filter_time_all);
        }
        @Override
        public int getDuration() {
            return 0;
        }
    },
    FIVE {
        @Override
        public int getDuration() {
            return 5;
        }
    },
    TEN {
        @Override
        public int getDuration() {
            return 10;
        }
    },
    FIFTEEN {
        @Override
        public int getDuration() {
            return 15;
        }
    },
    TWENTY {
        @Override
        public int getDuration() {
            return 20;
        }
    };

    public String getReadableDuration(Context context, boolean full) {
        // For example, FIVE with `full` true gives "5 " followed by the full suffix string.
        int suffix = full ? R.string.trainning_filter_time_suffix_full : R.string.trainning_filter_time_suffix;

        return String.format("%d %s", getDuration(), context.getString(suffix));
    }

    public abstract int getDuration();
}
