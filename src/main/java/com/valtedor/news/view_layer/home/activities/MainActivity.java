/*
 * Runs the home screen: it lists a menu section and a sources section, fills them from view-model
 * LiveData, and refreshes content on every start. A notification Intent can route straight to a
 * menu page, a source lookup or an update notice, and every 30th counted creation can offer a
 * review dialog. Section edit clicks arrive over EventBus and open multi-choice dialogs whose OK
 * listeners report back through the error-listener callbacks. When stored defaults no longer
 * match, or a reset result comes back, control passes to ResetActivity and this activity finishes.
 */
package com.valtedor.news.view_layer.home.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.SectionAdapter;

import app.AppContext;

import app.base.BaseActivity;
import helpers.DialogHelper;
import app.news.dialog.DialogShower;

import java.util.Arrays;
import java.util.Collections;
import kotlin.collections.CollectionsKt;

import com.google.android.gms.internal.ads.co0;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valtedor.news.data_layer.api.NewsRepository;
import com.valtedor.news.view_layer.reset.ResetActivity;


import compare.Equality;


import database.MainMenuItemDao;
import database.SourceDao;
import database.SourceQueryCallable;

import db.AppHelpers;

import database.DbQuery;

import dialog.DialogContent;

import app.news.dialog.ActionClickListener;
import app.news.dialog.CancelClickListener;
import app.news.dialog.MultiChoiceListener;

import entities.MainMenuItem;
import entities.Source;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.HomeItemClickEvent;
import events.MainMenuItemClickEvent;
import events.SourceClickEvent;

import app.albetro.MainActivityErrorListener;
import app.dialog.ClickDispatcher;
import home.MainActivityObserver;
import home.MainActivityRunnable;
import home.MainActivityTask;
import home.MainViewModel;
import home.ResetSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import listeners.DialogClickListener;

import newsapp.helper.NewsAppHelper;

import nl.sentongo.angola.R;

import org.greenrobot.eventbus.ThreadMode;

import prefs.Preferences;

import resetmodel.ResetType;


import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import sections.MenuItemPage;
import sections.SectionItem;

import theme.ThemeHelper;

public final class MainActivity extends BaseActivity {

    public static final int INITIAL_STATE = 0;

    /**
     * Built in onCreate with two headed sections whose item lists start empty; the view-model
     * observers supply the contents later.
     */
    public SectionAdapter sectionAdapter;

    public RecyclerView sectionRecyclerView;

    public MainViewModel viewModel;

    /**
     * Made visible at the start of every refreshContent call.
     */
    public LinearLayout progressBarLayout;

    /**
     * Both handlers are created in onCreate on the main looper, so the tasks they post run on the
     * UI thread.
     */
    public Handler startupHandler;

    public Handler refreshHandler;

    public final long refreshIntervalMillis;

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    public final long dayIntervalMillis;

    /**
     * Three separate listeners all bound to this activity: this one goes to the sources edit
     * dialog's OK action, menuEditCallback to the menu dialog's OK action, and
     * initializationCallback is handed to the view model in refreshContent.
     */
    public final MainActivityErrorListener sourcesEditCallback;

    public final MainActivityErrorListener menuEditCallback;

    public final MainActivityErrorListener initializationCallback;

    /**
     * Posted on refreshHandler in onCreate and removed from it again in onDestroy; startupTask is
     * posted once on startupHandler.
     */
    public final MainActivityTask refreshTask;

    public final MainActivityTask startupTask;

    /**
     * All final fields are set here, so the listeners and tasks exist before onCreate posts or
     * hands them out.
     */
    public MainActivity() {

        this.refreshIntervalMillis = 600_000L; // 600 seconds
        this.dayIntervalMillis = 86_400_000L; // 1440 minutes

        this.sourcesEditCallback =
                new MainActivityErrorListener(
                        this);


        this.menuEditCallback =
                new MainActivityErrorListener(
                        this);


        this.initializationCallback =
                new MainActivityErrorListener(
                        this);


        this.refreshTask = new MainActivityTask(this, 1);

        this.startupTask = new MainActivityTask(this, 0);
    }

    /**
     * Acts only on request code 2020 with a ResetSource extra: ordinal 0 maps to a PARTIAL reset
     * and ordinal 1 to a COMPLETE one. Any other ordinal leaves the reset Intent without a type,
     * so nothing is started.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2020
                && data != null && data.getSerializableExtra("MainActivityResetSourceKey") != null) {

            ResetSource source =
                    (ResetSource) data.getSerializableExtra(
                            "MainActivityResetSourceKey");

            // The extra is cleared from the result Intent once read, so later code reading the
            // same Intent no longer sees it.
            data.removeExtra("MainActivityResetSourceKey");
            Intent resetActivityIntent = new Intent(
                    this, ResetActivity.class);

            switch (source.ordinal()) {
                case 0:
                    resetActivityIntent.putExtra(
                            "ResetTypeKey", ResetType.PARTIAL);

                    break;
                case 1:
                    resetActivityIntent.putExtra(
                            "ResetTypeKey", ResetType.COMPLETE);

                    break;
            }
            // This check guards the switch's fall-through case: ResetActivity is started, and this
            // activity finished, only when a reset type was actually set.
            if (resetActivityIntent.getSerializableExtra("ResetTypeKey") != null) {

                super.startActivity(resetActivityIntent);
                super.finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_main);
        super.refreshNightMode();

        this.sectionRecyclerView = super.findViewById(R.id.rv_main);
        // Header order fixes the section positions, menu first and sources second, which lines up
        // with the 0 = MENU and 1 = SOURCES branches in onHomeItemClicked.
        String[] mainHeaderTitles = {super.getString(R.string.menu), super.getString(R.string.sources)};
        List<String> titleStringList = new ArrayList<>(
                Arrays.asList(mainHeaderTitles));

        List<SectionItem> sectionItemAdapterList = new ArrayList<>();
        for (String headerTitle : titleStringList) {

            SectionItem sectionItemAdapter = new SectionItem(
                    headerTitle, Collections.emptyList(), Collections.emptyList());


            sectionItemAdapterList.add(sectionItemAdapter);
        }
        this.sectionAdapter = new SectionAdapter(sectionItemAdapterList, this);

        RecyclerView sectionRecyclerView = this.sectionRecyclerView;
        sectionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sectionRecyclerView.setAdapter(this.sectionAdapter);

        // ViewModelProvider scopes the view model to this activity, so it outlives configuration
        // changes and its LiveData keeps its current values.
        this.viewModel = (MainViewModel)
                new ViewModelProvider(
                        this).get(MainViewModel.class);


        // Observers 0 and 1 are tied to this activity's lifecycle, so they receive updates only
        // while it is started.
        this.viewModel.menuRepository.menuItems
                .observe(this, new MainActivityObserver(this, 0));


        this.viewModel.sourceRepository.sources
                .observe(this, new MainActivityObserver(this, 1));

        this.progressBarLayout = super.findViewById(R.id.sa_progressBar_initialization);
        Intent receivedIntent = super.getIntent();

        // The block runs when no initialization is needed, or when a notification target is
        // present even on a first run. The inner check additionally requires a non-empty
        // destination, so a category without a name does nothing.
        if (!this.viewModel.needsInitialization()
                || (receivedIntent.getStringExtra("NotificationIntentKey") != null
                && receivedIntent.getStringExtra("NotificationIntentKey").length() != 0)) {

            String itemCategoryId = receivedIntent.getStringExtra("NotificationIntentKey");

            String itemName = receivedIntent.getStringExtra("NotificationIntentDestinationKey");
            if (itemCategoryId != null && itemCategoryId.length() != 0 && itemName != null && itemName.length() != 0) {

                // Both sides are lower-cased with Locale.ENGLISH, so "MENU", "Menu" and "menu" all
                // match, and device locales with their own case rules cannot change the result.
                String categoryLowercase = itemCategoryId.toLowerCase(Locale.ENGLISH);

                if (Equality.isEqual(categoryLowercase, "Menu".toLowerCase(Locale.ENGLISH))) {

                    String nameLowercase = itemName.toLowerCase(Locale.ENGLISH);
                    // Only the listed names are accepted, lower-cased; any other value falls back
                    // to "local". For example, "Sports" becomes "sports" and "weather" becomes
                    // "local".
                    String menuItemId =
                            Equality.isEqual(nameLowercase, "local".toLowerCase(Locale.ENGLISH))
                                    || Equality.isEqual(nameLowercase, "sports".toLowerCase(Locale.ENGLISH))
                                    || Equality.isEqual(nameLowercase, "enter".toLowerCase(Locale.ENGLISH))
                                    || Equality.isEqual(nameLowercase, "life-fash".toLowerCase(Locale.ENGLISH))
                                    || Equality.isEqual(nameLowercase, "inter".toLowerCase(Locale.ENGLISH))
                                    || Equality.isEqual(nameLowercase, "business".toLowerCase(Locale.ENGLISH))
                                    || Equality.isEqual(nameLowercase, "crazy".toLowerCase(Locale.ENGLISH))
                                    || Equality.isEqual(nameLowercase, "tech".toLowerCase(Locale.ENGLISH))
                                    || Equality.isEqual(nameLowercase, "health".toLowerCase(Locale.ENGLISH))
                                    || Equality.isEqual(nameLowercase, "science".toLowerCase(Locale.ENGLISH))
                                    || Equality.isEqual(nameLowercase, "nature-envi".toLowerCase(Locale.ENGLISH))
                                    || Equality.isEqual(nameLowercase, "diverse".toLowerCase(Locale.ENGLISH))
                                    || Equality.isEqual(nameLowercase, "politics".toLowerCase(Locale.ENGLISH))
                                    ? itemName.toLowerCase(Locale.ENGLISH)
                                    : "local";
                    // The menu item is built directly from the id rather than read from the
                    // database, with the same id passed in both string positions.
                    MainMenuItem menuItem =
                            new MainMenuItem(
                                    menuItemId, 0, 0, menuItemId, false, 16, null);
                    AppHelpers.openMenuItem(
                            this, new MenuItemPage(menuItem));
                } else if (Equality.isEqual(categoryLowercase, "Source".toLowerCase(Locale.ENGLISH))) {
                    // For a source target, the row with a matching local_source_id is loaded as
                    // LiveData, and observer 2 receives the result.
                    MainViewModel currentViewModel = this.viewModel;

                    SourceDao sourceViewModel =
                            (SourceDao) currentViewModel.sourceRepository.sourceDao;


                    // The single "?" placeholder is bound at index 1, since Room's bind indices
                    // start at 1, and the second argument declares one argument.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from source_table WHERE local_source_id=?", 1);
                    query.bindString(1, itemName);


                    ((RoomDatabase) sourceViewModel.sourceDatabase).getInvalidationTracker()
                            .createLiveData(new String[]{"source_table"}, new SourceQueryCallable(sourceViewModel, query, 0))
                            .observe(this, new MainActivityObserver(this, 2));
                } else if (Equality.isEqual(categoryLowercase, "Update".toLowerCase(Locale.ENGLISH))) {
                    // An update notification shows a one-button dialog built from string
                    // resources, with a DialogClickListener holding the same DialogContent.
                    String title = super.getString(R.string.update_title);
                    String message = super.getString(R.string.update_message);
                    String positive = super.getString(R.string.ok);

                    DialogContent updateDialog = new DialogContent();
                    updateDialog.context = this;
                    updateDialog.title = title;
                    updateDialog.message = message;
                    updateDialog.buttonText = positive;
                    int themeId = ThemeHelper.getDialogTheme();
                    co0 updateDialogBuilder = new co0(this, themeId);
                    updateDialogBuilder.s((String) updateDialog.title);
                    updateDialogBuilder.m((String) updateDialog.message);
                    updateDialogBuilder.p((String) updateDialog.buttonText, new DialogClickListener(2, updateDialog));
                    AlertDialog updateAlert = updateDialogBuilder.l();
                    // The window is null-checked before its background is made transparent;
                    // styleDialog is called only after show.
                    Window updateWindow = updateAlert.getWindow();
                    if (updateWindow != null) {

                        updateWindow.setBackgroundDrawable(
                                new ColorDrawable(Color.TRANSPARENT));
                    }
                    updateAlert.show();
                    DialogHelper.styleDialog(updateAlert);
                }
                // Both notification extras are removed after any category, including an
                // unrecognised one, so code reading this Intent later sees no notification target.
                receivedIntent.removeExtra("NotificationIntentKey");
                receivedIntent.removeExtra("NotificationIntentDestinationKey");
            }
        }
        // post only enqueues the tasks, so both run after onCreate returns, refreshTask ahead of
        // startupTask in queue order.
        Looper mainLooper = Looper.getMainLooper();
        this.refreshHandler = new Handler(mainLooper);
        this.refreshHandler.post(
                this.refreshTask);

        Looper mainLooperAgain = Looper.getMainLooper();
        this.startupHandler = new Handler(mainLooperAgain);
        this.startupHandler.post(
                this.startupTask);

        // Once app_review_done is true, the dialog is never offered, but the counter below still
        // increases.
        if (!Preferences.shared
                .getBoolean("app_review_done", false)) {

            // The review dialog is offered on every 30th counted start of this screen.
            int count =
                    Preferences.shared
                            .getInt("review_delay_count", 0);

            // The count is read before this start's increment. Starts 1 to 30 read 0 to 29, so
            // start 31 reads 30 and shows the dialog, then start 61, and so on; the count > 0 test
            // excludes a stored 0.
            if (count > 0 && count % 30 == 0) {
                DialogHelper adUtils =
                        DialogShower.helper;

                co0 reviewDialogBuilder =
                        new co0(
                                this);



                // The layout is inflated with the application context and no parent, then attached
                // to the builder before the dialog is built.
                View reviewDialogLayout = LayoutInflater.from(
                        AppContext.get()).inflate(
                        R.layout.dialog_review_options, null);


                reviewDialogBuilder.z.view = reviewDialogLayout;
                AlertDialog reviewDialog =
                        reviewDialogBuilder.l();


                ((CardView) reviewDialogLayout.findViewById(R.id.cv_review_yes))
                        .setOnClickListener(new ClickDispatcher(this, 0, reviewDialog));


                ((CardView) reviewDialogLayout.findViewById(R.id.cv_review_no))
                        .setOnClickListener(new com.google.android.material.datepicker.l_2(4, reviewDialog));


                Window dialogWindow = reviewDialog.getWindow();
                if (dialogWindow != null) {

                    dialogWindow.setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                }
                reviewDialog.show();
                // The shown dialog is passed to the shared DialogShower helper.
                adUtils.add(reviewDialog);
            }
        }
        // The counter increases on every onCreate, whether or not a dialog was shown; apply writes
        // asynchronously, but the in-memory preferences see the new value at once.
        SharedPreferences.Editor sharedPreferenceEditor =
                Preferences.shared.edit();
        sharedPreferenceEditor.putInt("review_delay_count",
                Preferences.shared.getInt("review_delay_count", 0) + 1);
        sharedPreferenceEditor.apply();
    }

    @Override
    public final void onDestroy() {

        this.refreshHandler.removeCallbacks(
                this.refreshTask);

        super.onDestroy();
    }

    /**
     * POSTING delivers on the thread that posted the event. The section ordinal picks the dialog:
     * 0 edits the menu items' visibility and 1 edits the sources' featured flags.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onHomeItemClicked(
            HomeItemClickEvent homeItemClickEvent) {

        int ordinal = homeItemClickEvent.section.ordinal();
        if (ordinal == 0) {

            String eventName = DialogHelper.toEventName("HomeEditClicked-".concat("MENU"));
            FirebaseAnalytics analytics = this.analytics;
            analytics.a(null, eventName);

            DialogHelper channelEditDialog = DialogShower.helper;


            MainViewModel currentViewModel = this.viewModel;

            MainMenuItemDao mainMenuViewModel =
                    (MainMenuItemDao) currentViewModel.menuRepository.menuDao;

            // The query runs synchronously on the delivering thread, and
            // assertNotSuspendingTransaction is called on the database before it runs.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from main_menu_item_table", 0);
            RoomDatabase roomDatabase = mainMenuViewModel.menuDatabase;
            roomDatabase.assertNotSuspendingTransaction();
            Cursor cursor = DbQuery.query(roomDatabase, query);
            ArrayList menuItems;
            try {
                // Columns are looked up by name. The id and link columns may be null, and
                // isVisible is stored as an int in which any non-zero value means true.
                int idColumn = AppHelpers.columnIndex(cursor, "main_menu_item_id");
                int sortIdColumn = AppHelpers.columnIndex(cursor, "sortId");
                int linkTypeColumn = AppHelpers.columnIndex(cursor, "linkType");
                int linkColumn = AppHelpers.columnIndex(cursor, "link");
                int isVisibleColumn = AppHelpers.columnIndex(cursor, "isVisible");
                menuItems = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
                    int sortId = cursor.getInt(sortIdColumn);
                    int linkType = cursor.getInt(linkTypeColumn);
                    String link = cursor.isNull(linkColumn) ? null : cursor.getString(linkColumn);
                    boolean isVisible = cursor.getInt(isVisibleColumn) != 0;
                    menuItems.add(new MainMenuItem(id, sortId, linkType, link, isVisible));
                }
            } finally {
                // The cursor is closed and the query released even if reading a row throws.
                cursor.close();
                query.release();
            }

            MainActivityErrorListener menuCallback = this.menuEditCallback;
            // Titles and visibilities are parallel lists in menuItems order. MultiChoiceListener
            // gets both lists, so dialog row i toggles the visibility of menu item i.
            ArrayList titles = new ArrayList<>();
            ArrayList visibilities = new ArrayList<>();
            for (MainMenuItem menuItem : (ArrayList<MainMenuItem>) menuItems) {
                // Labels come from NewsAppHelper.getCategoryLabel using each item's id.
                titles.add(NewsAppHelper.getCategoryLabel(this, menuItem.getId()));
                visibilities.add(Boolean.valueOf(menuItem.isVisible()));
            }
            try {
                co0 dialogBuilder = new co0(this, ThemeHelper.getDialogTheme());
                dialogBuilder.s(AppContext.get().getString(R.string.edit_title));
                dialogBuilder.n((CharSequence[]) titles.toArray(new String[0]), CollectionsKt.toBooleanArray(visibilities),
                        new MultiChoiceListener(visibilities, menuItems, 1));
                dialogBuilder.p(AppContext.get().getString(R.string.ok), new ActionClickListener(menuCallback, 1, menuItems));
                dialogBuilder.o(AppContext.get().getString(R.string.cancel), new CancelClickListener(1));
                AlertDialog editDialog = dialogBuilder.l();
                Window dialogWindow = editDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                editDialog.show();
                channelEditDialog.attach(editDialog);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                throw e;
            }
        } else if (ordinal == 1) {

            String eventName = DialogHelper.toEventName("HomeEditClicked-".concat("SOURCES"));
            FirebaseAnalytics analytics = this.analytics;
            analytics.a(null, eventName);

            DialogHelper sourcesEditDialog = DialogShower.helper;


            MainViewModel currentViewModel = this.viewModel;

            // Sources come from the repository's getAllSources. Names and featured flags are
            // collected in list order, so dialog row i maps to source i, the same way the menu
            // branch maps items.
            List sourceList = currentViewModel.sourceRepository.getAllSources();

            MainActivityErrorListener sourcesCallback = this.sourcesEditCallback;
            ArrayList names = new ArrayList<>();
            ArrayList featuredFlags = new ArrayList<>();
            for (Source source : (ArrayList<Source>) sourceList) {
                names.add(source.getName());
                featuredFlags.add(Boolean.valueOf(source.getFeatured()));
            }
            try {
                co0 dialogBuilder = new co0(this, ThemeHelper.getDialogTheme());
                dialogBuilder.s(AppContext.get().getString(R.string.edit_title));
                dialogBuilder.n((CharSequence[]) names.toArray(new String[0]), CollectionsKt.toBooleanArray(featuredFlags),
                        new MultiChoiceListener(featuredFlags, (ArrayList) sourceList, 0));
                // The OK listener gets sourcesEditCallback, the selection type 0 and the same list
                // whose flags the multi-choice listener toggles.
                dialogBuilder.p(AppContext.get().getString(R.string.ok), new ActionClickListener(sourcesCallback, 0, sourceList));
                dialogBuilder.o(AppContext.get().getString(R.string.cancel), new CancelClickListener(0));
                AlertDialog editDialog = dialogBuilder.l();
                Window dialogWindow = editDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                editDialog.show();
                sourcesEditDialog.attach(editDialog);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onMainMenuItemClicked(
            MainMenuItemClickEvent mainMenuItemClickEvent) {

        // Opens the page for the event's menu item via AppHelpers.openMenuItem.
        AppHelpers.openMenuItem(
                this, new MenuItemPage(mainMenuItemClickEvent.menuItem));
    }

    @Override
    public final void onPause() {

        super.onPause();
        // Both source fetches on the shared NewsRepository instance are cancelled whenever the
        // activity pauses, including one started by refreshContent in onStart.
        NewsRepository apiClient =
                NewsRepository.INSTANCE;


        apiClient.cancelFetchSources();
        apiClient.cancelFetchSourcesNonAdSense();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onSourceClicked(
            SourceClickEvent sourceClickEvent) {

        // Opens the clicked source via AppHelpers.openSource.
        AppHelpers.openSource(
                this, sourceClickEvent.source);
    }

    @Override
    public final void onStart() {

        super.onStart();
        // Registration here is paired with unregistration in onStop, so the click handlers receive
        // events only while the activity is started.
        EventBus.getDefault()
                .register(this);

        Intent receivedIntent = super.getIntent();
        // Only a PARTIAL reset type yields true; COMPLETE or no extra gives a normal refresh. The
        // extra is removed afterwards, so a later onStart on the same Intent refreshes normally.
        this.refreshContent(
                receivedIntent.getSerializableExtra("ResetTypeKey") != null
                        && receivedIntent.getSerializableExtra("ResetTypeKey") == ResetType.PARTIAL

        );
        receivedIntent.removeExtra("ResetTypeKey");
    }

    /**
     * Shows the progress layout and installs initializationCallback on the view model, then takes
     * one of two paths. When initialized and not resetting, it compares the stored default menu
     * count with the view model's; otherwise it starts a source fetch.
     */
    public final void refreshContent(boolean isResetRequired) {

        this.progressBarLayout.setVisibility(View.VISIBLE);
        MainViewModel currentViewModel = this.viewModel;

        currentViewModel.callback = this.initializationCallback;

        if (isResetRequired) {


            // The current sources are copied into previousSources before the fetch, so the view
            // model keeps the pre-reset list.
            currentViewModel.previousSources.addAll(currentViewModel.sourceRepository.getAllSources());
        }

        if (!currentViewModel.needsInitialization() && !isResetRequired) {
            int originalMenuItemCount = Preferences.shared
                    .getInt("main_menu_default_item_count", 0);


            // The callback was constructed with this activity, so activityContext is this same
            // instance.
            MainActivity activityContext = this.initializationCallback.activity;

            // Equal counts run runnable 2 on the UI thread. A mismatch, for example a stored 12
            // against 13, triggers a PARTIAL reset and finishes this activity.
            if (originalMenuItemCount == currentViewModel.defaultMenuItemCount) {


                Runnable notifyRunnable = new MainActivityRunnable(activityContext, 2);
                activityContext.runOnUiThread(notifyRunnable);
            } else {
                Intent resetIntent = new Intent(
                        AppContext.get(), ResetActivity.class);

                resetIntent.putExtra("ResetTypeKey", ResetType.PARTIAL);
                activityContext.startActivity(resetIntent);
                activityContext.finish();
            }
        } else {
            NewsRepository apiClient =
                    NewsRepository.INSTANCE;


            // The fetch reports through the view model's fetchSourcesCallback; onPause cancels it
            // if the activity pauses first.
            apiClient.fetchSources(currentViewModel.fetchSourcesCallback);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onStop() {

        // The activity is unregistered before super.onStop, mirroring the registration after
        // super.onStart.
        EventBus.getDefault()
                .unregister(this);


        super.onStop();
    }
}
