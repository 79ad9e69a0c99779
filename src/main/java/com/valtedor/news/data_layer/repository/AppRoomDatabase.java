/*
 * Room database for sources, menu items, categories, headlines and publishers, plus event and
 * weather tables that have no DAO here. Its four migrations take a version 1 file to version 5 one
 * step at a time. Each DAO getter builds its DAO once under the database's lock and caches it, and
 * write runs one raw statement inside a Room transaction.
 */
package com.valtedor.news.data_layer.repository;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import database.CategoryDao;
import database.HeadlineDao;
import database.MainMenuItemDao;
import database.PublisherDao;
import database.SourceDao;

/** The app's Room database (news_app_db, version 5); AppRoomDatabase_Impl creates its tables. */
public abstract class AppRoomDatabase extends RoomDatabase {

    /**
     * volatile, so a value set on one thread is seen by the others.
     */
    public static volatile AppRoomDatabase instance;

    /**
     * Room chains these in order: a version 2 file gets only 2 to 3, 3 to 4 and 4 to 5.
     */
    public static final Migration firstMigration = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL(AppRoomDatabase_Impl.PUBLISHER_TABLE);
        }
    };

    /**
     * NOT NULL needs DEFAULT 0 so existing headline rows get a value; every old headline starts
     * unbookmarked.
     */
    public static final Migration secondMigration = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE headlines_table ADD COLUMN isBookmarked INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Reuses the current create statements, whose IF NOT EXISTS makes a rerun harmless.
     */
    public static final Migration thirdMigration = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL(AppRoomDatabase_Impl.EVENT_TABLE);
            db.execSQL(AppRoomDatabase_Impl.WEATHER_TABLE);
        }
    };

    /**
     * The new column is nullable, so existing categories get a NULL countryId.
     */
    public static final Migration fourthMigration = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE category_table ADD COLUMN countryId TEXT");
        }
    };

    private CategoryDao categoryDao;
    private HeadlineDao headlineDao;
    private SourceDao sourceDao;
    private MainMenuItemDao mainMenuItemDao;
    private PublisherDao publisherDao;

    /**
     * synchronized on the database, so two threads never build two DAOs of one kind.
     */
    public final synchronized CategoryDao categoryDao() {
        if (categoryDao == null) categoryDao = new CategoryDao(this);
        return categoryDao;
    }

    public final synchronized HeadlineDao headlineDao() {
        if (headlineDao == null) headlineDao = new HeadlineDao(this);
        return headlineDao;
    }

    public final synchronized SourceDao sourceDao() {
        if (sourceDao == null) sourceDao = new SourceDao(this);
        return sourceDao;
    }

    public final synchronized MainMenuItemDao mainMenuItemDao() {
        if (mainMenuItemDao == null) mainMenuItemDao = new MainMenuItemDao(this);
        return mainMenuItemDao;
    }

    public final synchronized PublisherDao publisherDao() {
        if (publisherDao == null) publisherDao = new PublisherDao(this);
        return publisherDao;
    }

    /** Runs one statement with its arguments in a transaction. */
    public final void write(String sql, Object... args) {
        // execSQL binds args to the ? placeholders in order; runInTransaction commits only if the
        // statement does not throw.
        runInTransaction(() -> getOpenHelper().getWritableDatabase().execSQL(sql, args));
    }
}
