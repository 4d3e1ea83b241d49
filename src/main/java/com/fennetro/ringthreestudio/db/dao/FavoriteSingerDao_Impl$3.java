package com.fennetro.ringthreestudio.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FavoriteSingerDao_Impl$3 extends SharedSQLiteStatement {
        public FavoriteSingerDao_Impl$3(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // Deletes by name. Rows whose name is NULL never match.
        return "delete from Favorite_Singer where name = ?";
    }
}
