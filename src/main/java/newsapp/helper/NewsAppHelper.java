/*
 * Gathers many small callback and factory interfaces in one class, where the int field type picks
 * what get(), create() and selectModule() produce; each constructor only sets that field. Static
 * helpers turn category keys into button names and localized labels and check whether a network
 * transport is up. The instance side lazily builds one Room database shared by all helpers, parses
 * a settings JSON object into AppSettings, writes GIF buffers to files, builds a
 * notification-settings intent and wraps named components. Many of the interface methods are empty
 * or return constants.
 */
package newsapp.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.firebase.components.ComponentRegistrar;
import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import nl.sentongo.angola.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.AppContext;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.gson.internal.LinkedTreeMap;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import components.ComponentInfo;
import components.ComponentSource;
import config.ConfigHolder;
import construct.ObjectFactory;
import encode.FileEncoder;
import executor.ExecutorPool;
import module.ComparisonResult;
import module.ModuleSelector;
import module.VersionComparator;
import resource.FeatureFlags;
import result.ResultHandler;
import session.SessionLimits;
import settings.AppSettings;
import settings.SettingsLoader;
import signal.SignalListener;
import source.DataSource;
import target.ImageTarget;
import text.StringUtils;
import wrap.ComponentWrapper;

public class NewsAppHelper implements LifecycleHook, FileEncoder, ResultHandler, DataSource, ModuleSelector,
        SignalListener, SettingsLoader, ComponentSource, ObjectFactory {
    // Selects which of the shared implementations this instance serves.
    public int type;

    /**
     * Type 10 matches no explicit case, so get(), create() and selectModule() all take their
     * default branch.
     */
    public NewsAppHelper() {
        type = 10;
    }

    /**
     * The unlocked read is a fast path once the static instance is set. Only the first caller pays
     * for the locks and the build, and every later call returns that same object.
     */
    public final AppRoomDatabase getDatabase() {
        AppRoomDatabase appRoomDatabase = AppRoomDatabase.instance;
        if (appRoomDatabase != null) {
            return appRoomDatabase;
        }
        synchronized (this) {
            // Every caller makes its own helper, so the stored instance is checked again under one
            // lock that all helpers share.
            synchronized (AppRoomDatabase.class) {
                if (AppRoomDatabase.instance != null) {
                    return AppRoomDatabase.instance;
                }
                RoomDatabase.Builder<AppRoomDatabase> builder = Room.databaseBuilder(AppContext.getContext(), AppRoomDatabase.class, "news_app_db");
                // Room upgrades an older on-disk schema through these migrations. A version step
                // with no registered migration makes Room fail when it opens the database.
                builder.addMigrations(AppRoomDatabase.firstMigration, AppRoomDatabase.secondMigration, AppRoomDatabase.thirdMigration, AppRoomDatabase.fourthMigration);
                // Without this, Room throws IllegalStateException when a query runs on the main
                // thread, so callers may query from UI code.
                builder.allowMainThreadQueries();
                AppRoomDatabase appRoomDatabase2 = builder.build();
                // Publishing the built instance here lets later calls return it from the fast path
                // without locking.
                AppRoomDatabase.instance = appRoomDatabase2;
                return appRoomDatabase2;
            }
        }
    }

    /**
     * Checks the key against a fixed list in order and returns the first match. For example
     * "inter" gives "InternationalNewsButton", while an unknown key such as "foo" comes back
     * unchanged.
     */
    public static String mapCategoryToButton(String category) {
        if (StringUtils.areEqual(category, "local")) {
            return "LocalNewsButton";
        }
        if (StringUtils.areEqual(category, "inter")) {
            return "InternationalNewsButton";
        }
        if (StringUtils.areEqual(category, "sports")) {
            return "SportsNewsButton";
        }
        if (StringUtils.areEqual(category, "business")) {
            return "BusinessNewsButton";
        }
        if (StringUtils.areEqual(category, "enter")) {
            return "EntertainmentNewsButton";
        }
        if (StringUtils.areEqual(category, "life-fash")) {
            return "LifeStyleFashionNewsButton";
        }
        if (StringUtils.areEqual(category, "science")) {
            return "ScienceNewsButton";
        }
        if (StringUtils.areEqual(category, "nature-envi")) {
            return "NatureEnvironmentNewsButton";
        }
        if (StringUtils.areEqual(category, "health")) {
            return "HealthNewsButton";
        }
        if (StringUtils.areEqual(category, "politics")) {
            return "PoliticsNewsButton";
        }
        if (StringUtils.areEqual(category, "crazy")) {
            return "CrazyNewsButton";
        }
        if (StringUtils.areEqual(category, "tech")) {
            return "TechnologyNewsButton";
        }
        if (StringUtils.areEqual(category, "diverse")) {
            return "DiverseNewsButton";
        }
        if (StringUtils.areEqual(category, "bookmarks")) {
            return "BookmarksButton";
        }
        if (StringUtils.areEqual(category, "events")) {
            return "EventsButton";
        }
        if (StringUtils.areEqual(category, "weather")) {
            return "WeatherButton";
        }
        if (StringUtils.areEqual(category, "social")) {
            return "SocialButton";
        }
        if (StringUtils.areEqual(category, "contact")) {
            return "ContactButton";
        }
        // "settings" is the last known key; anything else falls through and is returned as passed
        // in.
        return StringUtils.areEqual(category, "settings") ? "SettingsButton" : category;
    }

    /**
     * Uses the same keys as mapCategoryToButton but resolves a string resource through the
     * context, so the label follows the device locale. Keep both lists in step when a category is
     * added.
     */
    public static String getCategoryLabel(Context context, String category) {
        int resId;
        if (StringUtils.areEqual(category, "local")) {
            resId = R.string.local;
        } else if (StringUtils.areEqual(category, "inter")) {
            resId = R.string.international;
        } else if (StringUtils.areEqual(category, "sports")) {
            resId = R.string.sports;
        } else if (StringUtils.areEqual(category, "business")) {
            resId = R.string.business;
        } else if (StringUtils.areEqual(category, "enter")) {
            resId = R.string.entertainment;
        } else if (StringUtils.areEqual(category, "life-fash")) {
            resId = R.string.life_fash;
        } else if (StringUtils.areEqual(category, "science")) {
            resId = R.string.science;
        } else if (StringUtils.areEqual(category, "nature-envi")) {
            resId = R.string.nature_envi;
        } else if (StringUtils.areEqual(category, "health")) {
            resId = R.string.health;
        } else if (StringUtils.areEqual(category, "politics")) {
            resId = R.string.politics;
        } else if (StringUtils.areEqual(category, "crazy")) {
            resId = R.string.crazy_news;
        } else if (StringUtils.areEqual(category, "tech")) {
            resId = R.string.technology;
        } else if (StringUtils.areEqual(category, "diverse")) {
            resId = R.string.diverse;
        } else if (StringUtils.areEqual(category, "bookmarks")) {
            resId = R.string.bookmarked;
        } else if (StringUtils.areEqual(category, "events")) {
            resId = R.string.events;
        } else if (StringUtils.areEqual(category, "weather")) {
            resId = R.string.weather;
        } else if (StringUtils.areEqual(category, "social")) {
            resId = R.string.social;
        } else if (StringUtils.areEqual(category, "contact")) {
            resId = R.string.contact_support;
        } else if (!StringUtils.areEqual(category, "settings")) {
            return category;
        } else {
            resId = R.string.settings;
        }
        String string = context.getString(resId);
        return string;
    }

    /**
     * Reports whether the active network uses a Wi-Fi, cellular or (on API 23+) Ethernet
     * transport. It looks only at the transport type, not at whether traffic gets through. A
     * missing service or no active network yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean connected;
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        boolean legacyConnected = false;
        if (Build.VERSION.SDK_INT >= 23) {
            if (connectivityManager == null) {
                return false;
            }
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities == null) {
                return false;
            }
            // Transport constants 1, 0 and 3 are NetworkCapabilities TRANSPORT_WIFI,
            // TRANSPORT_CELLULAR and TRANSPORT_ETHERNET.
            if (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(3)) {
                connected = true;
            } else {
                connected = false;
            }
            return connected;
        }
        if (connectivityManager == null) {
            return false;
        }
        // Before API 23 the deprecated NetworkInfo path is used.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        // Types 1 and 0 are TYPE_WIFI and TYPE_MOBILE, so on these versions an Ethernet link
        // reports false.
        if (activeNetworkInfo.getType() == 1 || activeNetworkInfo.getType() == 0) {
            legacyConnected = true;
        }
        return legacyConnected;
    }

    @Override
    public final void clear() {}

    @Override
    public final List processRegistrar(ComponentRegistrar registrar) {
        ArrayList list = new ArrayList<>();
        for (ComponentInfo component : (List<ComponentInfo>) registrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                ComponentWrapper wrapper = new ComponentWrapper(1, component, name);
                component = new ComponentInfo(name, component.interfaces, component.dependencies, component.instantiation, component.type, wrapper, component.publishedEvents);
            }
            list.add(component);
        }
        return list;
    }

    @Override
    public final String getTag() {
        return null;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, ImageTarget target) {}

    @Override
    public final void onTimedEvent(String event, long time) {}

    /**
     * Dumps the GIF's raw byte buffer straight to the file without re-encoding. It returns true on
     * success and false when writing throws IOException.
     */
    @Override
    public final boolean encode(Object data, File file, Options options) {
        // data must be a Resource holding a GifDrawable, or the cast throws ClassCastException.
        GifDrawable drawable = (GifDrawable) ((Resource) data).get();
        boolean written;
        try {
            ByteBufferUtil.toFile(drawable.getBuffer(), file);
            written = true;
        } catch (IOException e) {
            // The isLoggable result is discarded and nothing is logged, so the false return is the
            // only sign that writing failed.
            Log.isLoggable("GifEncoder", 5);
            written = false;
        }
        return written;
    }

    @Override
    public final void release() {}

    /**
     * Type 6 yields a fixed event-name string. Every other type yields a fresh ExecutorPool(1) on
     * each call, so callers must keep the returned pool rather than call again.
     */
    @Override
    public final Object get() {
        switch (type) {
            case 6:
                return "com.google.android.datatransport.events";
            default:
                return new ExecutorPool(1);
        }
    }

    @Override
    public final Object createList() {
        return new ArrayList<>();
    }

    @Override
    public final int getEncodeStrategy(Options options) {
        return 1;
    }

    /**
     * Every field except "features" is optional and gets a default, such as a cache duration of
     * 3600 seconds, an upload rate of 10.0 per minute, a backoff base of 1.2 and a backoff step of
     * 60 seconds.
     */
    @Override
    public final AppSettings buildFromJson(AppContext clock, JSONObject object) throws JSONException {
        // The settings version is read but not used.
        object.optInt("settings_version", 0);
        int cacheDuration = object.optInt("cache_duration", 3600);
        double uploadRate = object.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double backoffBase = object.optDouble("on_demand_backoff_base", 1.2);
        int backoffStepSeconds = object.optInt("on_demand_backoff_step_duration_seconds", 60);
        SessionLimits limits;
        if (object.has("session")) {
            int maxCustomExceptionEvents = object.getJSONObject("session").optInt("max_custom_exception_events", 8);
            limits = new SessionLimits(maxCustomExceptionEvents, 4);
        } else {
            // With no "session" object, an empty JSONObject supplies the same default of 8, so
            // both branches build equal limits apart from the parsed value. The second limit is
            // always 4.
            int maxCustomExceptionEvents = new JSONObject().optInt("max_custom_exception_events", 8);
            limits = new SessionLimits(maxCustomExceptionEvents, 4);
        }
        // getJSONObject throws JSONException when "features" is absent, so a settings object
        // without it fails to parse.
        JSONObject features = object.getJSONObject("features");
        boolean collectReports = features.optBoolean("collect_reports", true);
        boolean collectAnrs = features.optBoolean("collect_anrs", false);
        boolean collectBuildIds = features.optBoolean("collect_build_ids", false);
        FeatureFlags flags = new FeatureFlags(collectReports, collectAnrs, collectBuildIds);
        long cacheDurationSeconds = cacheDuration;
        long expiresAt;
        // An explicit "expires_at" is used as given, with no unit conversion.
        if (object.has("expires_at")) {
            expiresAt = object.optLong("expires_at");
        } else {
            // The cache duration is counted from now. For example, the 3600-second default gives
            // an expiry 3,600,000 ms after the current time.
            expiresAt = cacheDurationSeconds * 1000L + System.currentTimeMillis();
        }
        return new AppSettings(expiresAt, limits, flags, uploadRate, backoffBase, backoffStepSeconds);
    }

    @Override
    public final ComparisonResult selectModule(Context context, String moduleId, VersionComparator comparator) {
        int type = this.type;
        // The version stays 0 when no local version exists, so the comparison below is then
        // against 0.
        int version = 0;
        switch (type) {
            case 11:
                {
                    ComparisonResult result = new ComparisonResult();
                    // Type 11 takes remote whenever it is nonzero and never asks for the local
                    // version in that case. Local is chosen only when remote is 0 and local is
                    // not, and 0 is left when both are 0.
                    if ((result.remoteVersion = comparator.getRemoteVersion(context, moduleId, true)) != 0) {
                        result.selection = 1;
                    } else if ((result.localVersion = comparator.getLocalVersion(context, moduleId)) != 0) {
                        result.selection = -1;
                    }
                    return result;
                }
            case 12:
                {
                    ComparisonResult result = new ComparisonResult();
                    result.localVersion = comparator.getLocalVersion(context, moduleId);
                    int remote = comparator.getRemoteVersion(context, moduleId, true);
                    result.remoteVersion = remote;
                    int local = result.localVersion;
                    if (local == 0) {
                        if (remote == 0) {
                            result.selection = 0;
                            return result;
                        }
                    } else {
                        version = local;
                    }
                    // Type 12 queries both versions and lets local win a tie. Local 3 and remote 3
                    // give -1, while local 0 and remote 2 compare 0 < 2 and give 1.
                    if (version >= remote) {
                        result.selection = -1;
                    } else {
                        result.selection = 1;
                    }
                    return result;
                }
            default:
                {
                    ComparisonResult result = new ComparisonResult();
                    int remote;
                    // When a local version exists, the remote lookup passes false instead of true.
                    if ((result.localVersion = comparator.getLocalVersion(context, moduleId)) != 0) {
                        remote = comparator.getRemoteVersion(context, moduleId, false);
                    } else {
                        remote = comparator.getRemoteVersion(context, moduleId, true);
                    }
                    result.remoteVersion = remote;
                    int local = result.localVersion;
                    if (local == 0) {
                        if (remote == 0) {
                            result.selection = 0;
                            return result;
                        }
                    } else {
                        version = local;
                    }
                    // In the default branch a tie goes to remote. Local 5 and remote 5 give 1,
                    // while local 5 and remote 0 give -1.
                    if (remote >= version) {
                        result.selection = 1;
                    } else {
                        result.selection = -1;
                    }
                    return result;
                }
        }
    }

    public boolean handleConfigurationChange(Activity activity, Configuration configuration) {
        return false;
    }

    /**
     * Opens the system notification settings page for this app and identifies it by package name
     * and uid in the extras.
     */
    public Intent createNotificationSettingsIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        return intent;
    }

    @Override
    public final Object create() {
        // Type 25 gives an ArrayDeque and type 26 a ConcurrentHashMap. Every other type gives a
        // Gson LinkedTreeMap, and each call returns a new empty container.
        switch (type) {
            case 25:
                return new ArrayDeque<>();
            case 26:
                return new ConcurrentHashMap<>();
            default:
                return new LinkedTreeMap<>(true);
        }
    }

    public void initialize(Context context) {}

    /**
     * Always false, so callers treat the feature as unavailable.
     */
    public boolean isSupported(Context context) {
        return false;
    }

    public int getDataNetworkType(Context context, TelephonyManager manager) {
        return 1001;
    }

    public int getAudioMode(AudioManager manager) {
        return 0;
    }

    public void applyToActivity(Activity activity) {}

    public int getNetworkType(Context context) {
        // "phone" is the value of Context.TELEPHONY_SERVICE.
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
    }

    public NewsAppHelper(int type) {
        this.type = type;
    }

    public NewsAppHelper(int type, int unused) {
        // Only 22, 23, 28 and 29 are kept; any other value becomes 21.
        this(type == 22 || type == 23 || type == 28 || type == 29 ? type : 21);
    }

    /**
     * The source argument is ignored; only the type is stored.
     */
    public NewsAppHelper(int type, Object source) {
        this.type = type;
    }

    public NewsAppHelper(ConfigHolder holder) {
        // The holder is ignored and the type is fixed at 16, which has no case of its own in
        // get(), create() or selectModule().
        this(16);
    }

    public NewsAppHelper(Object source) {
        // The argument is ignored and the type is fixed at 15, which reaches only the default
        // branches.
        this(15);
    }
}
