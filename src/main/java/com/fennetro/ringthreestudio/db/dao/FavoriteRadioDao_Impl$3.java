package com.fennetro.ringthreestudio.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FavoriteRadioDao_Impl$3 extends SharedSQLiteStatement {
        public FavoriteRadioDao_Impl$3(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // Deletes by video_id. Rows whose video_id is NULL never match.
        return "delete from Favorite_Radio where video_id = ?";
    }
}
