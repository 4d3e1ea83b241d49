/*
 * Supplies the SQL for FolderDao_Impl's shared delete statement, which removes every folder row
 * whose play_list_id matches the single bound parameter.
 */
package com.fennetro.ringthreestudio.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FolderDeleteByPlayIdStatement extends SharedSQLiteStatement {
    FolderDeleteByPlayIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "delete from folder where play_list_id=?";
    }
}
