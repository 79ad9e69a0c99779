/*
 * Walks the app from launch the way a user would: builds StartActivity with a launcher intent,
 * prints its visible text and accepts the consent dialog if one is showing. It then follows up to
 * five started activities, building each from its intent and printing its text. The walk stops
 * early when Backend.await ends in an AssertionError because no further activity was started.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valtedor.news.view_layer.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.Backend;

/**
 * The app's start (README): runs the launcher, StartActivity, with the backend stand-in, agrees to
 * the consent dialog, follows the activities it starts and prints each screen's visible text.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        print(activity);
        Dialog consent = ShadowDialog.getLatestDialog();
        // Only an AlertDialog that is still showing is printed and accepted; otherwise the walk
        // goes straight to following started activities.
        if (consent instanceof AlertDialog && consent.isShowing()) {
            print("dialog", consent.getWindow().getDecorView());
            ((AlertDialog) consent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        for (int screen = 0; screen < 5; screen++) {
            // Copies the current activity into an effectively final local that the lambda can
            // capture.
            Activity from = activity;
            Intent[] next = new Intent[1];
            try {
                Backend.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
            } catch (AssertionError e) {
                break;
            }
            // Resolves the started class by name and builds it with that same intent, so its
            // extras reach the new screen.
            Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next[0]).setup().get();
            // Sleeps 1.5 seconds to leave time for background loading before the screen's text is
            // printed.
            Thread.sleep(1500);
            Backend.await(() -> true);
            print(activity);
        }
    }

    private static void print(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures exactly 1080 by 1920 pixels and lays out the window so lists bind their rows
        // before text is collected.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        print(activity.getClass().getSimpleName(), root);
    }

    private static void print(String title, View root) {
        System.out.println("== " + title + " ==");
        text(root);
        System.out.println();
    }

    /**
     * Walks the tree depth first; an invisible or gone view skips its whole subtree, and TextViews
     * with empty text print nothing.
     */
    private static void text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                text(group.getChildAt(i));
            }
        }
    }
}
