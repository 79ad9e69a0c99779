package home;

import android.view.View;

import com.valtedor.news.data_layer.api.NewsRepository;
import com.valtedor.news.view_layer.home.activities.MainActivity;

/**
 * Kind 1 refreshes the list of sources without ads every refresh interval; the other kinds (0 at
 * start and after a connection error, 3 after a fetch error) hide the progress overlay.
 */
public final class MainActivityTask implements Runnable {

    public final MainActivity activity;
    public final int kind;

    public MainActivityTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            NewsRepository.INSTANCE.fetchSourcesNonAdSense(sourceIds -> { });
            // Reposts itself, so the refresh repeats until its callbacks are removed from
            // refreshHandler.
            activity.refreshHandler.postDelayed(this, activity.refreshIntervalMillis);
            return;
        }
        // Every kind other than 1 does only this.
        activity.progressBarLayout.setVisibility(View.GONE);
    }
}
