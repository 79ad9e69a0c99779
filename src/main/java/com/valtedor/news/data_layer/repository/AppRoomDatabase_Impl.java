/*
 * Implements AppRoomDatabase's storage: defines the create statements, hands Room an open helper
 * whose delegate builds or drops all seven tables, and tracks those tables for invalidation. The
 * migrations in AppRoomDatabase reuse some of these statements, so changing a column here also
 * changes what an upgrade creates. clearAllTables empties every table in one transaction, then
 * checkpoints the log and compacts the file.
 */
package com.valtedor.news.data_layer.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** The database implementation that Room.databaseBuilder instantiates: the schema of version 5. */
public final class AppRoomDatabase_Impl extends AppRoomDatabase {

    /**
     * dropAllTables, clearAllTables and the invalidation tracker all walk this list, so a table
     * missing from it is neither dropped, cleared nor observed.
     */
    static final String[] TABLES = {"source_table", "main_menu_item_table", "category_table", "headlines_table", "publisher_table", "event_table", "weather_table"};
    static final String SOURCE_TABLE = "CREATE TABLE IF NOT EXISTS source_table (local_source_id TEXT NOT NULL PRIMARY KEY, name TEXT, url TEXT, countryId TEXT, featured INTEGER NOT NULL)";
    static final String MENU_TABLE = "CREATE TABLE IF NOT EXISTS main_menu_item_table (main_menu_item_id TEXT NOT NULL PRIMARY KEY, sortId INTEGER NOT NULL, linkType INTEGER NOT NULL, link TEXT, isVisible INTEGER NOT NULL)";
    /**
     * countryId matches the column the 4 to 5 migration adds.
     */
    static final String CATEGORY_TABLE = "CREATE TABLE IF NOT EXISTS category_table (category_id TEXT NOT NULL PRIMARY KEY, name TEXT, sourceId TEXT, sourceName TEXT, sourceLocal INTEGER NOT NULL, contentType TEXT, url TEXT, featuredLocal INTEGER NOT NULL, featuredInternational INTEGER NOT NULL, countryId TEXT)";
    static final String HEADLINES_TABLE = "CREATE TABLE IF NOT EXISTS headlines_table (headline_id TEXT NOT NULL PRIMARY KEY, title TEXT, link TEXT, content TEXT, image TEXT, sourceId TEXT, sourceName TEXT, categoryId TEXT, categoryName TEXT, countryId TEXT, localDate INTEGER NOT NULL, isBookmarked INTEGER NOT NULL)";
    static final String PUBLISHER_TABLE = "CREATE TABLE IF NOT EXISTS publisher_table (sourceId TEXT NOT NULL PRIMARY KEY, name TEXT, website TEXT, email TEXT, phone TEXT)";
    static final String EVENT_TABLE = "CREATE TABLE IF NOT EXISTS event_table (event_id TEXT NOT NULL PRIMARY KEY, title TEXT, date INTEGER NOT NULL)";
    static final String WEATHER_TABLE = "CREATE TABLE IF NOT EXISTS weather_table (city TEXT NOT NULL PRIMARY KEY, forecast TEXT)";

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate version 5 is the schema version; the two identical strings are the identity
        // hashes Room compares with the one stored in the file, and a differing stored hash makes
        // Room refuse to open it.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Runs only when the file is new; upgrades go through the migrations.
                for (String sql : new String[]{SOURCE_TABLE, MENU_TABLE, CATEGORY_TABLE, HEADLINES_TABLE, PUBLISHER_TABLE, EVENT_TABLE, WEATHER_TABLE}) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS keeps the drop from failing on tables an older file never had, such as
                // event_table before version 4.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS " + table);
                }
            }

            // Nothing to do after creation; createAllTables has already run.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the connection in RoomDatabase and sets up change tracking on it, which
                // needs the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Always reports the schema as valid, so a file whose columns differ from these
                // statements still opens.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "news_app_db_schema_5", "news_app_db_schema_5");
        // The helper factory from the builder opens the file named in the configuration with this
        // callback.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers are notified after writes to any table in TABLES.
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Room throws if this runs on the main thread, since the deletes and VACUUM can take long.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            for (String table : TABLES) {
                // DELETE keeps each table and its schema and removes only the rows.
                db.execSQL("DELETE FROM " + table);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // In finally, so the checkpoint runs even when a delete failed; FULL copies the
            // write-ahead log back into the main file.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while a caller still holds
            // one; otherwise it shrinks the file after the deletes.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
