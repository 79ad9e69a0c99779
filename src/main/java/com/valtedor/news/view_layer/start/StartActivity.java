/*
 * Entry screen that gates the app first on an ads-and-cookies consent flag, then on a stored user
 * auth code, before routing onward. When the flag is unset, it shows a consent dialog whose
 * accept, cancel and dismiss listeners share one ConsentCallback. When the flag is set,
 * proceedAfterConsent either starts user initiation through the repository with authListener or
 * calls routeFromIntent. Routing forwards a Menu, Source or Update extra through
 * DialogHelper.buildIntent, or else opens MainActivity, and then finishes.
 */
package com.valtedor.news.view_layer.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.google.android.gms.internal.ads.co0;
import com.valtedor.news.data_layer.api.NewsRepository;
import com.valtedor.news.view_layer.home.activities.MainActivity;

import consent.ConsentCallback;

import androidx.appcompat.app.AlertDialog;
import ui.AlertParams;

import java.util.HashMap;
import java.util.Map;

import auth.AuthListener;

import prefs.PrefsHelper;

import nl.sentongo.angola.R;

import app.base.BaseActivity;

import theme.ThemeHelper;

import callbacks.ConsentCancelListener;
import callbacks.ConsentClickListener;

import helpers.DialogHelper;

import textutil.HtmlText;

public final class StartActivity extends BaseActivity {

    /**
     * Handed to NewsRepository.userInitiate when no auth code is stored.
     */
    public final AuthListener authListener = new AuthListener(this);


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        refreshNightMode();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Checked on every onStart, so the consent dialog appears again each time the screen
        // becomes visible while the flag is still false.
        if (PrefsHelper.preferences.getBoolean("consent_ads_cookies_new_app", false))
            proceedAfterConsent();
        else {
            ConsentCallback callback = new ConsentCallback(this);
            Context appContext = this;
            int themeNightMode = ThemeHelper.getDialogTheme();
            co0 dialogBuilder = new co0(appContext, themeNightMode);
            Spanned title = HtmlText.fromHtml(appContext.getString(R.string.consent_title));
            Spanned message = HtmlText.fromHtml(appContext.getString(R.string.consent_message));
            Spanned buttonPos = HtmlText.fromHtml(appContext.getString(R.string.consent_ok));
            dialogBuilder.s(title);
            dialogBuilder.m(message);
            dialogBuilder.p(buttonPos, new ConsentClickListener(0, callback));
            dialogBuilder.o(appContext.getString(R.string.cancel), new ConsentClickListener(1, callback));
            ((AlertParams) dialogBuilder.z).onCancelListener = new ConsentCancelListener(callback);
            AlertDialog alertDialog = dialogBuilder.l();
            alertDialog.show();
            // The message view exists only after show(); giving it LinkMovementMethod makes links
            // in the HTML consent text clickable.
            TextView twMessage = alertDialog.findViewById(android.R.id.message);
            if (twMessage != null)
                twMessage.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public final void proceedAfterConsent() {
        // Handle authorization
        final String user = PrefsHelper.preferences.getString("user_auth_code_v", "");
        // A missing code reads as the default empty string and starts user initiation instead of
        // routing.
        if (user.length() == 0) {
            NewsRepository.INSTANCE.userInitiate(authListener);
        } else {
            routeFromIntent();
        }
    }

    public final void routeFromIntent() {
        Intent intent;
        // Menu takes precedence over Source, which takes precedence over Update; extras holding
        // both Source and Update build an intent from Source alone.
        if (getIntent().getExtras() != null && (getIntent().getExtras().keySet().contains("Menu") || getIntent().getExtras().keySet().contains("Source") || getIntent().getExtras().keySet().contains("Update"))) {
            if (getIntent().getExtras().keySet().contains("Menu")) {
                final String menu = getIntent().getExtras().getString("Menu");
                final Map<String, String> params = new HashMap<>();
                params.put("Menu", menu);
                // Each branch passes buildIntent a one-entry map keyed by the extra's own name.
                intent = DialogHelper.buildIntent(this, params);
                startActivity(intent);
            } else if (getIntent().getExtras().keySet().contains("Source")) {
                final String source = getIntent().getExtras().getString("Source");
                final Map<String, String> params = new HashMap<>();
                params.put("Source", source);
                intent = DialogHelper.buildIntent(this, params);
                startActivity(intent);
            } else if (getIntent().getExtras().keySet().contains("Update")) {
                final String params = getIntent().getExtras().getString("Update");
                final Map<String, String> map = new HashMap<>();
                map.put("Update", params);
                intent = DialogHelper.buildIntent(this, map);
                startActivity(intent);
            }
        } else {
            intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        // finish() runs on every path, so this screen leaves the back stack once it has routed.
        finish();
    }

}
