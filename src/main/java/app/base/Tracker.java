/*
 * Three static helpers. openUrl starts a view intent only when some activity can handle it, so a
 * link nothing can open is dropped without an error. rateApp defers to BaseActivity's companion.
 * track logs a ReadMore event that carries the link.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Opens links in the browser, the app's store page, and logs read-more clicks. */
public final class Tracker {

    public static void openUrl(Context context, String url) {
        // NEW_TASK lets a non-activity context start the browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static void rateApp(Context context) {
        BaseActivity.Companion.openAppReview(context);
    }

    public static void track(Context context, String link) {
        Bundle bundle = new Bundle();
        bundle.putString("link", link);
        FirebaseAnalytics.getInstance(context).a(bundle, "ReadMore");
    }
}
