package com.ellenia.direto.base;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ellenia.direto.stub.StubServer;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import timber.log.Timber;

/** Starts the stand-in server on loopback and points the app's API and tracking clients at it. */
public abstract class StubServerTest {

    protected StubServer server;
    protected DeliveryApplication app;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        app = DeliveryApplication.getInstance();
        AppPreferences.Companion.getInstance().put("TrackUrlEndpoint", server.baseUrl());
        app.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        Timber.uprootAll();
        FirebaseApp.clearInstancesForTest();
    }

    /** Runs the main looper until the condition holds (the io thread does the requests). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
