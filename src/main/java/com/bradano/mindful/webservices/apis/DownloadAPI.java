/*
 * Fetches any URL as a raw body; an absolute @Url replaces the base URL.
 */
package com.bradano.mindful.webservices.apis;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadAPI {

    @GET
    Call<ResponseBody> downloadFile(@Url String url);

}
