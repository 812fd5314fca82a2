/*
 * Retrofit callback that ignores both the response and any failure, for calls whose outcome needs
 * no handling.
 */
package com.bradano.mindful.webservices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmptyCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call call, Response response) {

    }

    @Override
    public void onFailure(Call call, Throwable t) {

    }

}
