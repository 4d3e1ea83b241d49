/*
 * Defines the app's Room database over six entity tables, hands out one DAO per table, and keeps a
 * single process-wide instance that is built lazily under a lock. The first call to getInstance
 * opens or creates the file betamusic-db, and when the file is created a callback seeds one folder
 * row before any DAO runs. Version changes have no migrations, so Room drops and rebuilds the
 * tables on upgrade and the stored rows are lost.
 */
package com.fennetro.ringthreestudio.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fennetro.ringthreestudio.bean.FavoriteRadioBean
import com.fennetro.ringthreestudio.bean.FavoriteSingerBean
import com.fennetro.ringthreestudio.bean.PlayHistory.PlayHisBean
import com.fennetro.ringthreestudio.bean.SearchHisBean
import com.fennetro.ringthreestudio.bean.folder.FolderBean
import com.fennetro.ringthreestudio.bean.folder.FolderItemBean
import com.fennetro.ringthreestudio.db.dao.FavoriteRadioDao
import com.fennetro.ringthreestudio.db.dao.FavoriteSingerDao
import com.fennetro.ringthreestudio.db.dao.FolderDao
import com.fennetro.ringthreestudio.db.dao.FolderItemDao
import com.fennetro.ringthreestudio.db.dao.PlayHistoryDao
import com.fennetro.ringthreestudio.db.dao.SearchDao

@Database(
    entities = arrayOf(
        SearchHisBean::class,
        PlayHisBean::class,
        FavoriteRadioBean::class,
        FavoriteSingerBean::class,
        FolderBean ::class,
        FolderItemBean::class
    ),
    version =100,exportSchema = false)
abstract class AppDatabase: RoomDatabase() {
    abstract fun SearchDao(): SearchDao
    abstract fun PlayHisDao(): PlayHistoryDao
    abstract fun FavRadioDao(): FavoriteRadioDao
    abstract fun FavSingerDao(): FavoriteSingerDao
    abstract fun FolderDao(): FolderDao
    abstract fun FolderItemDao(): FolderItemDao

    companion object {
        /**
         * Volatile makes a fully built instance written by one thread visible to other threads
         * that read it outside the lock.
         */
        @Volatile
        private var instance: AppDatabase? = null
        /**
         * Uses double-checked locking: the first null test skips the lock once the database is
         * built, and the second stops two threads that both saw null from building two databases.
         */
        fun getInstance(context: Context): AppDatabase {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = Room.databaseBuilder<AppDatabase>(
                                context,
                                AppDatabase::class.java, "betamusic-db")
                                .addCallback(object : Callback() {
                                    // Room calls this after creating all tables in a newly created
                                    // file, so the seed row exists before the first query.
                                    override fun onCreate(db: SupportSQLiteDatabase) {
                                        // The Favourites folder is the first folder (id 1); its
                                        // f_type keeps it out of getFolderList("favorite").
                                        db.execSQL(
                                            "INSERT INTO folder (f_name, f_type, views, date, play_list_id, net_type, net_type_id, net_type_category) VALUES (?, ?, '', ?, '', '', '', '')",
                                            arrayOf<Any>("Favorites ♥", "favorite", System.currentTimeMillis().toString())
                                        )
                                    }
                                })
                                .fallbackToDestructiveMigration()
                                .build()
                    }
                }
            }
            // Non-null here, because it was set either earlier or by the block above.
            return instance!!
        }
    }
}
