/*
 * Lays the web view's full-screen video over the activity's content root and removes it again.
 * customView holds the one video shown at a time, and callback hides or restores the details
 * layout at each switch.
 */
package headlines;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/** Shows the article's full-screen video over the activity's content. */
public final class HeadlineChromeClient extends WebChromeClient {

    public final Activity activity;
    public final ChromeClientCallback callback;
    public View customView;
    public CustomViewCallback customViewCallback;

    public HeadlineChromeClient(Activity activity, ChromeClientCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback viewCallback) {
        // A second request while a video is shown is refused at once, so only one video covers the
        // screen.
        if (customView != null) {
            viewCallback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = viewCallback;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(-1, -1));
        callback.onFullScreen(true);
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(customView);
        customView = null;
        customViewCallback.onCustomViewHidden();
        callback.onFullScreen(false);
    }
}
