/*
 * Retrofit interface fetching the home page content on the authenticated client.
 */
package com.bradano.mindful.webservices.apis;

import com.bradano.mindful.webservices.responses.HomeResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface HomeAPI {

    @GET("my/homepage")
    Call<HomeResponse> homePage();

}
