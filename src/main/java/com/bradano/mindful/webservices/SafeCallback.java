/*
 * Routes each Retrofit result to one of three subclass hooks. A 2xx response goes to onSuccess
 * with the parsed body; other error bodies are parsed as T and handed to onFailure, while
 * transport failures are logged and passed to onNetworkError. APIController.init must have run
 * before an error response arrives, since getInstance throws otherwise.
 */
package com.bradano.mindful.webservices;

import com.google.gson.JsonSyntaxException;
import com.bradano.mindful.events.authentication.AuthenticationErrorEvent;
import com.bradano.mindful.helpers.GsonHelper;
import com.bradano.mindful.webservices.responses.BaseResponse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public abstract class SafeCallback<T extends BaseResponse> implements Callback<T> {

    protected Response<T> baseResponse;

    public abstract void onSuccess(T object);

    public abstract void onFailure(T object, Response<T> baseResponse);

    public abstract void onNetworkError(Call<T> call, Throwable throwable);


    @Override
    public final void onResponse(Call<T> call, Response<T> baseResponse) {
        // Kept so subclasses can read the status or headers from inside their hooks.
        this.baseResponse = baseResponse;

        if (baseResponse.isSuccessful()) {
            onSuccess(baseResponse.body());
        } else {
            APIController apiController = APIController.getInstance();

            // A 401 on an authenticated call invalidates credentials and posts the event without
            // calling any hook, so callers learn of it only through the event bus.
            if (isCallAuthenticated() && baseResponse.code() == 401) {
                apiController.invalidateCredentials();
                apiController.getEventBus().post(new AuthenticationErrorEvent());
            } else {
                // The type argument comes from the generic superclass, which works when the
                // callback's class directly extends SafeCallback with a concrete type, such as an
                // anonymous new SafeCallback<HomeResponse>(){...}.
                try {

                    // Get type of current class - retrieved via <T> argument
                    Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    // Parse error according to specified <T> type
                    T errorResponse = GsonHelper.getInstance().fromJson(baseResponse.errorBody().string(), type);

                    onFailure(errorResponse, baseResponse);
                } catch (JsonSyntaxException e) {
                    // A body that is not valid JSON for T reaches onFailure with a null object, so
                    // implementations must accept null.
                    onFailure(null, baseResponse);
                } catch (IOException e) {
                    // An error body that cannot be read is passed on as a network failure.
                    onFailure(call, e);
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable throwable) {
        Timber.e(throwable, "Retrofit error : ");
        onNetworkError(call, throwable);
    }

    /**
     * Defaults to true; overriding it to return false sends 401 responses through the error
     * parsing path instead of signing out.
     */
    protected boolean isCallAuthenticated() {
        return true;
    }
}
