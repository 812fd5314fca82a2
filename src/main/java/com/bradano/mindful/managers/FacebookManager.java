/*
 * Wraps Facebook login behind a lazily created singleton. Its constructor registers one callback
 * with the SDK's login manager, and that callback only fires after the host activity forwards its
 * results through onActivityResult. The callback relays each outcome to the single
 * OnLoginListener. login requires setPermissions to have been called first. reset revokes the
 * granted permissions on the server, then runs logout, which notifies the listener. fetchUserData
 * runs an asynchronous request for the current user and hands the JSON result to its callback.
 */
package com.bradano.mindful.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class FacebookManager {

    /**
     * Receives login outcomes. Only one listener is held at a time, and with none set the outcomes
     * are dropped, although errors are still logged.
     */
    public interface OnLoginListener {
        void onFacebookLogin(LoginResult loginResult);

        void onFacebookLogout();

        void onFacebookError(String message);

        void onFacebookCancel();
    }

    public interface UserDataCallback {
        void onFetchUserData(JSONObject userData);
    }

    /**
     * Assigned only when still null, so the constructor's registration with the login manager
     * happens once per process.
     */
    private static FacebookManager kInstance;
    private final CallbackManager callback;
    private OnLoginListener listener;
    private List<String> permissions;
    private UserDataCallback userDataCallback;

    private FacebookManager() {
        callback = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callback, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (listener != null) {
                    listener.onFacebookLogin(loginResult);
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onFacebookCancel();
                }
            }

            @Override
            public void onError(FacebookException error) {
                Timber.e("Facebook login fail : %s", error.getLocalizedMessage());
                if (listener != null) {
                    listener.onFacebookError(error.getLocalizedMessage());
                }
            }
        });
    }

    public static FacebookManager getInstance() {
        if (kInstance == null)
            kInstance = new FacebookManager();
        return kInstance;
    }

    /**
     * Initializes the SDK before the singleton is built, because the constructor already uses the
     * callback manager and the login manager.
     */
    public static void initialize(Context context) {
        FacebookSdk.sdkInitialize(context);
        getInstance();
    }

    /**
     * Must be called from the activity's own onActivityResult; without it the registered callback
     * never fires and the listener never hears about a login.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callback.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The list is a fixed-size view over the passed array. Calling with no arguments yields an
     * empty list, which still passes the null check in login.
     */
    public void setPermissions(String... permissions) {
        this.permissions = Arrays.asList(permissions);
    }

    public void setOnLoginListener(OnLoginListener listener) {
        this.listener = listener;
    }

    public boolean isLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    public void login(Activity activity) {
        if (permissions == null) {
            throw new IllegalStateException("No permissions added. You must add permissions first using the setPermisssions() method");
        }
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    public void logout() {
        LoginManager.getInstance().logOut();
        if (listener != null) {
            listener.onFacebookLogout();
        }
    }

    public void reset() {
        if (AccessToken.getCurrentAccessToken() == null) {
            return;
        }

        // Revoke all granted permissions, then log out
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE,
                response -> logout()).executeAsync();
    }

    /**
     * Returns without ever invoking the callback when there is no current token. A non-null fields
     * value is sent as the Graph fields parameter; null leaves the request's default fields.
     */
    public void fetchUserData(String fields, UserDataCallback callback) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null || !isLoggedIn()) {
            return;
        }

        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
            // A failed request (no network, an expired token) gives a null object.
            Timber.i(String.valueOf(object));
            callback.onFetchUserData(object);
        });
        if (fields != null) {
            Bundle parameters = new Bundle();
            parameters.putString("fields", fields);
            request.setParameters(parameters);
        }
        request.executeAsync();
    }
}
