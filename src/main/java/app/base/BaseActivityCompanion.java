package app.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** BaseActivity's shared actions. */
public final class BaseActivityCompanion {

    /** Opens the app's page in the store app, or in the browser where no store app is installed. */
    public final void openAppReview(Context context) {
        String packageName = context.getPackageName();
        // NEW_TASK lets a context that is not an activity start this.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // This web page is used when no app handles the market scheme.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
