package com.fennetro.ringthreestudio.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Statement that removes every row from Favorite_Radio.
 */
class FavoriteRadioDao_Impl$2 extends SharedSQLiteStatement {
        public FavoriteRadioDao_Impl$2(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Favorite_Radio";
    }
}
