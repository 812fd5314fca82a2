/*
 * Settings response whose errors are typed Void, so that field can only be null.
 */
package com.bradano.mindful.webservices.responses;

import com.google.gson.annotations.SerializedName;
import com.bradano.mindful.models.settings.SettingLinks;

public class SettingsResponse extends BaseResponse<Void> {

    /**
     * Filled from the JSON key footer_links.
     */
    @SerializedName("footer_links")
    public SettingLinks links;
}
