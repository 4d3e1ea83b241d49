/*
 * Builds the SQLite schema for the app's Room database and hands out its data-access objects.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and opens the six tables,
 * and the helper factory from the configuration opens the file named there. TABLES is the one list
 * of table names shared by dropping, clearing and the invalidation tracker, so a new table must be
 * added there as well as in createAllTables. Each DAO getter builds its implementation on first
 * use and returns that same instance afterwards.
 */
package com.fennetro.ringthreestudio.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fennetro.ringthreestudio.db.dao.FavoriteRadioDao;
import com.fennetro.ringthreestudio.db.dao.FavoriteRadioDao_Impl;
import com.fennetro.ringthreestudio.db.dao.FavoriteSingerDao;
import com.fennetro.ringthreestudio.db.dao.FavoriteSingerDao_Impl;
import com.fennetro.ringthreestudio.db.dao.FolderDao;
import com.fennetro.ringthreestudio.db.dao.FolderDao_Impl;
import com.fennetro.ringthreestudio.db.dao.FolderItemDao;
import com.fennetro.ringthreestudio.db.dao.FolderItemDao_Impl;
import com.fennetro.ringthreestudio.db.dao.PlayHistoryDao;
import com.fennetro.ringthreestudio.db.dao.PlayHistoryDao_Impl;
import com.fennetro.ringthreestudio.db.dao.SearchDao;
import com.fennetro.ringthreestudio.db.dao.SearchDao_Impl;

/**
 * Room implementation of AppDatabase: creates the six tables the DAO implementations read and
 * write, and hands out one instance of each DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Tables are dropped and emptied in this order. The invalidation tracker watches exactly these
     * names, so a table left out would never notify observers of its changes.
     */
    private static final String[] TABLES = {"Search_History", "Play_History", "Favorite_Radio", "Favorite_Singer", "folder", "folder_item"};

    /**
     * Volatile, so the double-checked getters below see a fully built DAO that another thread
     * created, without taking the lock.
     */
    private volatile SearchDao _searchDao;
    private volatile PlayHistoryDao _playHistoryDao;
    private volatile FavoriteRadioDao _favoriteRadioDao;
    private volatile FavoriteSingerDao _favoriteSingerDao;
    private volatile FolderDao _folderDao;
    private volatile FolderItemDao _folderItemDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 100 is the schema version; the two identity strings passed after the delegate are both
        // the fixed text for that version.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(100) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // uid is AUTOINCREMENT, so SQLite never reuses the id of a deleted row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Search_History` (`search_history` TEXT NOT NULL, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Play_History` (`video_id` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `channeltitle` TEXT NOT NULL, `duration` INTEGER NOT NULL, `view_count` TEXT NOT NULL, `type` INTEGER NOT NULL, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Unlike Play_History, every data column here may be null, and duration is stored
                // as TEXT rather than INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Favorite_Radio` (`video_id` TEXT, `title` TEXT, `thumbnail` TEXT, `channeltitle` TEXT, `duration` TEXT, `view_count` TEXT, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Favorite_Singer` (`name` TEXT, `thumbnail` TEXT, `total_plays` TEXT, `top_song` TEXT, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `folder` (`f_name` TEXT NOT NULL, `f_type` TEXT NOT NULL, `thumbnail` TEXT, `t_type` INTEGER, `t_path` TEXT, `count_local` TEXT, `count_net` TEXT, `views` TEXT NOT NULL, `date` TEXT NOT NULL, `play_list_id` TEXT NOT NULL, `net_type` TEXT NOT NULL, `net_type_id` TEXT NOT NULL, `net_type_category` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // The composite key (folder_id, mVideoId) lets one video sit in many folders but
                // only once per folder. A second row with the same pair hits the primary-key
                // constraint.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `folder_item` (`title` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `mData` TEXT NOT NULL, `type` TEXT NOT NULL, `type_id` TEXT NOT NULL, `type_category` TEXT NOT NULL, `mViewCount` TEXT NOT NULL, `mChannelTitle` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `folder_id` INTEGER NOT NULL, `mVideoId` TEXT NOT NULL, `duration` INTEGER NOT NULL, `mLastPlayTime` TEXT NOT NULL, `mCurrentRanks` INTEGER NOT NULL, `mPreviousRanks` INTEGER NOT NULL, `mPeriodsOnChart` TEXT NOT NULL, PRIMARY KEY(`folder_id`, `mVideoId`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops every table listed in TABLES, then tells each registered callback about
                // the destructive migration.
                for (String table : TABLES) {
                    _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored first, so the base class holds the open connection before the
                // invalidation tracker is set up on it and before the callbacks run.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Reports the schema as valid without inspecting the existing tables.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ringthreestudio-schema-100", "ringthreestudio-schema-100");
        // Places the callback above into the helper configuration, so the factory's helper drives
        // createAllTables, onCreate and onOpen on this delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes and VACUUM run synchronously.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction. Either every table is emptied or, if a delete
            // throws, the rollback leaves all of them as they were.
            super.beginTransaction();
            for (String table : TABLES) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when the transaction failed. A full WAL checkpoint writes the log back
            // into the database file before VACUUM compacts it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SearchDao SearchDao() {
        // Double-checked locking on this database object. The unlocked check skips the lock once
        // the DAO exists, and the locked check stops two threads from both building one.
        if (_searchDao == null) {
            synchronized (this) {
                if (_searchDao == null) {
                    _searchDao = new SearchDao_Impl(this);
                }
            }
        }
        return _searchDao;
    }

    @Override
    public PlayHistoryDao PlayHisDao() {
        if (_playHistoryDao == null) {
            synchronized (this) {
                if (_playHistoryDao == null) {
                    _playHistoryDao = new PlayHistoryDao_Impl(this);
                }
            }
        }
        return _playHistoryDao;
    }

    @Override
    public FavoriteRadioDao FavRadioDao() {
        if (_favoriteRadioDao == null) {
            synchronized (this) {
                if (_favoriteRadioDao == null) {
                    _favoriteRadioDao = new FavoriteRadioDao_Impl(this);
                }
            }
        }
        return _favoriteRadioDao;
    }

    @Override
    public FavoriteSingerDao FavSingerDao() {
        if (_favoriteSingerDao == null) {
            synchronized (this) {
                if (_favoriteSingerDao == null) {
                    _favoriteSingerDao = new FavoriteSingerDao_Impl(this);
                }
            }
        }
        return _favoriteSingerDao;
    }

    @Override
    public FolderDao FolderDao() {
        if (_folderDao == null) {
            synchronized (this) {
                if (_folderDao == null) {
                    _folderDao = new FolderDao_Impl(this);
                }
            }
        }
        return _folderDao;
    }

    @Override
    public FolderItemDao FolderItemDao() {
        if (_folderItemDao == null) {
            synchronized (this) {
                if (_folderItemDao == null) {
                    _folderItemDao = new FolderItemDao_Impl(this);
                }
            }
        }
        return _folderItemDao;
    }
}
