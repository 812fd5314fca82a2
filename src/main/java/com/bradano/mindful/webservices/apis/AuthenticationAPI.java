/*
 * Retrofit endpoints for password reset, email, Facebook and LinkedIn sign-in, sign-up and
 * sign-out. APIController builds this on the authenticated client, so its requests go through
 * HeaderInterceptor with the authenticated flag set even before credentials exist. Sign-in and
 * sign-up return a Profile; resetPassword and signOut return no body.
 */
package com.bradano.mindful.webservices.apis;

import com.bradano.mindful.models.Profile;
import com.bradano.mindful.webservices.bodies.authentication.ResetPasswordBody;
import com.bradano.mindful.webservices.bodies.authentication.SignInBody;
import com.bradano.mindful.webservices.bodies.authentication.SignInNetworkBody;
import com.bradano.mindful.webservices.bodies.authentication.SignUpBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AuthenticationAPI {

    @POST("reset_password")
    Call<Void> resetPassword(@Body ResetPasswordBody body);

    @POST("sign_in")
    Call<Profile> signIn(@Body SignInBody body);

    @POST("users/facebook")
    Call<Profile> signInWithFacebook(@Body SignInNetworkBody body);

    @POST("users/linkedin")
    Call<Profile> signInWithLinkedin(@Body SignInNetworkBody body);

    @GET("sign_out")
    Call<Void> signOut();

    @POST("users")
    Call<Profile> signUp(@Body SignUpBody body);
}
