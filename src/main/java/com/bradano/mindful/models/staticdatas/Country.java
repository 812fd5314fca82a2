/*
 * Adds to the inherited name and title a French-speaking flag read from JSON, and makes two
 * countries equal by name.
 */
package com.bradano.mindful.models.staticdatas;

import com.google.gson.annotations.SerializedName;

public class Country extends StaticModel {

    /**
     * Gson fills this field from the JSON key french_speaking.
     */
    @SerializedName("french_speaking")
    public boolean frenchSpeaking;

    @Override
    public boolean equals(Object obj) {
        // Non-Country arguments fall back to the inherited equality. Otherwise only the names are
        // compared.
        if (obj == null || !(obj instanceof Country)) {
            return super.equals(obj);
        }

        return ((Country) obj).name.equals(this.name);
    }
}
