package com.bradano.mindful.models;

import android.content.Context;

import com.bradano.mindful.R;

public class AllTopics extends Topic {

    /**
     * ALL_TOPICS is a fake topic so we can dispatch always with topics
     *
     * @param context : the App context because we need title translations
     */
    public AllTopics(Context context) {
        // The uuid is a placeholder; filtering recognises this topic by its class.
        this.uuid = "UNDEFINED";
        this.title = context.getString(R.string.trainning_filter_topic_all);
    }
}
