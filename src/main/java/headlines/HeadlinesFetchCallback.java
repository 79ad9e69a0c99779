/*
 * Handles the three outcomes of a headlines fetch for a list fragment. Each handler reaches the
 * fragment through the errorListener of its AppComponents, so that listener must already point at
 * a fragment whose host is a HeadlinesActivity. The error paths show a dialog only over an empty
 * list and then hide the activity's progress bar. The success path saves the headlines only when
 * the server's database version matches the stored one, and reports the outcome through that same
 * listener.
 */
package headlines;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.google.android.gms.internal.ads.co0;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valtedor.news.data_layer.api.FetchCallback;
import com.valtedor.news.data_layer.api.FetchResult;

import java.util.List;

import dialogs.ErrorDialog;

import prefs.PrefsHelper;

import nl.sentongo.angola.R;

import androidx.recyclerview.widget.RecyclerView;

import db.DatabaseExecutor;

import app.base.NewsArticle;

import app.news.dialog.CancelClickListener;

import theme.ThemeHelper;

import helpers.DialogHelper;

import app.AppContext;

import app.headlines2.HeadlinesActivity;

final public class HeadlinesFetchCallback implements FetchCallback {

    /**
     * errorListener is read again on every callback, so whichever listener was installed last
     * decides which fragment is updated.
     */
    public final AppComponents viewModel;

    public HeadlinesFetchCallback(AppComponents viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onConnectionError() {
        View progressBar = null;
        HeadlinesFragment fragment = viewModel.errorListener.fragment;
        RecyclerView.Adapter adapter = fragment.recyclerView.getAdapter();
        // A null adapter also skips the dialog, so it appears only when a list is bound but has no
        // rows; a list already showing content keeps it.
        if (adapter != null && adapter.getItemCount() == 0) {
            Context context = AppContext.get();
            // A dialog needs the activity's window to show.
            context = fragment.requireActivity();
            String string1 = fragment.getString(R.string.error_internet_title);
            String string2 = fragment.getString(R.string.error_internet_message);
            String string3 = fragment.getString(R.string.ok);

            co0 alertDialog =
                new co0(context, ThemeHelper.dialogTheme());

            alertDialog.s(string1);
            alertDialog.m(string2);
            alertDialog.p(string3, new CancelClickListener(5));
            // The window gets a transparent background before the dialog is shown, and
            // DialogHelper.applyStyle runs only once it is showing.
            androidx.appcompat.app.AlertDialog dialogInterface = alertDialog.l();

            Window dialogWindow = dialogInterface.getWindow();

            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            }
            dialogInterface.show();

            DialogHelper.applyStyle(dialogInterface);
        }
        // Runs after either branch, so the progress bar is hidden (View.GONE) even when no dialog
        // appears.
        progressBar = ((HeadlinesActivity) fragment.host).progressBar;
        progressBar.setVisibility(8);
    }

    @Override
    public final void onFetchError() {
        View progressBar = null;
        HeadlinesFragment fragment = viewModel.errorListener.fragment;
        NewsArticle newsType = fragment.newsParams;
        if (newsType != null) {
            String string = HeadlinesFragment.buildTitle(newsType);
            // The event is logged only for the fragment tagged as the major list. For example, a
            // LocalSourceNews article with date "abc" and title "Daily" gives
            // "ServerErrorPopup-abc-Daily", which is then passed through DialogHelper.toEventName.
            if ("Headlines_List_Fragment_Major".equals(fragment.getTag())) {
                HeadlinesActivity headlinesActivity = (HeadlinesActivity) fragment.host;
                String eventName = DialogHelper.toEventName("ServerErrorPopup-".concat(string));

                FirebaseAnalytics firebaseAnalytics = headlinesActivity.analytics;
                firebaseAnalytics.a(null, eventName);
            }
        }

        RecyclerView.Adapter adapter = fragment.recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() == 0) {
            // Button presses go to a ServerErrorDialogListener bound to this fragment.
            new ErrorDialog(fragment.requireActivity(),
                fragment.getString(R.string.error_fetching_main_content_title),
                fragment.getString(R.string.error_fetching_main_content_message),
                fragment.getString(R.string.error_fetching_main_content_positive_button),
                fragment.getString(R.string.cancel),
                fragment.getString(R.string.error_fetching_main_content_neutral_button),
                new ServerErrorDialogListener(fragment)).show();
        }
        progressBar = ((HeadlinesActivity) fragment.host).progressBar;
        progressBar.setVisibility(8);
    }

    @Override
    public final void onFetchSuccess(FetchResult fetchResult) {
        SharedPreferences sharedPreferences = PrefsHelper.preferences;
        // A missing key counts as version 1. Stored 3 with fetched 3 saves the list and reports
        // false; nothing stored with fetched 2 skips saving and reports true.
        int i = sharedPreferences.getInt("server_db_version", 1);
        int dbVersion = fetchResult.getDatabaseVersion();
        ServerErrorDialogListener errorListener = null;
        AppComponents appComponents = viewModel;
        if (i == dbVersion) {
            List headlines = fetchResult.getHeadlines();

            DatabaseExecutor.launch(DatabaseExecutor.scopeOf(appComponents),
                new SaveHeadlinesTask(appComponents, headlines, null));
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("database_has_headlines", true);

            // commit writes synchronously, so the flag is stored before onResult runs.
            edit.commit();
            errorListener = appComponents.errorListener;
            errorListener.onResult(false);
        }
        else {
            // On a version mismatch nothing is saved and database_has_headlines is left as it was.
            ServerErrorDialogListener errorListener2 = appComponents.errorListener;
            errorListener2.onResult(true);
        }
    }
}
