/*
 * Asks the repository to delete the user's account as soon as the screen is created, and reacts to
 * the result through its own callbacks. On success it wipes all preferences and hands over to a
 * complete reset. A delete or connection error shows a one-button dialog whose OK closes the
 * screen. The activity itself is passed as the callback, so results come back to this instance.
 */
package com.valtedor.news.view_layer.delete;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.ads.co0;
import com.valtedor.news.data_layer.api.NewsRepository;
import com.valtedor.news.data_layer.api.UserDeleteCallback;
import com.valtedor.news.view_layer.reset.ResetActivity;

import app.base.BaseActivity;
import helpers.DialogHelper;
import nl.sentongo.angola.R;
import prefs.PrefsHelper;
import resetmodel.ResetType;
import startup.ConnectionErrorHandler;
import theme.ThemeHelper;

/** Deletes the user at the backend, then resets the app completely; a failure is shown and closes the screen. */
public final class DeleteActivity extends BaseActivity implements UserDeleteCallback, ConnectionErrorHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete);
        refreshNightMode();
        NewsRepository.INSTANCE.userDelete(this);
    }

    @Override
    public void onUserDeleted() {
        // commit() writes synchronously, so the preferences are already empty when the reset
        // screen starts, which apply() would not guarantee.
        PrefsHelper.prefs.edit().clear().commit();
        Intent intent = new Intent(this, ResetActivity.class);
        intent.putExtra("ResetTypeKey", ResetType.COMPLETE);
        startActivity(intent);
        // Finishing removes this screen, so back from the reset flow does not land here again.
        finish();
    }

    @Override
    public void onUserDeleteError() {
        showError(R.string.error_fetching_main_content_title, R.string.settings_maintenance_delete_data_error);
    }

    @Override
    public void onConnectionError() {
        showError(R.string.error_internet_title, R.string.error_internet_message);
    }

    private void showError(int title, int message) {
        co0 builder = new co0(this, ThemeHelper.getDialogTheme());
        builder.s(getString(title));
        builder.m(getString(message));
        // The click listener given with the OK text finishes the activity, so each error path ends
        // this screen.
        builder.p(getString(R.string.ok), (dialog, which) -> finish());
        AlertDialog dialog = builder.l();
        dialog.show();
        // Styling runs after show() because the dialog's views exist only once it is shown.
        DialogHelper.styleDialog(dialog);
    }
}
