/*
 * Fetches footer links; the only interface APIController builds on the unauthenticated client.
 */
package com.bradano.mindful.webservices.apis;

import com.bradano.mindful.webservices.responses.SettingsResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SettingsAPI {

    @GET("footer_links")
    Call<SettingsResponse> fetchLinks();

}
