/*
 * Turns one home-card JSON object into its concrete card by reading its kind string and letting
 * the shared Gson parse the whole object as the matching class. The match is exact and
 * case-sensitive, so a kind of "Audio" matches nothing. An unlisted kind returns null, so callers
 * must cope with null cards.
 */
package com.bradano.mindful.factories;

import com.google.gson.JsonElement;
import com.bradano.mindful.helpers.GsonHelper;
import com.bradano.mindful.models.cards.AbstractCard;
import com.bradano.mindful.models.cards.CardAudio;
import com.bradano.mindful.models.cards.CardLink;
import com.bradano.mindful.models.cards.CardProgram;
import com.bradano.mindful.models.cards.CardQuote;
import com.bradano.mindful.models.cards.CardSession;
import com.bradano.mindful.models.cards.CardTopic;
import com.bradano.mindful.models.cards.CardVideo;

/**
 * Builds the concrete card named by the "kind" member of a home card.
 */
public class CardFactory {

    /**
     * Throws if the element is not an object. If kind is missing, get returns null and getAsString
     * then fails.
     */
    public static AbstractCard getCard(JsonElement json) {
        // Parsed into the concrete class, which the app's Gson reads without coming back here.
        switch (json.getAsJsonObject().get("kind").getAsString()) {
            case "audio":
                return GsonHelper.getInstance().fromJson(json, CardAudio.class);
            case "link":
                return GsonHelper.getInstance().fromJson(json, CardLink.class);
            case "program":
                return GsonHelper.getInstance().fromJson(json, CardProgram.class);
            case "quote":
                return GsonHelper.getInstance().fromJson(json, CardQuote.class);
            case "session":
                return GsonHelper.getInstance().fromJson(json, CardSession.class);
            case "topic":
                return GsonHelper.getInstance().fromJson(json, CardTopic.class);
            case "video":
                return GsonHelper.getInstance().fromJson(json, CardVideo.class);
        }
        // Reached for every kind outside the seven listed, which gives null instead of an
        // exception.
        return null;
    }
}
