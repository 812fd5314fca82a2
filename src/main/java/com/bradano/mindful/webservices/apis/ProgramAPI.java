/*
 * Lists programs and fetches one by id; any AbstractTopicProgram values in these responses are
 * built by TopicProgramFactory through the controller's Gson adapter.
 */
package com.bradano.mindful.webservices.apis;

import com.bradano.mindful.models.Program;
import com.bradano.mindful.webservices.responses.ProgramsResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ProgramAPI {

    @GET("programs")
    Call<ProgramsResult> fetchPrograms();

    @GET("programs/{program_id}")
    Call<Program> fetchProgram(@Path("program_id") String programId);

}
