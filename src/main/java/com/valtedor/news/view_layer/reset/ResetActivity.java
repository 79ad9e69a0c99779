/*
 * Clears stored app data step by step while a progress view shows, then routes the user onward.
 * onStart registers the activity on the default EventBus and runs the initial cleaner, and each
 * deletion event then starts the next step. With a COMPLETE reset the events, main-menu and
 * category steps run their cleaners, while a partial reset skips them by calling the next handler
 * directly. Once headlines are deleted it opens MainActivity with a PARTIAL extra, or
 * StartActivity for COMPLETE, and finishes. The resetType field, read in onCreate, steers these
 * branches.
 */
package com.valtedor.news.view_layer.reset;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import eventstore.EventsCleaner;

import com.valtedor.news.view_layer.home.activities.MainActivity;
import com.valtedor.news.view_layer.start.StartActivity;

import consent.ConsentCallback;

import ui.CleanupTask;

import resetmodel.ResetType;
import resetmodel.ResetViewModel;

import mainmenu.MainMenuCleaner;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.lifecycle.ViewModelProvider;

import busevents.CategoriesDeletedEvent;
import busevents.EventsDeletedEvent;
import busevents.HeadlinesDeletedEvent;
import busevents.MainMenuItemsDeletedEvent;
import busevents.PublishersDeletedEvent;
import busevents.SourcesDeletedEvent;
import busevents.WeatherDeletedEvent;

import nl.sentongo.angola.R;

import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseActivity;

import weather.WeatherCleaner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class ResetActivity extends BaseActivity {

    /**
     * Null when the intent has no ResetTypeKey extra; every comparison with COMPLETE then takes
     * the partial path, and onHeadlinesDeleted treats null as PARTIAL.
     */
    public ResetType resetType;
    public LinearLayout progressBar;
    public ResetViewModel viewModel;


    /**
     * POSTING delivers each event on the thread that posted it, so these handlers may run off the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onCategoriesDeleted(final CategoriesDeletedEvent event) {
        viewModel.headlineCleaner.deleteAll();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onEventsDeleted(final EventsDeletedEvent event) {
        if (resetType == ResetType.COMPLETE) {
            EventsCleaner eventsCleaner = viewModel.eventsCleaner;
            // Each step gets a fresh single-thread executor; shutdown() right after execute()
            // still lets the queued task run, then ends the thread.
            Executor executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new CleanupTask(eventsCleaner, 19, handler));
            ((ExecutorService) executor).shutdown();
        } else {
            // On a partial reset the events cleaner is skipped and the chain moves straight to the
            // main-menu step, synchronously on this thread.
            onMainMenuItemsDeleted(new MainMenuItemsDeletedEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onHeadlinesDeleted(final HeadlinesDeletedEvent event) {
        progressBar.setVisibility(View.GONE);
        Intent intent;
        // A null reset type is treated as PARTIAL; any other value returns with the progress view
        // hidden and the activity left open.
        switch (resetType == null ? ResetType.PARTIAL : resetType) {
            case PARTIAL:
                intent = new Intent(this, MainActivity.class);
                // MainActivityErrorListener reads and removes this extra from MainActivity's
                // intent on a retry, to choose a partial refresh.
                intent.putExtra("ResetTypeKey", ResetType.PARTIAL);
                break;
            case COMPLETE:
                intent = new Intent(this, StartActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onMainMenuItemsDeleted(final MainMenuItemsDeletedEvent event) {
        if (resetType == ResetType.COMPLETE) {
            MainMenuCleaner mainMenuCleaner = viewModel.mainMenuCleaner;
            Executor executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new CleanupTask(mainMenuCleaner, 21, handler));
            ((ExecutorService) executor).shutdown();
        } else {
            onSourcesDeleted(new SourcesDeletedEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onPublishersDeleted(final PublishersDeletedEvent event) {
        // A null reset type counts as not complete here.
        boolean isCompleteReset = resetType == ResetType.COMPLETE;
        viewModel.dataResetter.reset(isCompleteReset);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);
        refreshNightMode();
        resetType = (ResetType) getIntent().getSerializableExtra("ResetTypeKey");
        progressBar = findViewById(R.id.sa_progressBar_reset);
        // The view model must exist before onStart, which reads its initial cleaner.
        viewModel = new ViewModelProvider(this).get(ResetViewModel.class);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onSourcesDeleted(final SourcesDeletedEvent event) {
        if (resetType == ResetType.COMPLETE) {
            viewModel.categoryCleaner.deleteAll();
        } else {
            onCategoriesDeleted(new CategoriesDeletedEvent());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration comes before the initial cleanup starts, so a deletion event posted early
        // is not missed; onStop unregisters, and each new onStart runs the initial cleaner again.
        EventBus.getDefault().register(this);
        ConsentCallback initialCleaner = viewModel.initialCleaner;
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new CleanupTask(initialCleaner, 18, handler));
        ((ExecutorService) executor).shutdown();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onWeatherDeleted(final WeatherDeletedEvent event) {
        WeatherCleaner weatherCleaner = viewModel.weatherCleaner;
        Executor executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new CleanupTask(weatherCleaner, 20, handler));
        ((ExecutorService) executor).shutdown();
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


}
