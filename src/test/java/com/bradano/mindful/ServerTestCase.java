package com.bradano.mindful;

import android.os.Looper;

import com.bradano.mindful.models.Profile;
import com.bradano.mindful.preferences.ProfilePreferences;
import com.bradano.mindful.server.MindfulServer;
import com.bradano.mindful.webservices.APIController;
import com.bradano.mindful.webservices.bodies.authentication.SignUpBody;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the replacement server: one server per test JVM on a
 * free port of this machine, set as the app's base URL before the first test's Application starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ServerTestCase {

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("mindful.api.url") == null) {
            System.setProperty("mindful.api.url", MindfulServer.start(0).baseUrl());
        }
    }

    /**
     * ButterKnife ignores clicks until a message on the main looper enables them again; a test
     * that ends before it runs would leave every later click ignored.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds: the app's HTTP callbacks arrive on it. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the action with the network gone: every request of the app goes to a closed port, on a
     * new connection.
     */
    protected static void offline(Runnable action) {
        for (String client : new String[]{"unauthentifiedRetrofit", "authentifiedRetrofit"}) {
            ((OkHttpClient) ReflectionHelpers.<Retrofit>getField(APIController.getInstance(), client).callFactory())
                    .connectionPool().evictAll();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        System.setProperty("http.nonProxyHosts", "");
        try {
            action.run();
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
    }

    /**
     * Signs a new user up through the app's own client, as SignUpActivity does: the app keeps the
     * X-Auth headers of the answer and the profile is stored.
     */
    protected static Profile signUp() throws Exception {
        String email = "user-" + UUID.randomUUID() + "@mail.example";
        Profile profile = APIController.getInstance().getAuthenticationApi()
                .signUp(new SignUpBody("Ada", "Lovelace", email, "secret12")).execute().body();
        ProfilePreferences.setProfile(RuntimeEnvironment.getApplication(), profile);
        assertTrue(APIController.getInstance().isAuthenticated());
        return profile;
    }
}
