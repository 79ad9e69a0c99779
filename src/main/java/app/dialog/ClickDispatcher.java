/*
 * Handles view clicks according to a kind fixed at construction. Kind 0 answers yes on a review
 * dialog, and kind 4 logs a share and opens a share chooser. Kinds 1, 2, 3 and 5, and any value
 * outside 0 to 5, post the clicked list item to the default EventBus. Every case casts first and
 * second without checking, so the pair given to the constructor must match the kind. List cases
 * read the item at the holder's adapter position at the moment of the click.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;
import app.base.BaseActivityCompanion;
import app.base.ShareContent;
import org.greenrobot.eventbus.EventBus;
import app.headlines.CategoryClickEvent;
import app.headlines.ClickableCategoryHolder;
import app.headlines.HeadlineAdapter;
import app.headlines.HeadlineClickEvent;
import app.headlines.HeadlineImageHolder;
import app.headlines.HeadlineNoImageHolder;
import app.headlines2.HeadlinesActivity;
import app.ui.adapter.MultiViewAdapter;
import app.AppContext;
import entities.MainMenuItem;
import entities.Source;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import headlines.HeadlineDetailsFragment;
import events.MainMenuItemClickEvent;
import events.SourceClickEvent;
import menu.MenuHolder;
import menu.ShowSeasonItem;
import ca.ClickableCategoryItem;
import ca.HeadlineData;
import nl.sentongo.angola.R;
import prefs.PrefsHelper;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Click listener shared by several screens. {@link #kind} selects the action;
 * {@link #first} and {@link #second} carry the objects it works on.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * A context, an adapter or a fragment, depending on kind.
     */
    public final Object first;
    public final int kind;
    public final Object second;

    /**
     * Argument order is first, kind, second, as in MultiTypeHolder's three-argument constructor.
     */
    public ClickDispatcher(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: // positive button of a review dialog
                // Logs ReviewAction with actionName "Yes", opens the review flow, then records
                // app_review_done as true; apply() writes in the background, so the dialog is
                // dismissed without waiting for disk.
                Context context = (Context) this.first;
                // second must be an AlertDialog, and it is only used to dismiss.
                AppCompatDialog dialog = (AlertDialog) this.second;
                FirebaseAnalytics fa = FirebaseAnalytics.getInstance(AppContext.getContext());
                Bundle bundle = new Bundle();
                bundle.putString("actionName", "Yes");
                fa.a(bundle, "ReviewAction");
                BaseActivity.Companion.openAppReview(context);
                SharedPreferences.Editor editor = PrefsHelper.prefs.edit();
                editor.putBoolean("app_review_done", true);
                editor.apply();
                dialog.dismiss();
                return;

            case 1: // category header item click (news)
                HeadlineAdapter adapter = (HeadlineAdapter) this.first;
                ClickableCategoryHolder holder = (ClickableCategoryHolder) this.second;
                int viewType = ClickableCategoryHolder.VIEW_TYPE;
                // The item at the holder's position must be a ClickableCategoryItem; its category
                // header is posted in a CategoryClickEvent.
                EventBus.getDefault().post(
                        new CategoryClickEvent(((ClickableCategoryItem) adapter.items.get(holder.getAdapterPosition())).getCategoryHeader()));
                return;

            case 2: // headline-without-image item click
                adapter = (HeadlineAdapter) this.first;
                HeadlineNoImageHolder holderHeadline = (HeadlineNoImageHolder) this.second;
                viewType = HeadlineNoImageHolder.VIEW_TYPE;
                // Cases 2 and 3 differ only in holder type; both need HeadlineData at that
                // position and post its headline.
                EventBus.getDefault().post(
                        new HeadlineClickEvent(((HeadlineData) adapter.items.get(holderHeadline.getAdapterPosition())).getHeadline()));
                return;

            case 3: // headline-with-image item click
                adapter = (HeadlineAdapter) this.first;
                HeadlineImageHolder holderImg = (HeadlineImageHolder) this.second;
                viewType = HeadlineImageHolder.VIEW_TYPE;
                EventBus.getDefault().post(
                        new HeadlineClickEvent(((HeadlineData) adapter.items.get(holderImg.getAdapterPosition())).getHeadline()));
                return;

            case 4: // share button on headline details
                HeadlineDetailsFragment detailsFragment = (HeadlineDetailsFragment) this.first;
                ShareContent share = (ShareContent) this.second;
                // The fragment's activity must be a HeadlinesActivity, whose analytics logs
                // HeadlineDetails_Share.
                FirebaseAnalytics fbAnalytics = ((HeadlinesActivity) detailsFragment.activity).analytics;
                (fbAnalytics == null ? null : fbAnalytics).a(null, "HeadlineDetails_Share");
                BaseActivityCompanion companion = BaseActivity.Companion;
                Context appContext = AppContext.getContext();
                String title = share.title;
                String text = share.text;
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                // The shared text is the title, a blank line, then the body: title "Foo" with text
                // "Bar" gives "Foo\n\nBar".
                shareIntent.putExtra("android.intent.extra.TEXT", title + "\n\n" + text);
                shareIntent.setType("text/plain");
                // The chooser's title comes from the share_via string.
                Intent chooser = Intent.createChooser(shareIntent, appContext.getString(R.string.share_via));
                // Started from the application context, so it needs a task of its own.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // only start the chooser when some app can handle the share
                if (shareIntent.resolveActivity(appContext.getPackageManager()) != null) {
                    appContext.startActivity(chooser);
                }
                return;

            case 5: // menu item click
                MultiViewAdapter multiAdapter = (MultiViewAdapter) this.first;
                MenuHolder menuHolder = (MenuHolder) this.second;
                viewType = MenuHolder.VIEW_TYPE;
                // The item at that position must be a menu item.
                EventBus.getDefault().post(new MainMenuItemClickEvent((MainMenuItem) multiAdapter.items.get(menuHolder.getAdapterPosition())));
                return;

            // Every kind outside 0 to 5, negative ones included, ends up here.
            default: // season item (show) click
                multiAdapter = (MultiViewAdapter) this.first;
                ShowSeasonItem showHolder = (ShowSeasonItem) this.second;
                viewType = ShowSeasonItem.VIEW_TYPE;
                // The item at that position must be a source.
                EventBus.getDefault().post(new SourceClickEvent((Source) multiAdapter.items.get(showHolder.getAdapterPosition())));
                return;
        }
    }
}
