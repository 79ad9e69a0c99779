/*
 * Handles the outcomes of a news fetch for the main screen's view model. A connection error shows
 * a plain OK dialog. A fetch error shows a popup whose buttons go to MainActivityErrorListener.
 * Each error path then posts a MainActivityTask to the UI thread, and a success hands the result
 * to FetchSuccessTask on the IO dispatcher. Both error paths reach the activity through the view
 * model's callback field.
 */
package app.albetro;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.google.android.gms.internal.ads.co0;
import com.valtedor.news.data_layer.api.NewsCallback;
import com.valtedor.news.data_layer.api.NewsResult;
import com.valtedor.news.view_layer.home.activities.MainActivity;

import androidx.appcompat.app.AlertDialog;

import dialogs.ErrorDialog;

import nl.sentongo.angola.R;

import app.news.dialog.CancelClickListener;

import theme.ThemeHelper;

import helpers.DialogHelper;

import db.DatabaseExecutor;

import text.StringUtils;

import kotlinx.coroutines.Dispatchers;

import home.MainActivityTask;
import home.MainViewModel;

public final class ServerErrorHandler implements NewsCallback {

    public final MainViewModel presenter;

    public ServerErrorHandler(final MainViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onConnectionError() {
        // Context and activity are the same object; the activity typed as MainActivity is needed
        // for getString and runOnUiThread.
        MainActivityErrorListener errorListener = presenter.callback;
        Context context = errorListener.activity;
        MainActivity activity = errorListener.activity;
        String title = activity.getString(R.string.error_internet_title);
        String message = activity.getString(R.string.error_internet_message);
        String buttonOk = activity.getString(R.string.ok);
        co0 dialogBuilder = new co0(context, ThemeHelper.getDialogTheme());
        dialogBuilder.s(title);
        dialogBuilder.m(message);
        dialogBuilder.p(buttonOk, new CancelClickListener(5));
        AlertDialog alertDialog = dialogBuilder.l();
        Window window = alertDialog.getWindow();
        if (window != null) {
            // A ColorDrawable of 0 is fully transparent, so the window adds no background of its
            // own around the dialog content.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        alertDialog.show();
        // Styling comes after show(), because an AlertDialog creates its views only when it is
        // first shown.
        DialogHelper.styleDialog(alertDialog);
        activity.runOnUiThread(new MainActivityTask(activity, 0));
    }

    @Override
    public final void onFetchError() {
        MainActivity activity = presenter.callback.activity;
        activity.analytics.a(null, "ServerErrorPopup_MainActivity");
        // The popup's callback is a fresh MainActivityErrorListener, so its cancel, report and
        // retry buttons log events and act on this same activity.
        new ErrorDialog(activity, activity.getString(R.string.error_fetching_main_content_title),
                activity.getString(R.string.error_fetching_main_content_message),
                activity.getString(R.string.error_fetching_main_content_positive_button), activity.getString(R.string.cancel),
                activity.getString(R.string.error_fetching_main_content_neutral_button), new MainActivityErrorListener(activity)).show();
        activity.runOnUiThread(new MainActivityTask(activity, 3));
    }

    @Override
    public final void onFetchSuccess(final NewsResult result) {
        // The result and the presenter go to FetchSuccessTask, launched through DatabaseExecutor
        // in a scope built from the IO dispatcher rather than on the calling thread.
        DatabaseExecutor.launch(StringUtils.create(Dispatchers.getIO()), new FetchSuccessTask(result, presenter, null));
    }
}
