package com.global.ironing;

import android.content.Intent;
import android.os.Looper;

import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import backend.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stub backend, started once in-process on a free port
 * (or the one api.base.url names).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static final AtomicInteger users = new AtomicInteger();
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (System.getProperty("api.base.url") == null) {
            server = StubServer.start(0);
            System.setProperty("api.base.url", "http://localhost:" + server.getPort() + "/");
        }
    }

    /** The host's part at start-up: the system creates the providers the manifest declares. */
    @Before
    public void createProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.global.ironing.com.squareup.picasso");
    }

    /** Lets what the last click posted run, as ButterKnife's click listeners re-enable themselves so. */
    @After
    public void runPostedTasks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive from the server. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Launches the app past its first launch, as a returning user does, and opens the main screen. */
    protected static MainActivity launchMain() throws Exception {
        SessionHandler.getInstance().saveBoolean(RuntimeEnvironment.getApplication(), Constants.FirstTimeLaunch, true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Posts a form to the backend, as another device would, and returns its JSON answer. */
    protected static JsonObject post(String path, String... fields) throws IOException {
        StringBuilder form = new StringBuilder("api_key=" + Constants.API_KEY_VALUE);
        for (int i = 0; i < fields.length; i += 2) {
            form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("api.base.url") + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Registers a new user with the backend and keeps the session the app keeps after signing up. */
    protected static String signedInUser() throws IOException {
        String email = "user" + users.incrementAndGet() + "." + System.nanoTime() + "@example.com";
        JsonObject user = post("user_registration", "email", email, "password", "secret1", "name", "Sam",
                "mobile", "07123456789", "address", "").getAsJsonObject("data").getAsJsonObject("user_info");
        SessionHandler session = SessionHandler.getInstance();
        session.save(RuntimeEnvironment.getApplication(), Constants.USER_ID, user.get("id").getAsString());
        session.save(RuntimeEnvironment.getApplication(), Constants.NAME, "Sam");
        session.save(RuntimeEnvironment.getApplication(), Constants.EMAIL, email);
        session.save(RuntimeEnvironment.getApplication(), Constants.MOBILE, "07123456789");
        return email;
    }
}
