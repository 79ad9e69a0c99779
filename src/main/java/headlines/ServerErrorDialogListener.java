/*
 * Reacts to a server-error popup on behalf of a headlines fragment. Cancel, report and try-again
 * each build an event name from the fragment's news source plus a userAction value, but only when
 * the fragment carries the major-list tag. Report then shows a general error message, and
 * try-again refetches headlines. onResult hides the host's progress bar and, when a reset is asked
 * for, hands a result back and finishes the host. postPendingUpdate queues the fragment's refresh
 * runnable on its handler.
 */
package headlines;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import nl.sentongo.angola.R;

import app.dialog.Sharer;
import app.AppContext;
import callbacks.ServerErrorPopupCallback;
import helpers.DialogHelper;
import app.base.NewsArticle;
import app.headlines2.HeadlinesActivity;
import home.ResetSource;
import text.StringUtils;

public final class ServerErrorDialogListener implements ServerErrorPopupCallback {
    public final HeadlinesFragment fragment;

    public ServerErrorDialogListener(HeadlinesFragment headlinesFragment) {
        this.fragment = headlinesFragment;
    }

    @Override
    public final void onCancelClicked() {
        // With no newsParams nothing is built, and cancel changes no other state.
        NewsArticle newsArticle = this.fragment.newsParams;
        if (newsArticle != null) {
            String buildTitle = HeadlinesFragment.buildTitle(newsArticle);
            HeadlinesFragment headlinesFragment = this.fragment;
            if (StringUtils.areEqual(headlinesFragment.getTag(), "Headlines_List_Fragment_Major")) {
                String eventBase = "ServerErrorPopup-".concat(buildTitle);
                Bundle bundle = new Bundle();
                bundle.putString("userAction", "cancel");
                String eventName = DialogHelper.toEventName(eventBase);
                FirebaseAnalytics firebaseAnalytics = ((HeadlinesActivity) headlinesFragment.host).analytics;
                if (firebaseAnalytics == null) {
                    firebaseAnalytics = null;
                }
                firebaseAnalytics.a(bundle, eventName);
            }
        }
    }

    public final void onResult(boolean resetSource) {
        HeadlinesFragment headlinesFragment = this.fragment;
        ((HeadlinesActivity) headlinesFragment.host).progressBar.setVisibility(8);
        if (resetSource) {
            HeadlinesActivity headlinesActivity = (HeadlinesActivity) headlinesFragment.host;
            Intent intent = new Intent();
            // Result code 2020 carries ResetSource.HEADLINES under this extra key. The result
            // reaches the launching activity once finish() closes the host.
            intent.putExtra("MainActivityResetSourceKey", ResetSource.HEADLINES);
            headlinesActivity.setResult(2020, intent);
            headlinesActivity.finish();
        }
    }

    public final void postPendingUpdate() {
        HeadlinesFragment headlinesFragment = this.fragment;
        // The refresh is posted rather than called, so it runs on the handler's thread after the
        // current message completes.
        headlinesFragment.handler.post(headlinesFragment.refreshRunnable);
    }

    @Override
    public final void onReportClicked() {
        NewsArticle newsArticle = this.fragment.newsParams;
        if (newsArticle != null) {
            String buildTitle = HeadlinesFragment.buildTitle(newsArticle);
            HeadlinesFragment headlinesFragment = this.fragment;
            if (StringUtils.areEqual(headlinesFragment.getTag(), "Headlines_List_Fragment_Major")) {
                String eventBase = "ServerErrorPopup-".concat(buildTitle);
                Bundle bundle = new Bundle();
                bundle.putString("userAction", "report");
                String eventName = DialogHelper.toEventName(eventBase);
                FirebaseAnalytics firebaseAnalytics = ((HeadlinesActivity) headlinesFragment.host).analytics;
                if (firebaseAnalytics == null) {
                    firebaseAnalytics = null;
                }
                firebaseAnalytics.a(bundle, eventName);
            }
        }
        // The general error message is shown whether or not the event branch ran.
        Sharer.INSTANCE.showMessage(AppContext.get(), AppContext.get().getString(R.string.error_general));
    }

    @Override
    public final void onTryAgainClicked() {
        NewsArticle newsArticle = this.fragment.newsParams;
        if (newsArticle != null) {
            String buildTitle = HeadlinesFragment.buildTitle(newsArticle);
            HeadlinesFragment headlinesFragment = this.fragment;
            if (StringUtils.areEqual(headlinesFragment.getTag(), "Headlines_List_Fragment_Major")) {
                String eventBase = "ServerErrorPopup-".concat(buildTitle);
                Bundle bundle = new Bundle();
                bundle.putString("userAction", "tryAgain");
                String eventName = DialogHelper.toEventName(eventBase);
                FirebaseAnalytics firebaseAnalytics = ((HeadlinesActivity) headlinesFragment.host).analytics;
                if (firebaseAnalytics == null) {
                    firebaseAnalytics = null;
                }
                firebaseAnalytics.a(bundle, eventName);
            }
        }
        // Retries using the fragment's current headlines field, even when newsParams is null.
        HeadlinesFragment retryFragment = this.fragment;
        retryFragment.fetchHeadlines(retryFragment.headlines);
    }
}
