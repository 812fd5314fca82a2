/*
 * Holds settings link URLs that Gson fills from the JSON keys named in each SerializedName
 * annotation. A key missing from the JSON leaves its field null.
 */
package com.bradano.mindful.models.settings;

import com.google.gson.annotations.SerializedName;

public class SettingLinks {

    @SerializedName("about")
    public String aboutLink;

    @SerializedName("terms")
    public String termsLink;

    @SerializedName("contact")
    public String contactLink;

    @SerializedName("faq")
    public String faqLink;

    @SerializedName("legal")
    public String legalLink;

    @SerializedName("corporate_url")
    public String corporateLink;

    /**
     * The JSON key is matched exactly as spelled in the annotation.
     */
    @SerializedName("fundation_url")
    public String foundationLink;

}
