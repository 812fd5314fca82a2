// Stand-in for the curl-logging-interceptor library: logs each OkHttp request as a curl command line.
package com.aardouin.curl_logging_interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * The line goes to logcat under the tag "CurlLogging". The body is copied into a buffer, so the
 * request still sends it; one-shot bodies are left out of the line.
 */
public class CurlLoggingInterceptor implements Interceptor {

    private static final String TAG = "CurlLogging";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder curl = new StringBuilder("curl -X ").append(request.method());

        Headers headers = request.headers();
        for (int i = 0; i < headers.size(); i++) {
            curl.append(" -H ").append(quote(headers.name(i) + ": " + headers.value(i)));
        }

        RequestBody body = request.body();
        if (body != null) {
            MediaType contentType = body.contentType();
            if (contentType != null && headers.get("Content-Type") == null) {
                curl.append(" -H ").append(quote("Content-Type: " + contentType));
            }
            if (!body.isOneShot()) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                curl.append(" --data-binary ").append(quote(buffer.readUtf8()));
            }
        }

        curl.append(' ').append(quote(request.url().toString()));
        Log.d(TAG, curl.toString());
        return chain.proceed(request);
    }

    /**
     * Single quotes for the shell, each inner quote written as '\''.
     */
    private static String quote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }
}
