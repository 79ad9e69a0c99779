/*
 * Handles confirmation of a source-selection dialog on the headlines screen. With at least one
 * true selection, it saves each category's international-featured flag through a background job
 * and collects the source ids of featured categories. It then stores that list by country, or
 * under "inter" for international news, refetches headlines and passes the ids to
 * updateLocalSources. With nothing selected it shows an error dialog instead. The original dialog
 * is dismissed in both cases.
 */
package app.news.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import app.base.NewsType;
import theme.ThemeHelper;

import app.AppContext;

import headlines.AppComponents;
import headlines.FeaturedUpdateJob;
import headlines.HeadlinesFragment;
import headlines.ServerErrorDialogListener;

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

public final class LocalSelectionClickListener implements DialogInterface.OnClickListener {

    /**
     * Checkbox states, consulted only for whether any is true; the flags actually saved come from
     * categories.
     */
    public final List selections;
    public final ServerErrorDialogListener owner;
    public final List categories;

    public LocalSelectionClickListener(ArrayList selection, ServerErrorDialogListener dialog, String countryCode, ArrayList categories) {
        this.selections = selection;
        this.owner = dialog;
        this.categories = categories;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // contains(true) autoboxes to Boolean.TRUE, so the list must hold Boolean values; an empty
        // list counts as no selection.
        if (this.selections.contains(true)) {
            ArrayList featuredSources = new ArrayList();
            Iterator iterator = this.categories.iterator();
            while (iterator.hasNext()) {
                CategoryEntity category = (CategoryEntity) iterator.next();
                AppComponents appComponents = owner.fragment.viewModel;
                if (appComponents == null) {
                    appComponents = null;
                }
                String id = category.getId();
                boolean featuredInternational = category.getFeaturedInternational();
                // featuredSources is built in the same pass and from the same flag that is saved.
                // Example: three categories flagged true, false, true give the source ids of the
                // first and third.
                DatabaseExecutor.launch(DatabaseExecutor.scopeOf(appComponents), new FeaturedUpdateJob(appComponents, id, featuredInternational, null));
                if (category.getFeaturedInternational()) {
                    featuredSources.add(category.getSourceId());
                }
            }

            HeadlinesFragment headlinesFragment = owner.fragment;
            // With null newsParams, or a type other than LocalNews or InterNews, nothing is stored
            // or refetched, but updateLocalSources below still runs.
            if (headlinesFragment.newsParams != null) {
                if (headlinesFragment.newsParams.type == NewsType.LocalNews) {
                    FeaturedUpdater.updateByCountry(headlinesFragment, headlinesFragment.newsParams.countryCode, featuredSources);
                    headlinesFragment.fetchHeadlines(featuredSources);
                } else if (headlinesFragment.newsParams.type == NewsType.InterNews) {
                    FeaturedUpdater.updateByCountry(headlinesFragment, "inter", featuredSources);
                    headlinesFragment.fetchHeadlines(featuredSources);
                }
            }

            // Skipped when no category is featured, so updateLocalSources never receives an empty
            // list.
            if (!featuredSources.isEmpty()) {
                headlinesFragment.updateLocalSources(featuredSources);
            }

        } else {

            String title = AppContext.get().getString(R.string.error_selection_title);
            String message = AppContext.get().getString(R.string.error_selection_message);
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // to an activity.
            Context context = owner.fragment.requireActivity();
            String closeString = AppContext.get().getString(R.string.ok);
            co0 addfavoriteDialog = new co0(context, ThemeHelper.dialogTheme());
            addfavoriteDialog.s(title);
            addfavoriteDialog.m(message);
            addfavoriteDialog.p(closeString, new CancelClickListener(5));
            AlertDialog alertFavoriteDialog = addfavoriteDialog.l();
            // getWindow can return null, hence the check before making the window background
            // transparent.
            if (alertFavoriteDialog.getWindow() != null) {
                alertFavoriteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            alertFavoriteDialog.show();
            DialogHelper.applyStyle(alertFavoriteDialog);

        }
        // Runs in both branches; in the error case the error dialog is already showing when the
        // original one closes.
        dialog.dismiss();
    }

}
