/*
 * Static setup hooks taking the application and an OkHttp builder; both bodies are empty, so calls
 * change nothing.
 */
package com.bradano.mindful.util;

import android.app.Application;

import okhttp3.OkHttpClient;

public class StethoUtils {

  public static void initStetho(Application application) {
  }

  public static void addStethoInterceptor(OkHttpClient.Builder httpClient) {
  }
}
