/*
 * Runs startup initializers listed in a metadata bundle, once per process. One lazily created
 * instance holds the application context, the set of discovered initializer classes, and a map
 * from each class to the object its create call returned. discoverInitializers collects classes
 * from the bundle and passes each to initializeComponent. That method builds dependencies
 * depth-first before the class itself and caches each result so later requests reuse it.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.fragment.app.WrappedException;
import androidx.startup.Initializer;

import db.DatabaseExecutor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import nl.sentongo.angola.R;

public final class AppInitializer {
    /**
     * Guards only the first creation of instance.
     */
    public static final Object LOCK = new Object();
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final HashSet discovered;
    public final HashMap initialized;

    /**
     * Double-checked locking: the volatile read skips the lock once instance is set. The second
     * null check stops two threads that both saw null from each building an instance. The first
     * caller's context is the one kept.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public AppInitializer(Context context) {
        // Keeps the application context rather than the passed one, so the singleton holds no
        // activity.
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    /**
     * A null bundle does nothing. Classes stay in discovered across calls, and their earlier
     * results are reused from initialized.
     */
    public final void discoverInitializers(Bundle bundle) {
        String startupValue = this.appContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet initializing = new HashSet();
                for (String key : bundle.keySet()) {
                    // A key counts only when its string value equals the startup marker; the key
                    // is then loaded as a class name, and an unknown name fails the whole call.
                    if (startupValue.equals(bundle.getString(key, null))) {
                        Class cls = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.discovered.add(cls);
                        }
                    }
                }
                // One initializing set is shared across this loop, so each dependency chain is
                // tracked as a whole.
                Iterator iterator = this.discovered.iterator();
                while (iterator.hasNext()) {
                    initializeComponent((Class) iterator.next(), initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new WrappedException(1, e);
            }
        }
    }

    /**
     * Returns the object cls creates, building its dependencies first; initializing holds classes
     * still in progress on the current chain. Example: A lists B and B lists A. A is added, then
     * B, then the nested call for A finds A in the set and throws IllegalStateException, which B's
     * caller wraps.
     */
    public final Object initializeComponent(Class cls, HashSet initializing) {
        try {
            if (DatabaseExecutor.isTracingEnabled()) {
                Trace.beginSection(cls.getSimpleName());
            }
            if (initializing.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            }
            if (this.initialized.containsKey(cls)) {
                return this.initialized.get(cls);
            }
            initializing.add(cls);
            try {
                // Needs a public no-argument constructor; failures here, in dependencies or in
                // create are rethrown wrapped.
                Initializer initializer = (Initializer) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                List deprioritized = initializer.dependencies();
                if (!deprioritized.isEmpty()) {
                    Iterator iterator = deprioritized.iterator();
                    while (iterator.hasNext()) {
                        Class dependency = (Class) iterator.next();
                        if (!this.initialized.containsKey(dependency)) {
                            initializeComponent(dependency, initializing);
                        }
                    }
                }
                // Runs only after each listed dependency has a cached result.
                Object result = initializer.create(this.appContext);
                initializing.remove(cls);
                this.initialized.put(cls, result);
                return result;
            } catch (Throwable th) {
                throw new WrappedException(1, th);
            }
        } finally {
            Trace.endSection();
        }
    }
}
