/*
 * Holds the app's single HTTP entry point: init(Context) builds one shared Gson and two Retrofit
 * clients that differ only in the authenticated flag handed to HeaderInterceptor, and getInstance
 * returns the result afterwards. Each getter creates a service proxy on one of those clients, and
 * SafeCallback comes back through getInstance to clear credentials and post an event on a 401.
 * Credentials are loaded from AuthPreferences when the controller is built and written back on
 * every accepted update or invalidation. A private EventBus carries authentication errors to
 * subscribers.
 */
package com.bradano.mindful.webservices;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.aardouin.curl_logging_interceptor.CurlLoggingInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.LongSerializationPolicy;
import com.bradano.mindful.R;
import com.bradano.mindful.factories.CardFactory;
import com.bradano.mindful.factories.TopicProgramFactory;
import com.bradano.mindful.models.AbstractTopicProgram;
import com.bradano.mindful.models.cards.AbstractCard;
import com.bradano.mindful.preferences.AuthPreferences;
import com.bradano.mindful.util.StethoUtils;
import com.bradano.mindful.webservices.apis.AssessmentAPI;
import com.bradano.mindful.webservices.apis.AuthenticationAPI;
import com.bradano.mindful.webservices.apis.DownloadAPI;
import com.bradano.mindful.webservices.apis.FavoriteAPI;
import com.bradano.mindful.webservices.apis.HomeAPI;
import com.bradano.mindful.webservices.apis.LibraryAPI;
import com.bradano.mindful.webservices.apis.ProfileAPI;
import com.bradano.mindful.webservices.apis.ProgramAPI;
import com.bradano.mindful.webservices.apis.SessionAPI;
import com.bradano.mindful.webservices.apis.SettingsAPI;
import com.bradano.mindful.webservices.interceptors.HeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIController {

    // A setting, so that runs and tests can point the app at a server on this machine.
    private static final String BASE_URL = System.getProperty("mindful.api.url", "https://api.service.example/api/v1/");

    private static APIController instance;

    private final Context context;

    private final Retrofit unauthentifiedRetrofit;
    private final Retrofit authentifiedRetrofit;

    private final EventBus eventBus;

    /**
     * May be null when preferences hold nothing; isAuthenticated treats null as signed out.
     */
    private Credentials credentials;


    private APIController(Context context) {
        this.context = context;

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY logs full request and response bodies only in debuggable builds; otherwise the
        // interceptor stays installed but logs nothing.
        logging.setLevel(isDebuggable() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        CurlLoggingInterceptor curlLoggingInterceptor = new CurlLoggingInterceptor();

        // One Gson is shared by both clients: DateTime is written as ISO-8601 text and read back
        // through the DateTime string constructor, cards and topic programs are built by their
        // factories from the raw JSON, and every long is sent as a JSON string, so 42L becomes
        // "42".
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) (date, type, context1)
                        -> new JsonPrimitive(ISODateTimeFormat.dateTime().print(date)))
                .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context1)
                        -> new DateTime(json.getAsString()))
                .registerTypeAdapter(AbstractCard.class, (JsonDeserializer<AbstractCard>) (json, typeOfT, context1)
                        -> CardFactory.getCard(json))
                .registerTypeAdapter(AbstractTopicProgram.class, (JsonDeserializer<AbstractTopicProgram>) (json, typeOfT, context1)
                        -> TopicProgramFactory.build(json))
                .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .create();

        // Read from resources and passed to every client's HeaderInterceptor along with the
        // authenticated flag.
        boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);

        this.unauthentifiedRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(buildHttpClient(logging, curlLoggingInterceptor, false, isTablet))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        this.authentifiedRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(buildHttpClient(logging, curlLoggingInterceptor, true, isTablet))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        // A private bus rather than the EventBus default instance, so subscribers to
        // AuthenticationErrorEvent must register on getEventBus().
        this.eventBus = EventBus.builder().build();

        this.credentials = AuthPreferences.getCredentials(context);
    }


    public static APIController getInstance() {
        if (instance == null) {
            throw new IllegalStateException("APIController must be initialized first, please call init(Context)");
        }

        return instance;
    }

    /**
     * Calling init again replaces the instance, rebuilds both clients and reloads credentials from
     * preferences; getInstance throws until the first call.
     */
    public static void init(Context context) {
        instance = new APIController(context);
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public boolean isAuthenticated() {
        return credentials != null && credentials.isValid();
    }

    public Credentials getCredentials() {
        return credentials;
    }

    /**
     * Replaces the credentials with an empty object instead of null so updateCredentials can still
     * read its expiry; that fresh expiry is -1, so the next update carrying any expiry of zero or
     * more is accepted.
     */
    public void invalidateCredentials() {
        credentials = new Credentials();
        AuthPreferences.updateCredentials(context, null);
    }

    /**
     * Only a strictly newer expiry wins: with a stored expiry of 1000, an update carrying 900 or
     * 1000 is ignored, while 1001 replaces all four fields and persists them. The object is
     * changed in place, so anyone holding getCredentials() sees the new values.
     */
    public void updateCredentials(String token, String email, String client, long expiry) {
        if (credentials.expiry < expiry) {
            credentials.token = token;
            credentials.email = email;
            credentials.client = client;
            credentials.expiry = expiry;

            AuthPreferences.updateCredentials(context, credentials);
        }
    }

    /**
     * Each getter calls Retrofit.create and returns a new proxy per call; the client chosen
     * decides which HeaderInterceptor flag its requests get.
     */
    public AuthenticationAPI getAuthenticationApi() {
        return this.authentifiedRetrofit.create(AuthenticationAPI.class);
    }

    public ProfileAPI getProfileApi() {
        return this.authentifiedRetrofit.create(ProfileAPI.class);
    }

    public HomeAPI getHomeApi() {
        return this.authentifiedRetrofit.create(HomeAPI.class);
    }

    public FavoriteAPI getFavoriteApi() {
        return this.authentifiedRetrofit.create(FavoriteAPI.class);
    }

    public LibraryAPI getLibraryApi() {
        return this.authentifiedRetrofit.create(LibraryAPI.class);
    }

    public SessionAPI getSessionApi() {
        return this.authentifiedRetrofit.create(SessionAPI.class);
    }

    public DownloadAPI getDownloadApi() {
        return this.authentifiedRetrofit.create(DownloadAPI.class);
    }

    public AssessmentAPI getAssessmentApi() {
        return this.authentifiedRetrofit.create(AssessmentAPI.class);
    }

    public SettingsAPI getSettingsApi() {
        return this.unauthentifiedRetrofit.create(SettingsAPI.class);
    }

    public ProgramAPI getProgramApi() {
        return this.authentifiedRetrofit.create(ProgramAPI.class);
    }

    private OkHttpClient buildHttpClient(HttpLoggingInterceptor logging, CurlLoggingInterceptor curlLoggingInterceptor,
                                         boolean isAuthenticated, boolean isTablet) {
        // The header interceptor is added before logging, so the logged request already shows any
        // headers it adds; all three timeouts are 30 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(isAuthenticated, isTablet))
                .addInterceptor(logging);

        // The curl interceptor runs only in debuggable builds, after the body logger.
        if (isDebuggable()) {
            builder.addInterceptor(curlLoggingInterceptor);
        }

        StethoUtils.addStethoInterceptor(builder);

        return builder.build();
    }

    /**
     * Reads the installed app's debuggable flag at runtime, so logging follows that flag rather
     * than any build constant.
     */
    private boolean isDebuggable() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

}
