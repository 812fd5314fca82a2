package com.bradano.mindful.helpers;

import android.content.Context;
import android.content.Intent;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.bradano.mindful.Henson;
import com.bradano.mindful.R;
import com.bradano.mindful.models.Topic;
import com.bradano.mindful.models.Topic_Table;
import com.bradano.mindful.models.TrainingDuration;

import java.util.List;

public class TopicHelper {

    /**
     * Fetch all topics from DB
     *
     * @return - The list containing all topics
     */
    public static List<Topic> getAll() {
        // Unfiltered read of every Topic row.
        return new Select()
                .from(Topic.class)
                .queryList();
    }

    /**
     * Fetch a single topic given its id
     *
     * @param uuid - The Topic id to fetch
     * @return - The Topic if exists
     */
    public static Topic get(String uuid) {
        // Null when no topic has this uuid.
        return new Select()
                .from(Topic.class)
                .where(Topic_Table.uuid.eq(uuid))
                .querySingle();
    }

    /**
     * Display the training corresponding to the given task
     *
     * @param topic The task related to training
     */
    public static void displayTraining(Context context, Topic topic, TrainingDuration duration) {
        // For tablets, we display the list directly
        if(context.getResources().getBoolean(R.bool.is_tablet)) {
            // Topic and duration are passed to both screens, so either one can filter by them.
            Intent sessionsIntent = Henson
                    .with(context)
                    .gotoSessionsActivity()
                    .topic(topic)
                    .duration(duration)
                    .build();

            context.startActivity(sessionsIntent);
        } else {

            // For mobiles, display each selected task on another panel
            Intent trainingIntent = Henson
                    .with(context)
                    .gotoTrainingActivity()
                    .topic(topic)
                    .duration(duration)
                    .build();

            context.startActivity(trainingIntent);
        }
    }
}
