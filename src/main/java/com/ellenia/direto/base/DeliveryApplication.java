/*
 * Application singleton that sets up logging, crash reporting, notifications and analytics at
 * start-up, and lazily builds the shared network and storage objects. getWebservices builds a
 * Retrofit API on an OkHttp client with a 10 MB disk cache and an interceptor adding device,
 * version and user-token headers; getTrackServices builds a separate client for a tracking
 * endpoint that adds device headers only. The base URL comes from AppPreferences and is cached,
 * and setBaseUrl stores a new one and clears the cached URL and API so the next getWebservices
 * call rebuilds against it. The Room database is likewise built on the first getDatabase call and
 * then kept.
 */
package com.ellenia.direto.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.ellenia.direto.helpers.FlutterHelper;
import com.ellenia.direto.helpers.TextHelper;
import com.ellenia.direto.model.entity.Category;
import com.ellenia.direto.model.wrapper.SimplestResponse;
import com.ellenia.direto.services.NotificationService;
import com.ellenia.direto.utils.Analytics;
import com.ellenia.direto.utils.CacheInterceptor;
import com.ellenia.mePizzas.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DeliveryApplication extends Application {


    /**
     * Set only by onCreate on the main thread, so getInstance returns null before then.
     */
    private static DeliveryApplication instance;
    protected String baseUrl;
    protected Webservices webservices;
    private TrackServices trackServices;
    private OkHttpClient httpClient;
    private OkHttpClient trackHttpClient;
    private boolean playServicesChecked;
    private List<Category> categories;

    private AppDatabase database;

    private static Analytics analytics;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so installing MultiDex here lets secondary dex
        // classes load before any start-up code needs them.
        MultiDex.install(this);
    }


    /**
     * Returns true at once when playServicesChecked is set; otherwise it asks
     * GoogleApiAvailability on every call and is true only for SUCCESS.
     */
    public final boolean isPlayServicesAvailable() {
        if (playServicesChecked) {
            return true;
        }
        int availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        return availability == ConnectionResult.SUCCESS;
    }


    @Override
    public void onCreate() {
        // Full set-up runs only on the main thread; on any other thread only the superclass
        // onCreate runs and instance stays unset.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Assigned before the rest of set-up so getInstance already works for anything called
            // below.
            instance = this;

            super.onCreate();
            FirebaseApp.initializeApp(this);

            Timber.plant(new Timber.DebugTree() {
                @Override
                public final String createStackElementTag(StackTraceElement element) {
                    return super.createStackElementTag(element) + ":" + element.getLineNumber();
                }
            });

            final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

            // Forwards only WARN and ERROR entries to Crashlytics; lower priorities are dropped by
            // this tree.
            Timber.plant(new Timber.Tree() {
                @Override
                public final void log(int priority, String tag, String message, Throwable t) {
                    if (priority == Log.WARN || priority == Log.ERROR) {
                        // A throwable is recorded only at ERROR and only when it is not an
                        // unknown-host, socket, SSL or timeout failure, including their
                        // subclasses, which keeps common connectivity errors out of the crash
                        // reports.
                        if (priority == Log.ERROR && t != null
                                && !(t instanceof UnknownHostException)
                                && !(t instanceof SocketException)
                                && !(t instanceof SSLException)
                                && !(t instanceof SocketTimeoutException)) {
                            crashlytics.recordException(t);
                        }

                        // The message is logged for every warning and error, even when the
                        // exception itself was not recorded.
                        crashlytics.log(message);
                    }
                }
            });

            FlutterHelper.Companion.getInstance().init();

            NotificationService.Companion.init(this);

            // analytics is static, so this guard creates it once per process even if onCreate runs
            // again.
            if (analytics == null) {
                analytics = new Analytics();
            }
        } else {
            super.onCreate();
        }
    }

    public static DeliveryApplication getInstance() {
        return instance;
    }

    public final Webservices getWebservices() {
        if (webservices == null) {
            final Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(this.getBaseUrl());

            // httpClient survives setBaseUrl, which clears only webservices, so a rebuilt API
            // reuses the same cache and interceptors.
            if (httpClient == null) {
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

                // 10 * 1024 * 1024 = 10,485,760 bytes of response cache in the app's cache
                // directory.
                Cache cache = new Cache(this.getCacheDir(), 10L * 1024 * 1024);
                CacheInterceptor cacheInterceptor = new CacheInterceptor();
                httpClientBuilder.cache(cache);

                httpClientBuilder.connectTimeout(5L, TimeUnit.MINUTES);
                httpClientBuilder.readTimeout(5L, TimeUnit.MINUTES);
                httpClientBuilder.writeTimeout(10L, TimeUnit.MINUTES);

                // The same CacheInterceptor is registered as an application interceptor and as a
                // network interceptor, so it sees the request before the cache and the network
                // response before it is cached.
                httpClientBuilder.addInterceptor(cacheInterceptor);
                // Preferences are captured when the client is built, but addAuthHeaders reads the
                // token on each request, so a new login takes effect without rebuilding the
                // client.
                AppPreferences p = AppPreferences.Companion.getInstance();
                httpClientBuilder.addInterceptor(chain -> addAuthHeaders(p, chain));
                httpClientBuilder.addNetworkInterceptor(cacheInterceptor);

                httpClient = httpClientBuilder.build();
            }

            builder.client(this.httpClient);
            final GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.disableHtmlEscaping();
            gsonBuilder.registerTypeAdapterFactory(DeliveryAdapterFactory.create());
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            // With eager validation off, each service method is checked on its first call rather
            // than when create runs.
            builder.validateEagerly(false);
            webservices = builder.build().create(Webservices.class);
        }
        return webservices;
    }

    public final TrackServices getTrackServices() {
        if (trackServices == null) {
            // The tracking base URL is read from the TrackUrlEndpoint preference, falling back to
            // the fixed default when unset.
            final Retrofit.Builder builder = new Retrofit.Builder().baseUrl(AppPreferences.Companion.getInstance().getString("TrackUrlEndpoint", "https://analytics.shop.example"));

            if (trackHttpClient == null) {
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

                httpClientBuilder.addInterceptor(this::addDeviceHeaders);
                // The tracking client has no cache and default timeouts, and it does not retry a
                // request after a connection failure.
                httpClientBuilder.retryOnConnectionFailure(false);

                trackHttpClient = httpClientBuilder.build();
            }

            builder.client(trackHttpClient);
            final GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.disableHtmlEscaping();
            gsonBuilder.registerTypeAdapterFactory(DeliveryAdapterFactory.create());
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            builder.validateEagerly(false);
            trackServices = builder.build().create(TrackServices.class);
        }
        return trackServices;
    }

    public final String getBaseUrl() {
        if (this.baseUrl == null) {
            final AppPreferences appPreferences = AppPreferences.Companion.getInstance();
            this.baseUrl = appPreferences.getAppUrlEndpoint();

            // Retrofit needs a base URL ending in a slash, so a stored endpoint ending in "api"
            // becomes "api/".
            if (!this.baseUrl.endsWith("/")) {
                this.baseUrl += '/';
            }
        }

        return this.baseUrl;
    }

    public final void setBaseUrl(String baseUrl) {
        final AppPreferences appPreferences = AppPreferences.Companion.getInstance();
        appPreferences.put("AppUrlEndpoint", baseUrl);

        // Clearing both makes the next getBaseUrl reread the preference and the next
        // getWebservices rebuild Retrofit; trackServices is left as it is.
        this.baseUrl = null;
        webservices = null;
    }

    public static Analytics getAnalytics() {
        return analytics;
    }

    /**
     * Adds X-Android-Id from the Firebase instance id, a User-Agent of the form "okhttp
     * android-<release> <package>-<versionName>", X-App-Version, and X-User-Token when a token is
     * stored, then passes the request on.
     */
    private Response addAuthHeaders(AppPreferences appPreferences, Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        // Request customization: add request headers
        Request.Builder requestBuilder = original.newBuilder();

        final String app_id = FirebaseInstanceId.getInstance().getId();
        requestBuilder.addHeader("X-Android-Id", app_id);

        // add the app version in the user agent
        try {
            final PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            final String version = info.versionName;
            final String userAgent = "okhttp android-"
                    + TextHelper.normalize(Build.VERSION.RELEASE)
                    + " "
                    + TextHelper.normalize("com.ellenia.mePizzas")
                    + "-"
                    + version;
            requestBuilder.addHeader("User-Agent", userAgent);
            requestBuilder.addHeader("X-App-Version", version);
        } catch (PackageManager.NameNotFoundException ex) {
            Timber.e(ex, "error trying to get app version");
        }

        // The token defaults to "", and both an empty and a null value leave the X-User-Token
        // header off.
        final String authToken = appPreferences.getString("token", "");
        if (authToken != null && !authToken.isEmpty()) {
            requestBuilder.addHeader("X-User-Token", authToken);
        }

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

    /**
     * Same device and User-Agent headers as addAuthHeaders, but with no X-App-Version and no user
     * token, since tracking calls carry no login.
     */
    private Response addDeviceHeaders(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        // Request customization: add request headers
        Request.Builder requestBuilder = original.newBuilder();

        this.getSystemService(Context.WIFI_SERVICE);

        final String app_id = FirebaseInstanceId.getInstance().getId();
        requestBuilder.addHeader("X-Android-Id", app_id);

        // add the app version in the user agent
        try {
            final PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            final String version = info.versionName;
            final String userAgent = "okhttp android-"
                    + TextHelper.normalize(Build.VERSION.RELEASE)
                    + " "
                    + TextHelper.normalize("com.ellenia.mePizzas")
                    + "-"
                    + version;
            requestBuilder.addHeader("User-Agent", userAgent);
        } catch (PackageManager.NameNotFoundException ex) {
            Timber.e(ex, "error trying to get app version");
        }

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

    /**
     * Sends the BRAND string, the stored store_id as text and the push token, and returns the
     * Subscription so the caller can unsubscribe.
     */
    public final Subscription registerPushToken(String token, Subscriber<SimplestResponse> handler) {
        return getWebservices()
                .registerPushToken(
                        getString(R.string.BRAND),
                        String.valueOf(AppPreferences.Companion.getInstance().get("store_id")),
                        token)
                .compose(DefaultSchedulers.applySchedulers()).subscribe(handler);
    }

    /**
     * Categories are held in memory only and are null until set.
     */
    public final void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public final List<Category> getCategories() {
        return this.categories;
    }

    public static Scheduler getIoScheduler() {
        return Schedulers.io();
    }

    public static Scheduler getMainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * Each call opens a new Room instance on the file "main", so callers should go through
     * getDatabase. The migrations chain schema versions 57 to 62; when no path exists from the
     * installed version, such as 50, fallbackToDestructiveMigration drops and recreates the tables
     * and their data is lost.
     */
    public final AppDatabase buildDatabase() {
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(this, AppDatabase.class, "main");
        Migration[] migrations = {Migrations.MIGRATION_57_58, Migrations.MIGRATION_58_59, Migrations.MIGRATION_59_60, Migrations.MIGRATION_60_61, Migrations.MIGRATION_61_62};
        builder.addMigrations(migrations);
        builder.fallbackToDestructiveMigration();
        return builder.build();
    }

    public final AppDatabase getDatabase() {
        // Built on first use and then reused, so the whole app shares a single database instance.
        if (this.database == null) {
            this.database = this.buildDatabase();
        }

        return this.database;
    }
}
