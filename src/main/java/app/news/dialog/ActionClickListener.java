/*
 * Dialog click listener whose mode selects one of three actions, and target and items are cast to
 * different types in each mode. Mode 0 saves each Source's featured flag and mode 1 each menu
 * item's visibility, both through jobs launched in the view model's scope, and then dismiss the
 * dialog. Any other mode reads target as a map of ArticleLink values and items as a Context, and
 * opens a share chooser listing their titles and links.
 */
package app.news.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.albetro.MainActivityErrorListener;
import app.albetro.SetFeaturedJob;
import app.albetro.SetVisibleJob;

import db.DatabaseExecutor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import entities.MainMenuItem;
import entities.Source;
import home.MainViewModel;
import model.ArticleLink;

import nl.sentongo.angola.R;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 and 1 select the database updates; every other value falls to the share branch.
     */
    public final int mode;
    public final Object target;
    public final Object items;

    public ActionClickListener(Object target, int mode, Object items) {
        this.mode = mode;
        this.target = target;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                MainActivityErrorListener listener = (MainActivityErrorListener) this.target;
                for (Source item : (List<Source>) this.items) {
                    MainViewModel newsStore = listener.activity.viewModel;
                    if (newsStore == null) {
                        newsStore = null;
                    }
                    String id = item.getId();
                    boolean featured = item.getFeatured();
                    // One job per item, each launched independently; the dialog is dismissed right
                    // after launching, without waiting for the writes.
                    DatabaseExecutor.launch(DatabaseExecutor.scopeOf(newsStore), new SetFeaturedJob(newsStore, id, featured, null));
                }
                dialog.dismiss();
                return;
            }
            case 1: {
                MainActivityErrorListener listener2 = (MainActivityErrorListener) this.target;
                for (MainMenuItem item : (List<MainMenuItem>) this.items) {
                    MainViewModel newsStore2 = listener2.activity.viewModel;
                    if (newsStore2 == null) {
                        newsStore2 = null;
                    }
                    String id = item.getId();
                    boolean visible = item.isVisible();
                    // Same pattern as mode 0, but it writes each menu item's visibility through
                    // SetVisibleJob.
                    DatabaseExecutor.launch(DatabaseExecutor.scopeOf(newsStore2), new SetVisibleJob(newsStore2, id, visible, null));
                }
                dialog.dismiss();
                return;
            }
            default: {
                Map map = (HashMap) this.target;
                Context context = (Context) this.items;
                if (!map.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    Iterator iterator = map.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        // Example: two entries give "Title A \nlink-a \n\nTitle B \nlink-b \n\n",
                        // in the map's iteration order.
                        sb.append(((ArticleLink) entry.getValue()).getTitle() + " \n");
                        sb.append(((ArticleLink) entry.getValue()).getLink() + " \n\n");
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.TEXT", sb.toString());
                    intent.setType("text/plain");
                    Intent createChooser = Intent.createChooser(intent, context.getString(R.string.share_via));
                    // The chooser starts only when some activity handles a plain-text SEND. An
                    // empty map shares nothing, and this branch never dismisses the dialog.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(createChooser);
                    }
                }
                return;
            }
        }
    }
}
