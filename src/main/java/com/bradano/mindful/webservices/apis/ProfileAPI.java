/*
 * Reads the profile and applies a partial update via PATCH; both return the resulting Profile,
 * parsed by the controller's shared Gson.
 */
package com.bradano.mindful.webservices.apis;

import com.bradano.mindful.models.Profile;
import com.bradano.mindful.webservices.bodies.ProfileBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;

public interface ProfileAPI {

    @GET("my/profile")
    Call<Profile> getProfile();

    @PATCH("my/profile")
    Call<Profile> patchProfile(@Body ProfileBody body);
}
