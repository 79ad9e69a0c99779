/*
 * Confirms a category-selection dialog on the headlines screen in one of two modes. Mode 0 saves
 * each category's local-featured flag together with its source id through VisibleUpdateJob, with
 * no refetch. Any other mode saves the international-featured flag, collects the featured source
 * ids, stores them under newsParams.link, refetches headlines and updates local sources. Both
 * modes show the same error dialog when no selection is true, and both dismiss the dialog.
 */
package app.news.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import theme.ThemeHelper;

import app.AppContext;

import headlines.AppComponents;
import headlines.FeaturedUpdateJob;
import headlines.HeadlinesFragment;
import headlines.ServerErrorDialogListener;
import headlines.VisibleUpdateJob;

import com.google.android.gms.internal.ads.co0;

import androidx.appcompat.app.AlertDialog;

import core.FeaturedUpdater;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import db.DatabaseExecutor;

import model.CategoryEntity;

import nl.sentongo.angola.R;

import helpers.DialogHelper;

public final class NewsSelectionClickListener implements DialogInterface.OnClickListener {

    public final List selections;
    public final ServerErrorDialogListener owner;
    public final List categories;
    /**
     * 0 selects the local-featured update; any other value selects the international update keyed
     * by link.
     */
    public final int mode;

    public NewsSelectionClickListener(ArrayList selection, ServerErrorDialogListener dialog, ArrayList categories, int mode) {
        this.mode = mode;
        this.selections = selection;
        this.owner = dialog;
        this.categories = categories;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList featuredSources;
        switch (mode) {
            case 0:
                // Same test as in the other mode: a list of Boolean values, where an empty list
                // means no selection.
                if (this.selections.contains(true)) {
                    Iterator iterator = this.categories.iterator();
                    while (iterator.hasNext()) {
                        CategoryEntity category = (CategoryEntity) iterator.next();

                        AppComponents appComponents = owner.fragment.viewModel;
                        if (appComponents == null) {
                            appComponents = null;
                        }

                        String id = category.getId();
                        boolean featuredLocal = category.getFeaturedLocal();
                        String sourceId = category.getSourceId();

                        // Passes the source id along with the flag, unlike FeaturedUpdateJob in
                        // the other mode; nothing else follows the loop in this mode.
                        DatabaseExecutor.launch(DatabaseExecutor.scopeOf(appComponents), new VisibleUpdateJob(appComponents, id, featuredLocal, sourceId, null));

                    }

                } else {
                    showError();
                }
                dialog.dismiss();
                return;
            default:
                if (this.selections.contains(true)) {
                    featuredSources = new ArrayList();
                    Iterator iterator = this.categories.iterator();
                    while (iterator.hasNext()) {
                        CategoryEntity category = (CategoryEntity) iterator.next();
                        AppComponents appComponents = owner.fragment.viewModel;
                        if (appComponents == null) {
                            appComponents = null;
                        }
                        String id = category.getId();
                        boolean featuredInternational = category.getFeaturedInternational();
                        // Example: categories flagged true, false, true yield the first and third
                        // source ids in featuredSources.
                        DatabaseExecutor.launch(DatabaseExecutor.scopeOf(appComponents), new FeaturedUpdateJob(appComponents, id, featuredInternational, null));
                        if (category.getFeaturedInternational()) {
                            featuredSources.add(category.getSourceId());
                        }
                    }

                    HeadlinesFragment headlinesFragment = owner.fragment;
                    if (headlinesFragment.newsParams != null) {
                        // Only this stored-list update depends on newsParams; fetchHeadlines below
                        // runs even when it is null.
                        FeaturedUpdater.updateByLink(headlinesFragment, headlinesFragment.newsParams.link, featuredSources);
                    }

                    headlinesFragment.fetchHeadlines(featuredSources);

                    // An empty list is never passed to updateLocalSources.
                    if (!featuredSources.isEmpty()) {
                        headlinesFragment.updateLocalSources(featuredSources);
                    }
                } else {
                    showError();
                }
                dialog.dismiss();
        }
    }

    /**
     * Shows the "no selection" alert: title, message and an OK button wired to
     * CancelClickListener(5). requireActivity throws IllegalStateException if the fragment is
     * detached.
     */
    private void showError() {
        String title = AppContext.get().getString(R.string.error_selection_title);
        String message = AppContext.get().getString(R.string.error_selection_message);
        Context context = owner.fragment.requireActivity();
        String closeString = AppContext.get().getString(R.string.ok);
        co0 dialog = new co0(context, ThemeHelper.dialogTheme());
        dialog.s(title);
        dialog.m(message);
        dialog.p(closeString, new CancelClickListener(5));
        AlertDialog alertDialog = dialog.l();
        // getWindow can return null, hence the check before making the window background
        // transparent.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
        // Called after show(), once the dialog's views have been created.
        DialogHelper.applyStyle(alertDialog);
    }

}
