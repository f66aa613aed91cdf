/*
 * Robolectric tests of what the application sets up and how its network client behaves, run
 * against the StubServer from StubServerTest. They cover start-up: Timber trees, a Flutter engine
 * already running Dart, and the notification channel. They also cover what reaches Crashlytics and
 * the headers webservices sends before and after login. The rest check answers from the HTTP cache
 * while offline, moving to a new base URL, and registering a new push token.
 */
package com.ellenia.direto.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import com.ellenia.direto.helpers.FlutterHelper;
import com.ellenia.direto.model.wrapper.StoreResponse;
import com.ellenia.direto.services.NotificationService;
import com.ellenia.direto.stub.StubServer;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import io.flutter.embedding.engine.FlutterEngineCache;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class DeliveryApplicationTest extends StubServerTest {

    @Test
    public void startUpPlantsTreesWarmsFlutterAndCreatesTheChannel() {
        assertEquals(2, Timber.treeCount());
        assertTrue(Timber.forest().get(0) instanceof Timber.DebugTree);
        assertTrue(FlutterEngineCache.getInstance().get(FlutterHelper.ENGINE_ID).getDartExecutor().isExecutingDart());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(NotificationService.CHANNEL_ID));
    }

    @Test
    public void warningsAndErrorsReachCrashlyticsAndNonNetworkErrorsAreRecorded() throws Exception {
        Timber.w("careful");
        Timber.e(new UnknownHostException("offline"), "no network");
        Timber.e(new IllegalStateException("boom"), "failed");
        // Crashlytics writes its files asynchronously, so events are polled. The
        // UnknownHostException must not become an event, yet its message and the warning must
        // reach the user log.
        await(() -> crashlyticsFiles("event").contains("\"reason\":\"boom\""));
        assertFalse(crashlyticsFiles("event").contains("\"reason\":\"offline\""));
        String log = crashlyticsFiles("userlog");
        assertTrue(log.contains("careful") && log.contains("no network"));
    }

    /** What Crashlytics wrote to its session files whose names start with the prefix. */
    private static String crashlyticsFiles(String prefix) {
        StringBuilder text = new StringBuilder();
        // Walks the whole files directory, so session files in any subfolder count. ISO-8859-1
        // maps every byte to a char, so binary content always decodes. An IOException yields an
        // empty string, which a polling caller simply retries.
        try (Stream<Path> files = Files.walk(FirebaseApp.getInstance().getApplicationContext().getFilesDir().toPath())) {
            // The cast turns the stream's iterator method into an Iterable for the for-each loop;
            // try-with-resources closes the stream.
            for (Path file : (Iterable<Path>) files::iterator) {
                if (file.getFileName().toString().startsWith(prefix)) text.append(new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1));
            }
        } catch (IOException e) {
            return "";
        }
        return text.toString();
    }

    @Test
    public void requestsCarryDeviceHeadersAndTheUserTokenOnceLoggedIn() throws Exception {
        // The first request is made before any token is stored, so it is index 0.
        app.getWebservices().store("mepizzas", "mepizzas-centro").toBlocking().single();
        StubServer.Recorded anonymous = server.requests().get(0);
        assertFalse(anonymous.header("X-Android-Id").isEmpty());
        // Built from the OkHttp prefix, the Android release, then the application id joined to
        // version 1.0.0.
        assertEquals("okhttp android-" + Build.VERSION.RELEASE + " com.ellenia.mePizzas-1.0.0", anonymous.header("User-Agent"));
        assertEquals("1.0.0", anonymous.header("X-App-Version"));
        assertNull(anonymous.header("X-User-Token"));

        AppPreferences.Companion.getInstance().putString("token", "abc");
        StoreResponse response = app.getWebservices().store("mepizzas", "mepizzas-centro").toBlocking().single();
        assertEquals("Me Pizzas Centro", response.getData().getStore().getName());
        assertEquals("abc", server.requests().get(1).header("X-User-Token"));
    }

    @Test
    public void offlineRequestsAreAnsweredFromTheHttpCache() {
        // The first call stores the response in the HTTP cache. CacheInterceptor adds
        // Cache-Control public, max-age=0 when the response carries none.
        app.getWebservices().store("mepizzas", "mepizzas-centro").toBlocking().single();
        server.stop();
        // With the server gone and no active network, CacheInterceptor's isOnline() is false. The
        // request is then rebuilt with FORCE_CACHE, so the stored response answers it.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StoreResponse cached = app.getWebservices().store("mepizzas", "mepizzas-centro").toBlocking().single();
        assertEquals("Me Pizzas Centro", cached.getData().getStore().getName());
    }

    @Test
    public void setBaseUrlMovesTheClientAndAddsTheSlash() throws Exception {
        StubServer other = StubServer.start(0);
        try {
            // Strips the trailing slash from the other server's URL. setBaseUrl must add it back
            // and route the next call there, leaving the first server with no requests.
            String url = other.baseUrl().substring(0, other.baseUrl().length() - 1);
            app.setBaseUrl(url);
            assertEquals(url + "/", app.getBaseUrl());
            app.getWebservices().store("mepizzas", "mepizzas-centro").toBlocking().single();
            assertEquals(1, other.requests().size());
            assertTrue(server.requests().isEmpty());
        } finally {
            other.stop();
        }
    }

    @Test
    public void newPushTokenIsRegisteredForBrandAndStore() throws Exception {
        // onNewToken must post the brand, this store id and the token; await covers the
        // asynchronous post.
        AppPreferences.Companion.getInstance().putLong("store_id", 1L);
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onNewToken("push-1");
        await(() -> !server.pushTokens().isEmpty());
        JsonObject registered = server.pushTokens().get(0);
        assertEquals("mepizzas", registered.get("brand").getAsString());
        assertEquals(1L, registered.get("store_id").getAsLong());
        assertEquals("push-1", registered.get("token").getAsString());
    }
}
