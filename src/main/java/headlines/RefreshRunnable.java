/*
 * Refetches the fragment's current list, then posts itself again on the fragment's handler.
 */
package headlines;

import prefs.PrefsHelper;

/** Fetches the list again, every refresh_frequency milliseconds. */
public final class RefreshRunnable implements Runnable {

    public final HeadlinesFragment fragment;

    public RefreshRunnable(HeadlinesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.fetchHeadlines(fragment.headlines);
        // The delay is read on every run, so a changed setting applies from the next cycle; 300000
        // ms when unset.
        fragment.handler.postDelayed(this, PrefsHelper.prefs.getLong("refresh_frequency", 300000L));
    }
}
