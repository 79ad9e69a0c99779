/*
 * Holds the Application in a static field that all four getters return, so each returns null until
 * something assigns it, and getResources throws a NullPointerException before then.
 */
package app;

import android.app.Application;
import android.content.res.Resources;

/** The application context, set when the application starts. */
public final class AppContext {

    public static Application application;

    public static Application get() {
        return application;
    }

    public static Application getInstance() {
        return application;
    }

    public static Application getContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static Resources getResources() {
        return application.getResources();
    }
}
