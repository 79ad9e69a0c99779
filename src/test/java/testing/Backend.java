package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs the backend stand-in once for the test JVM and points the app at it; waits on the main looper. */
public final class Backend {

    public static BackendServer server;

    public static synchronized BackendServer start() throws Exception {
        // One server per JVM. Port 0 picks a free port, and backend.url keeps pointing at it for
        // all later tests.
        if (server == null) {
            server = new BackendServer(0, "news-reader-client");
            System.setProperty("backend.url", server.baseUrl());
        }
        // Each test has its own application, so the database is opened anew, and its own event bus,
        // so that screens of earlier tests receive nothing.
        AppRoomDatabase.instance = null;
        // Clears EventBus's cached default, so the next getDefault builds a fresh bus.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        return server;
    }

    /** Signs a user up at the stand-in and stores consent, as the start screen does. */
    public static void signUp() throws Exception {
        // commit() writes synchronously, so the consent is stored before the sign-up request goes
        // out.
        prefs.PrefsHelper.prefs.edit().putBoolean("consent_ads_cookies_new_app", true).commit();
        boolean[] done = new boolean[1];
        com.valtedor.news.data_layer.api.NewsRepository.INSTANCE.userInitiate(new SignUp(done));
        await(() -> done[0]);
    }

    /** Signs up and stores the stand-in's sources, as the home screen's first start does. */
    public static void loadSources() throws Exception {
        signUp();
        com.valtedor.news.data_layer.api.NewsRepository.INSTANCE.fetchSources(new app.albetro.ServerErrorHandler(new home.MainViewModel()));
        // Done only once the app has stored the sources and set "database_initialized".
        await(() -> prefs.PrefsHelper.prefs.getBoolean("database_initialized", false));
    }

    private static final class SignUp implements com.valtedor.news.data_layer.api.UserInitiateCallback, startup.ConnectionErrorHandler {
        final boolean[] done;

        SignUp(boolean[] done) {
            this.done = done;
        }

        @Override
        public void onUserInitiated() {
            done[0] = true;
        }

        @Override
        public void onUserInitiateError() {
            throw new AssertionError("sign-up failed");
        }

        @Override
        public void onConnectionError() {
            throw new AssertionError("offline");
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of wall time. The main looper is idled before each check, and the 20 ms
        // pause lets background threads post results.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // Callers such as AppStart catch this AssertionError to tell that nothing happened.
        throw new AssertionError("timed out");
    }
}
