/*
 * Handles a menu item for a headlines list, with the behaviour chosen by the index fixed at
 * construction. Index 0 shares every headline currently in the list adapter. Any other index opens
 * a custom actions dialog for the fragment's news source. That dialog has share, edit, refresh,
 * web and report rows, and it is pinned near the top right of the screen. Every path returns true,
 * so the click always counts as handled.
 */
package headlines;

import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.co0;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import nl.sentongo.angola.R;

import app.dialog.Sharer;
import app.headlines.HeadlineAdapter;
import app.AppContext;
import androidx.appcompat.app.AlertDialog;
import helpers.DialogHelper;
import app.news.ui.ActionClickListener;
import app.base.NewsArticle;
import app.base.NewsType;
import app.headlines2.HeadlinesActivity;
import text.StringUtils;

public final class HeadlineMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final HeadlinesFragment fragment;

    public HeadlineMenuClickListener(HeadlinesFragment headlinesFragment, int index) {
        this.index = index;
        this.fragment = headlinesFragment;
    }

    public final int index;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int action = this.index;
        WindowManager.LayoutParams attributes = null;
        HeadlinesFragment headlinesFragment = this.fragment;
        switch (action) {
            case 0:
                // Assumes the recycler view's adapter is a HeadlineAdapter. An empty list shares
                // nothing, but the click is still consumed.
                ArrayList headlines = ((HeadlineAdapter) headlinesFragment.recyclerView.getAdapter()).getHeadlines();
                if (!headlines.isEmpty()) {
                    Sharer.INSTANCE.shareHeadlines(AppContext.get(), headlines);
                    break;
                }
                break;
            default:
                // With no newsParams, no dialog opens.
                NewsArticle article = headlinesFragment.newsParams;
                if (article != null) {
                    String buildTitle = HeadlinesFragment.buildTitle(article);
                    // The event name is built, and passed to the FirebaseAnalytics field, only for
                    // the fragment tagged 'Headlines_List_Fragment_Major'.
                    if (StringUtils.areEqual(headlinesFragment.getTag(), "Headlines_List_Fragment_Major")) {
                        String eventName = DialogHelper.toEventName("OptionsMenu-".concat(buildTitle));
                        FirebaseAnalytics firebaseAnalytics = ((HeadlinesActivity) headlinesFragment.host).analytics;
                        if (firebaseAnalytics == null) {
                            firebaseAnalytics = null;
                        }
                        firebaseAnalytics.a(null, eventName);
                    }
                    String buildTitle2 = HeadlinesFragment.buildTitle(article);
                    co0 builder = new co0(headlinesFragment.requireActivity());
                    View inflate = LayoutInflater.from(AppContext.get()).inflate(R.layout.dialog_actionbar_menu, null);
                    builder.z.view = inflate;
                    AlertDialog dialog = builder.l();
                    ((LinearLayout) inflate.findViewById(R.id.action_share)).setOnClickListener(new ActionClickListener(buildTitle2, headlinesFragment.progressCallback, dialog, 0));
                    ((LinearLayout) inflate.findViewById(R.id.action_edit)).setOnClickListener(new ActionClickListener(buildTitle2, headlinesFragment.progressCallback, dialog, 1));
                    ((LinearLayout) inflate.findViewById(R.id.action_refresh)).setOnClickListener(new ActionClickListener(buildTitle2, headlinesFragment.progressCallback, dialog, 2));
                    // Share, edit and refresh use ActionClickListener modes 0, 1 and 2. The web
                    // row gets mode 3 only for local-source news, and is otherwise hidden (8 is
                    // View.GONE).
                    View webAction = (LinearLayout) inflate.findViewById(R.id.action_web);
                    if (article.type == NewsType.LocalSourceNews) {
                        webAction.setOnClickListener(new ActionClickListener(buildTitle2, headlinesFragment.progressCallback, dialog, 3));
                    } else {
                        webAction.setVisibility(8);
                    }
                    // The label is menu_problem filled with the source title plus ' - ', or with
                    // an empty string when the title is null. The report listener receives that
                    // same text.
                    View reportAction = (LinearLayout) inflate.findViewById(R.id.action_report);
                    String str = article.title;
                    if (str != null) {
                        str = str.concat(" - ");
                    }
                    if (str == null) {
                        str = "";
                    }
                    String string = AppContext.get().getString(R.string.menu_problem, str);
                    ((TextView) reportAction.findViewById(R.id.tv_report_problem)).setText(string);
                    reportAction.setOnClickListener(new ActionClickListener(headlinesFragment.progressCallback, string, dialog));
                    // A transparent window background leaves only the inflated layout's own
                    // background visible.
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    dialog.show();
                    // Place the menu dialog in the top right corner of the screen
                    Display defaultDisplay = ((WindowManager) AppContext.get().getSystemService("window")).getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    // For example, on a 1080x1920 display offsetY is 192 and offsetX is 480. The
                    // 600-px dialog is anchored at x=480, y=-192 with gravity 51 (TOP|LEFT), so
                    // its right edge meets the screen edge. Displays narrower than 600 px give a
                    // negative x.
                    int offsetY = point.y / 10;
                    int offsetX = point.x - 600;
                    Window dialogWindow = dialog.getWindow();
                    if (dialogWindow != null) {
                        attributes = dialogWindow.getAttributes();
                    }
                    // Copying the live attributes keeps the dialog's other window settings. Height
                    // -2 is WRAP_CONTENT.
                    layoutParams.copyFrom(attributes);
                    layoutParams.gravity = 51;
                    layoutParams.height = -2;
                    layoutParams.width = 600;
                    layoutParams.y = -offsetY;
                    layoutParams.x = offsetX;
                    dialog.getWindow().setAttributes(layoutParams);
                    break;
                }
                break;
        }
        return true;
    }
}
