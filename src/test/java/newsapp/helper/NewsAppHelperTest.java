/*
 * Tests NewsAppHelper, whose constructor's int type chooses what several methods do. It covers
 * module selection between local and remote versions, category key mapping, the network check,
 * settings parsing from JSON, factory products, component wrapping and the notification-settings
 * intent. Most checks call one method with fixed inputs and compare the result, so each assertion
 * pins one mapping or rule.
 */
package newsapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.internal.LinkedTreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import components.ComponentInfo;
import module.ComparisonResult;
import module.VersionComparator;
import settings.AppSettings;
import wrap.ComponentWrapper;

@RunWith(RobolectricTestRunner.class)
public class NewsAppHelperTest {

    /**
     * Builds a helper of the given type and a VersionComparator returning fixed local and remote
     * versions, ignoring forceStaging. In the cases below, selection 1 picks remote, -1 picks
     * local and 0 picks neither.
     */
    private static ComparisonResult select(int type, int local, int remote) {
        return new NewsAppHelper(type).selectModule(RuntimeEnvironment.getApplication(), "module", new VersionComparator() {
            @Override
            public int getLocalVersion(Context context, String moduleId) {
                return local;
            }

            @Override
            public int getRemoteVersion(Context context, String moduleId, boolean forceStaging) {
                return remote;
            }
        });
    }

    @Test
    public void selectModuleTieRules() {
        // 11 prefers any remote version, 12 lets local win ties, the others let remote win ties.
        assertEquals(1, select(11, 5, 1).selection);
        // For type 11 a remote 1 beats a local 5, but a remote 0 counts as none, so local wins.
        assertEquals(-1, select(11, 5, 0).selection);
        assertEquals(-1, select(12, 3, 3).selection);
        // For type 12 an equal 3 and 3 goes to local, while a local 0 loses to a remote 5.
        assertEquals(1, select(12, 0, 5).selection);
        assertEquals(1, select(0, 4, 4).selection);
        assertEquals(-1, select(0, 5, 0).selection);
        // Type 0 gives remote an equal 4 and 4, local a remote 0, and neither when both are 0.
        assertEquals(0, select(0, 0, 0).selection);
    }

    @Test
    public void categoryKeysMapToButtonsAndLabels() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("SportsNewsButton", NewsAppHelper.mapCategoryToButton("sports"));
        assertEquals("Sports", NewsAppHelper.getCategoryLabel(context, "sports"));
        assertEquals("SettingsButton", NewsAppHelper.mapCategoryToButton("settings"));
        // An unknown key comes back unchanged from both the button mapping and the label lookup.
        assertEquals("unknown", NewsAppHelper.mapCategoryToButton("unknown"));
        assertEquals("unknown", NewsAppHelper.getCategoryLabel(context, "unknown"));
    }

    @Test
    public void networkIsAvailableOnlyWithAnActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // The Robolectric default has an active network; clearing it through the shadow makes the
        // check false.
        assertTrue(NewsAppHelper.isNetworkAvailable(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(NewsAppHelper.isNetworkAvailable(context));
    }

    @Test
    public void buildFromJsonUsesDefaultsAndNeedsFeatures() throws JSONException {
        // Only collect_anrs and expires_at 42 are supplied; the other values come from defaults: 8
        // custom exception events, collectReports on and an upload rate of 10.0 per minute.
        AppSettings settings = new NewsAppHelper().buildFromJson(null, new JSONObject("{\"features\":{\"collect_anrs\":true},\"expires_at\":42}"));
        assertEquals(42L, settings.expiresAt);
        assertEquals(8, settings.sessionLimits.maxCustomExceptionEvents);
        assertTrue(settings.featureFlags.collectReports);
        assertTrue(settings.featureFlags.collectAnrs);
        assertEquals(10.0, settings.onDemandUploadRatePerMinute, 0);
        // fail() is reached only if parsing an object without features does not throw.
        try {
            new NewsAppHelper().buildFromJson(null, new JSONObject("{}"));
            fail();
        } catch (JSONException expected) {
            // features is required
        }
    }

    @Test
    public void factoriesCreateByType() {
        // Types 25, 26 and 1 create an ArrayDeque, a ConcurrentHashMap and a LinkedTreeMap; type 6
        // returns the datatransport events string.
        assertTrue(new NewsAppHelper(25).create() instanceof ArrayDeque);
        assertTrue(new NewsAppHelper(26).create() instanceof ConcurrentHashMap);
        assertTrue(new NewsAppHelper(1).create() instanceof LinkedTreeMap);
        assertEquals("com.google.android.datatransport.events", new NewsAppHelper(6).get());
        // The two-argument constructor turns type 5 into 21 but keeps 22 as given.
        assertEquals(21, new NewsAppHelper(5, 0).type);
        assertEquals(22, new NewsAppHelper(22, 0).type);
    }

    @Test
    public void namedComponentsAreWrappedInOrder() {
        // A component with a name gets its factory wrapped in a ComponentWrapper carrying that
        // name; one with a null name is returned as the same object, and list order is kept.
        ComponentInfo named = new ComponentInfo("named", null, null, 0, 0, "factory", null);
        ComponentInfo plain = new ComponentInfo(null, null, null, 0, 0, "factory", null);
        List result = new NewsAppHelper().processRegistrar(() -> Arrays.asList(named, plain));
        assertEquals("named", ((ComponentWrapper) ((ComponentInfo) result.get(0)).factory).name);
        assertSame(plain, result.get(1));
    }

    @Test
    public void notificationSettingsOpenOnThisApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Intent intent = new NewsAppHelper().createNotificationSettingsIntent(activity);
        // The intent opens the app notification settings and names this app's package in the
        // app_package extra.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.getAction());
        assertEquals(activity.getPackageName(), intent.getStringExtra("app_package"));
    }
}
