/*
 * Adds a favorite by posting a session id and removes one by the favorite id in the path; neither
 * returns a body.
 */
package com.bradano.mindful.webservices.apis;

import com.bradano.mindful.webservices.bodies.SessionIdBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FavoriteAPI {

    @POST("my/favorites")
    Call<Void> addFavorite(@Body SessionIdBody sessionIdBody);

    @DELETE("my/favorites/{favorite_id}")
    Call<Void> removeFavorite(@Path("favorite_id") String favoriteId);

}
