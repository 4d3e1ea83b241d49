/*
 * Writes one FolderBean into the FOLDER table for FolderDao_Impl.createFolder, which calls insert
 * inside a transaction. createQuery gives the insert SQL with fourteen placeholders, and bind
 * fills them from the bean's getters in the same column order. Positions 1 to 14 in bind must stay
 * aligned with the column list in createQuery; moving one without the other silently writes values
 * into the wrong columns.
 */
package com.fennetro.ringthreestudio.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennetro.ringthreestudio.bean.folder.FolderBean;

/**
 * Room's EntityInsertionAdapter compiles the SQL from createQuery and then calls bind for each
 * entity it inserts.
 */
class FolderBeanInsertionAdapter extends EntityInsertionAdapter<FolderBean> {
    FolderBeanInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so an unset id does not become a literal 0 key.
        // A row with the same id is replaced.
        return "INSERT OR REPLACE INTO `FOLDER` (`f_name`,`f_type`,`thumbnail`,`t_type`,`t_path`,`count_local`,`count_net`,`views`,`date`,`play_list_id`,`net_type`,`net_type_id`,`net_type_category`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }

    /**
     * Placeholder indexes are 1-based and follow the column order in createQuery. Each nullable
     * field is bound as NULL when its getter returns null, and otherwise as a string or a long.
     */
    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, FolderBean folderBean) {
        if (folderBean.getFolder_name() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, folderBean.getFolder_name());
        }
        if (folderBean.getFolder_type() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, folderBean.getFolder_type());
        }
        if (folderBean.getThumbnail() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, folderBean.getThumbnail());
        }
        // The null check comes before intValue so that a missing thumbnail type binds NULL instead
        // of failing on unboxing.
        if (folderBean.getThumbnail_type() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindLong(4, folderBean.getThumbnail_type().intValue());
        }
        if (folderBean.getThumbnail_path() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, folderBean.getThumbnail_path());
        }
        if (folderBean.getCount_local() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, folderBean.getCount_local());
        }
        if (folderBean.getCount_net() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, folderBean.getCount_net());
        }
        if (folderBean.getViews() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, folderBean.getViews());
        }
        // getMDate feeds the `date` column at position 9, so the getter and column names differ
        // here.
        if (folderBean.getMDate() == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, folderBean.getMDate());
        }
        if (folderBean.getPlaylistId() == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, folderBean.getPlaylistId());
        }
        if (folderBean.getNet_type() == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, folderBean.getNet_type());
        }
        if (folderBean.getNet_type_id() == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, folderBean.getNet_type_id());
        }
        if (folderBean.getNet_type_category() == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, folderBean.getNet_type_category());
        }
        // Position 14 is the only one with no null branch; the getId value is bound as a long and
        // then goes through the nullif in createQuery.
        supportSQLiteStatement.bindLong(14, folderBean.getId());
    }
}
