/*
 * Empties event_table with one SQL statement through the database it is given; other tables keep
 * their rows.
 */
package eventstore;

import com.valtedor.news.data_layer.repository.AppRoomDatabase;

/** Deletes the stored events. */
public final class EventsCleaner {

    public final AppRoomDatabase database;

    public EventsCleaner(AppRoomDatabase database) {
        this.database = database;
    }

    public final void clean() {
        database.write("DELETE FROM event_table");
    }
}
