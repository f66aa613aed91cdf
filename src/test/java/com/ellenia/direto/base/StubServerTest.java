package com.ellenia.direto.base;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ellenia.direto.model.entity.User;
import com.ellenia.direto.repositories.UserRepository;
import com.ellenia.direto.stub.StubServer;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import kotlin.Unit;
import timber.log.Timber;

/** Starts the stand-in server on loopback and points the app's API and tracking clients at it. */
public abstract class StubServerTest {

    protected StubServer server;
    protected DeliveryApplication app;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port, so the URL is read back from baseUrl() rather than built
        // from a fixed number.
        server = StubServer.start(0);
        app = DeliveryApplication.getInstance();
        // The tracking endpoint is read from preferences, not from the base URL, so both must be
        // set for requests and events to reach the same server.
        AppPreferences.Companion.getInstance().put("TrackUrlEndpoint", server.baseUrl());
        app.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Planted trees and Firebase apps outlive a test in the same process, so each test starts
        // without those left by the previous one.
        Timber.uprootAll();
        FirebaseApp.clearInstancesForTest();
    }

    /** Logs in Ana, a seeded user with addresses and orders, with a session the stand-in opened for her. */
    protected void logInAna() throws InterruptedException {
        logInAna(server.sessionToken("mepizzas", "ana@example.com"));
    }

    /** Logs in Ana with the given session token, as the app keeps it. */
    protected void logInAna(String token) throws InterruptedException {
        User ana = new User();
        ana.setId(7L);
        ana.setEmail("ana@example.com");
        // A one-element array lets the lambda set the flag while the captured variable stays
        // effectively final.
        boolean[] done = {false};
        new UserRepository().login(ana, token, false, user -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        await(() -> done[0]);
    }

    /** Runs the main looper until the condition holds (the io thread does the requests). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // This is a ten-second deadline. fail() throws, which ends the loop.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Callbacks are posted to the main looper, so it has to be idled. The sleep leaves
            // time for the io thread to finish its request.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
