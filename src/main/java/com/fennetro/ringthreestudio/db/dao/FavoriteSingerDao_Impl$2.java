package com.fennetro.ringthreestudio.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Statement that removes every row from Favorite_Singer.
 */
class FavoriteSingerDao_Impl$2 extends SharedSQLiteStatement {
        public FavoriteSingerDao_Impl$2(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Favorite_Singer";
    }
}
