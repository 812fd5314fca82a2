/*
 * Builds one Gson when the class loads and returns that same instance on every call. A DateTime is
 * written and read as an ISO-8601 string. Cards and topic programs are read through their
 * factories, which choose a concrete class from the JSON.
 */
package com.bradano.mindful.helpers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.LongSerializationPolicy;
import com.bradano.mindful.factories.CardFactory;
import com.bradano.mindful.factories.TopicProgramFactory;
import com.bradano.mindful.models.AbstractTopicProgram;
import com.bradano.mindful.models.cards.AbstractCard;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * The app's single Gson, used by the web services, the preferences and the static-data sync.
 */
public class GsonHelper {

    /**
     * TopicProgramFactory parses with Program or Topic, not AbstractTopicProgram, so this adapter
     * does not call itself again. Longs are written as strings, so 42L becomes "42".
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) (date, type, context)
                    -> new JsonPrimitive(ISODateTimeFormat.dateTime().print(date)))
            .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context)
                    -> new DateTime(json.getAsString()))
            .registerTypeAdapter(AbstractCard.class, (JsonDeserializer<AbstractCard>) (json, typeOfT, context)
                    -> CardFactory.getCard(json))
            .registerTypeAdapter(AbstractTopicProgram.class, (JsonDeserializer<AbstractTopicProgram>) (json, typeOfT, context)
                    -> TopicProgramFactory.build(json))
            .setLongSerializationPolicy(LongSerializationPolicy.STRING)
            .create();

    /**
     * A Gson is thread-safe once built, so all callers can share this instance.
     */
    public static Gson getInstance() {
        return gson;
    }
}
