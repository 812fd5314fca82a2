/*
 * Session card adding uuid, duration, environment, access level and url to the shared card fields.
 */
package com.bradano.mindful.models.cards;

import com.google.gson.annotations.SerializedName;

public class CardSession extends AbstractCard {
    public String uuid;
    public int duration;
    public String environment;
    /**
     * Gson reads and writes this field under the JSON key access_level.
     */
    @SerializedName("access_level") public String accessLevel;
    public String url;
}
