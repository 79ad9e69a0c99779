/*
 * Receives the sign-up and connection callbacks of the start screen. Success calls routeFromIntent
 * on the activity. A sign-up error and a connection error each open the same kind of dialog
 * through show, and differ only in their title and message strings.
 */
package auth;

import com.google.android.gms.internal.ads.co0;
import com.valtedor.news.data_layer.api.UserInitiateCallback;
import com.valtedor.news.view_layer.start.StartActivity;

import androidx.appcompat.app.AlertDialog;

import app.news.dialog.CancelClickListener;
import helpers.DialogHelper;
import nl.sentongo.angola.R;
import startup.ConnectionErrorHandler;
import theme.ThemeHelper;

/** The start screen's sign-up: once the user is stored it routes on; failures show a dialog. */
public final class AuthListener implements UserInitiateCallback, ConnectionErrorHandler {

    public final StartActivity activity;

    public AuthListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserInitiated() {
        activity.routeFromIntent();
    }

    @Override
    public final void onUserInitiateError() {
        show(R.string.error_fetching_main_content_title, R.string.error_general);
    }

    @Override
    public final void onConnectionError() {
        show(R.string.error_internet_title, R.string.error_internet_message);
    }

    /**
     * Resolves the title, message and OK strings from the resource ids and passes them to the
     * builder, with CancelClickListener kind 5 for the OK string. It then builds the dialog, shows
     * it, and styles it only after it is shown.
     */
    private void show(int title, int message) {
        co0 builder = new co0(activity, ThemeHelper.getDialogTheme());
        builder.s(activity.getString(title));
        builder.m(activity.getString(message));
        builder.p(activity.getString(R.string.ok), new CancelClickListener(5));
        AlertDialog dialog = builder.l();
        dialog.show();
        DialogHelper.styleDialog(dialog);
    }
}
