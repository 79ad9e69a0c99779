package headlines;

import android.view.View;

/** Full-screen video of the article: the details layout gives way to the video view and back. */
public final class ChromeClientCallback {

    public final HeadlineDetailsFragment fragment;

    public ChromeClientCallback(HeadlineDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public final void onFullScreen(boolean fullScreen) {
        // With no mainLayout, only the video view appears or goes; nothing is hidden or restored.
        if (fragment.mainLayout != null) {
            fragment.mainLayout.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        }
    }
}
