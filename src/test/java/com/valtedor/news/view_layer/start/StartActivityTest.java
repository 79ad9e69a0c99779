package com.valtedor.news.view_layer.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.valtedor.news.data_layer.api.DataAuthRequest;
import com.valtedor.news.view_layer.home.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.auth.AuthRequestFunction;
import app.auth.AuthRequestProvider;
import backend.BackendServer;
import prefs.PrefsHelper;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @Test
    public void consentOkSignsUpAndStartsMain() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent[] started = new Intent[1];
        Backend.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(PrefsHelper.prefs.getBoolean("consent_ads_cookies_new_app", false));
        DataAuthRequest request = (DataAuthRequest) new AuthRequestFunction(5, AuthRequestProvider.INSTANCE).invoke();
        assertEquals(server.users.get(request.userName), request.authCode);
        assertTrue(activity.isFinishing());
    }
}
