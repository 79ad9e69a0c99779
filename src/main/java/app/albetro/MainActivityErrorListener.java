/*
 * Reacts to the three buttons of the main screen's server-error popup: each button logs its own
 * analytics event, report then shows a general error toast, and try again refreshes the activity's
 * content, partially only while the launching intent still carries a partial reset type.
 */
package app.albetro;

import android.content.Intent;

import com.valtedor.news.view_layer.home.activities.MainActivity;

import resetmodel.ResetType;

import nl.sentongo.angola.R;

import callbacks.ServerErrorPopupCallback;

import app.dialog.Sharer;

import app.AppContext;

public final class MainActivityErrorListener implements ServerErrorPopupCallback {

    public final MainActivity activity;

    public MainActivityErrorListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClicked() {
        activity.analytics.a(null, "ServerErrorPopup_MainActivity_Cancel");
    }

    @Override
    public void onReportClicked() {
        activity.analytics.a(null, "ServerErrorPopup_MainActivity_Report");
        Sharer.instance.showToast(AppContext.getInstance(), AppContext.getInstance().getString(R.string.error_general));
    }

    @Override
    public void onTryAgainClicked() {
        activity.analytics.a(null, "ServerErrorPopup_MainActivity_TryAgain");
        final Intent intent = activity.getIntent();
        boolean isPartialReset = false;
        if (intent.getSerializableExtra("ResetTypeKey") != null) {
            ResetType resetType = (ResetType) intent.getSerializableExtra("ResetTypeKey");
            // The extra is removed after it is read, so only the first retry after a partial reset
            // refreshes partially: PARTIAL gives refreshContent(true), and a second tap finds no
            // extra and passes false.
            intent.removeExtra("ResetTypeKey");
            isPartialReset = resetType == ResetType.PARTIAL;
        }
        activity.refreshContent(isPartialReset);
    }

}
