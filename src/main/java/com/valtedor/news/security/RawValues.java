/*
 * Exposes the backend's api key, decryption key and three base URLs as values computed on first
 * access and cached for the process. The getters read string resources through AppContext, so they
 * need the context that NewsApplication.onCreate sets. Unlike the lazy fields, the getters
 * recompute their value on every call.
 */
package com.valtedor.news.security;

import java.util.function.Supplier;

import app.AppContext;
import app.auth.AuthRequestFunction;
import kotlin.Lazy;
import kotlin.LazyKt;
import nl.sentongo.angola.R;

/**
 * The backend values, read once from the settings (res/values/settings.xml; the system property
 * backend.url points the app at another backend, such as the stand-in on this machine).
 */
public final class RawValues {

    public static final RawValues INSTANCE = new RawValues();
    /**
     * Wrapped as a Supplier: the lazy is created once, and each get returns its cached value,
     * computed on the first call.
     */
    public static final Supplier<String> apiKey = LazyKt.lazy(() -> (String) new AuthRequestFunction(0, INSTANCE).invoke())::getValue;
    /**
     * If computing a value throws, a Kotlin lazy rethrows and tries again on the next access.
     */
    public static final Lazy<String> decryptionKey = LazyKt.lazy(() -> (String) new AuthRequestFunction(1, INSTANCE).invoke());
    public static final Lazy<String> debugUrl = LazyKt.lazy(() -> (String) new AuthRequestFunction(2, INSTANCE).invoke());
    public static final Lazy<String> productionUrl = LazyKt.lazy(() -> (String) new AuthRequestFunction(3, INSTANCE).invoke());
    public static final Lazy<String> stagingUrl = LazyKt.lazy(() -> (String) new AuthRequestFunction(4, INSTANCE).invoke());
    // When this app session started, sent with every request.
    public static final Lazy<String> timeStamp = LazyKt.lazy(() -> String.valueOf(System.currentTimeMillis()));

    public final String getAuthCode() {
        // Reads the resource on every call; nothing is cached here.
        return AppContext.get().getString(R.string.backend_api_key);
    }

    public final String getPassword() {
        return AppContext.get().getString(R.string.backend_password);
    }

    public final String getDebugUrl() {
        // Any set backend.url wins over the resource, and then all three URL getters return that
        // same address.
        return System.getProperty("backend.url", AppContext.get().getString(R.string.backend_debug_url));
    }

    public final String getProductionUrl() {
        return System.getProperty("backend.url", AppContext.get().getString(R.string.backend_production_url));
    }

    public final String getStagingUrl() {
        return System.getProperty("backend.url", AppContext.get().getString(R.string.backend_staging_url));
    }
}
