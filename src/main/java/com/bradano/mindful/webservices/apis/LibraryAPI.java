/*
 * Retrofit interface with a single GET of my/library through the authenticated client.
 */
package com.bradano.mindful.webservices.apis;

import com.bradano.mindful.webservices.responses.LibraryResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface LibraryAPI {

    @GET("my/library")
    Call<LibraryResponse> getMyLibrary();

}
