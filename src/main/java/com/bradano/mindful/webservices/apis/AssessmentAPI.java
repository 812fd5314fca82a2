/*
 * Retrofit interface with one GET of my/assessments, obtained on the authenticated client.
 */
package com.bradano.mindful.webservices.apis;

import com.bradano.mindful.webservices.responses.AssessmentResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AssessmentAPI {

    @GET("my/assessments")
    Call<AssessmentResponse> fetchAssessments();

}
