/*
 * Adds headers to every OkHttp request and keeps shared credentials in step with the server. Fixed
 * JSON and image-format headers are set once in the constructor, and the language is read on each
 * call. When the interceptor is built as authentified and the credentials held by APIController
 * are valid, token, email and client headers are attached. After the response arrives, its token,
 * email, client and expiry headers are read back. If the first three are all present, they replace
 * the stored credentials.
 */
package com.bradano.mindful.webservices.interceptors;

import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.Credentials;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private static final String HEADER_ACCEPT_CONTENT = "Accept";
    private static final String HEADER_ACCEPT_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    private static final String HEADER_EMAIL = "X-Auth-Email";
    private static final String HEADER_TOKEN = "X-Auth-Token";
    private static final String HEADER_CLIENT = "X-Auth-Client";
    private static final String HEADER_EXPIRY = "X-Auth-Expiry";
    private static final String HEADER_IMAGE_FORMAT = "X-Image-Format";

    private final boolean authentified;
    private final HashMap<String, String> headers = new HashMap<>();

    public HeaderInterceptor(final boolean authentified, final boolean tablet) {
        this.authentified = authentified;
        addHeader(HEADER_ACCEPT_CONTENT_TYPE, "application/json; charset=UTF-8");
        addHeader(HEADER_ACCEPT_CONTENT, "application/json");
        // Image format is fixed when the interceptor is built: tablet or phone.
        addHeader(HEADER_IMAGE_FORMAT, tablet ? "tablet" : "phone");
    }

    private void addHeader(final String name, final String value) {
        this.headers.put(name, value);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        final Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> entry : this.headers.entrySet()) {
            // header() replaces any value the request already had under the same name.
            builder.header(entry.getKey(), entry.getValue());
        }
        // Read on each request, so a locale change takes effect without rebuilding the
        // interceptor. The value is a three-letter code, for example fra for French.
        builder.header(HEADER_ACCEPT_LANGUAGE, Locale.getDefault().getISO3Language());
        if (this.authentified) {
            final Credentials credentials = APIController.getInstance().getCredentials();
            if (credentials.isValid()) {
                builder.header(HEADER_TOKEN.toLowerCase(), credentials.token);
                // The UTF-8 bytes of the email are reread as ISO-8859-1, so each byte becomes one
                // character in the header value.
                builder.header(HEADER_EMAIL.toLowerCase(), new String(credentials.email.getBytes("UTF-8"), "ISO-8859-1"));
                builder.header(HEADER_CLIENT.toLowerCase(), credentials.client);
            }
        }
        // Same method and body as the original request; only the headers differ.
        final Response response = chain.proceed(builder.method(request.method(), request.body()).build());

        final String token = response.header(HEADER_TOKEN);
        final String email = response.header(HEADER_EMAIL);
        final String client = response.header(HEADER_CLIENT);
        final String expiryString = response.header(HEADER_EXPIRY);

        // Stays -1 when the expiry header is absent or not a number, because Long.parseLong(null)
        // also throws and lands in the catch.
        long expiry = -1;
        try {
            expiry = Long.parseLong(expiryString);
        } catch (Exception exception) {
            // Do nothing
        }

        // Credentials are replaced only when all three values came back, so a response without
        // them keeps the current ones.
        if (token != null && email != null && client != null) {
            APIController.getInstance().updateCredentials(token, email, client, expiry);
        }
        return response;
    }
}
