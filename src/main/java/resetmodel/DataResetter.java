/*
 * Runs a reset on a single-use background thread and reports its end on the main thread through
 * the default EventBus. A complete reset first deletes the sources and clears the
 * database_initialized flag. Both kinds then post a WeatherDeletedEvent, so subscribers hear of it
 * only after any deletion has run.
 */
package resetmodel;

import android.os.Handler;
import android.os.Looper;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import busevents.WeatherDeletedEvent;
import prefs.PrefsHelper;

/** A complete reset deletes the sources and marks the data as not loaded; a partial one keeps them. */
public final class DataResetter {

    public final AppRoomDatabase database;

    public DataResetter(AppRoomDatabase database) {
        this.database = database;
    }

    public final void reset(boolean complete) {
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            if (complete) {
                database.sourceDao().deleteAll();
                // commit writes synchronously, so the flag is already cleared when the event is
                // posted.
                PrefsHelper.prefs.edit().putBoolean("database_initialized", false).commit();
            }
            handler.post(() -> EventBus.getDefault().post(new WeatherDeletedEvent()));
        });
        executor.shutdown();
    }
}
