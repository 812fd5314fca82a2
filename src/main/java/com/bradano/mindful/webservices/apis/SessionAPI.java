/*
 * Endpoints to list sessions, fetch one by id, and report a session's start and end with a
 * SessionBody. The free session has its own fixed end path and no start call here, and every call
 * except the listing is a POST.
 */
package com.bradano.mindful.webservices.apis;

import com.bradano.mindful.models.sessions.Session;
import com.bradano.mindful.webservices.bodies.SessionBody;
import com.bradano.mindful.webservices.responses.SessionsResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SessionAPI {

    @GET("sessions")
    Call<SessionsResult> getAllSessions();

    @POST("sessions/{session_id}")
    Call<Session> fetchSession(@Path("session_id") String sessionId);

    @POST("sessions/{session_id}/start")
    Call<Void> startSession(@Path("session_id") String sessionId, @Body SessionBody body);

    @POST("sessions/{session_id}/end")
    Call<Void> endSession(@Path("session_id") String sessionId, @Body SessionBody body);

    @POST("sessions/free_session/end")
    Call<Void> endFreeSession(@Body SessionBody body);

}
