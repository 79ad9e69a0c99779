/*
 * Empties weather_table with one DELETE through the given database; CleanupTask kind 20 runs it
 * off the main thread.
 */
package weather;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

/** Deletes the stored weather. */
public final class WeatherCleaner {

    public final AppRoomDatabase database;

    public WeatherCleaner(AppRoomDatabase database) {
        this.database = database;
    }

    public final void clean() {
        database.write("DELETE FROM weather_table");
    }
}
