package com.bradano.mindful.factories;

import com.google.gson.JsonElement;
import com.bradano.mindful.helpers.GsonHelper;
import com.bradano.mindful.models.AbstractTopicProgram;
import com.bradano.mindful.models.Program;
import com.bradano.mindful.models.Topic;

/**
 * Home topics mix programs and topics: only a program has a coach.
 */
public class TopicProgramFactory {

    public static AbstractTopicProgram build(JsonElement json) {
        return GsonHelper.getInstance().fromJson(json,
                json.getAsJsonObject().has("coach") ? Program.class : Topic.class);
    }
}
