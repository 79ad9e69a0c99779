package home;

import android.view.View;

import com.valtedor.news.view_layer.home.activities.MainActivity;

/** Mode 2: the stored data is current, so the sections show and the progress overlay hides. */
public final class MainActivityRunnable implements Runnable {

    public final MainActivity activity;
    public final int mode;

    public MainActivityRunnable(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // The sections refresh before the overlay hides, so the current data shows when revealed.
        activity.sectionAdapter.notifyDataSetChanged();
        activity.progressBarLayout.setVisibility(View.GONE);
    }
}
