package com.fennetro.ringthreestudio.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennetro.ringthreestudio.bean.folder.FolderBean;

import java.util.List;

/**
 * Room implementation of FolderDao. Each write runs in its own transaction. Each read maps rows of
 * the folder table into FolderBean by column name.
 */
public final class FolderDao_Impl implements FolderDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<FolderBean> __insertionAdapterOfFolderBean;
    public final SharedSQLiteStatement __preparedStmtOfDeleteFolderByPlayID;

    public FolderDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfFolderBean = new FolderBeanInsertionAdapter(roomDatabase);
        // This delete statement is compiled once and shared. Each caller must acquire it and
        // release it afterwards so the next call can reuse it.
        this.__preparedStmtOfDeleteFolderByPlayID = new FolderDeleteByPlayIdStatement(roomDatabase);
    }

    @Override
    public void createFolder(final FolderBean folderBean) {
        // Fails fast if this thread is inside a suspending Room transaction, where a blocking call
        // here could stall it.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The insert uses INSERT OR REPLACE, so a row that conflicts on a key is replaced.
            this.__insertionAdapterOfFolderBean.insert(folderBean);
            this.__db.setTransactionSuccessful();
        } finally {
            // If the insert threw, setTransactionSuccessful was never reached, so ending the
            // transaction rolls it back.
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteFolderByPlayID(String str) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteFolderByPlayID.acquire();
        // A null id binds SQL NULL. "play_list_id = NULL" is never true, so nothing is deleted.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The shared statement is released after the transaction ends, even when the delete
            // throws.
            this.__preparedStmtOfDeleteFolderByPlayID.release(acquire);
        }
    }

    @Override
    public void deleteFolder(List<Integer> list) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder newStringBuilder = new StringBuilder();
        newStringBuilder.append("DELETE FROM FOLDER WHERE ID IN (");
        // One "?" per id, so [3, 7, 9] gives "IN (?,?,?)". SQLite accepts an empty "IN ()", which
        // matches no row.
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append(")");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(newStringBuilder.toString());
        int i = 1;
        for (Integer num : list) {
            // Bind indexes start at 1 and follow list order. A null entry binds NULL, which
            // matches no ID.
            if (num == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, num.intValue());
            }
            i++;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteFolderByName(String str) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement compileStatement = this.__db.compileStatement("delete from folder where f_name=?");
        compileStatement.bindString(1, str);
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public FolderBean getFavFolder() {
        FolderBean folderBean;
        // The favorites folder is found by its exact display name. If the stored name and this
        // literal ever differ, the lookup returns null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from folder where f_name=?", 1);
        acquire.bindString(1, "Favorites ♥");
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "f_name");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "f_type");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "t_type");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "t_path");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "count_local");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "count_net");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "views");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "play_list_id");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "net_type");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "net_type_id");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "net_type_category");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "id");
            // With no matching row the result is null. With several matches only the first row is
            // returned.
            if (!query.moveToFirst()) {
                folderBean = null;
            } else {
                String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                String string2 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                String string3 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                Integer valueOf = query.isNull(columnIndex4) ? null : Integer.valueOf(query.getInt(columnIndex4));
                String string4 = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                String string5 = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                String string6 = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                String string7 = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                String string8 = query.isNull(columnIndex9) ? null : query.getString(columnIndex9);
                String string9 = query.isNull(columnIndex10) ? null : query.getString(columnIndex10);
                String string10 = query.isNull(columnIndex11) ? null : query.getString(columnIndex11);
                String string11 = query.isNull(columnIndex12) ? null : query.getString(columnIndex12);
                String string12 = query.isNull(columnIndex13) ? null : query.getString(columnIndex13);
                // id is read as a primitive int, so a NULL would come back as 0.
                int i = query.getInt(columnIndex14);
                folderBean = new FolderBean(string, string2, string3, valueOf, string4, string5, string6, string7, string8, string9, string10, string11, string12, i);
            }
            return folderBean;
        } finally {
            query.close();
            // The pooled query is released only after the cursor is closed, on both the normal and
            // the error path.
            acquire.release();
        }
    }

    @Override
    public LiveData getFolderList(String str) {
        // thumbnail and count_local here come from subqueries on folder_item: the thumbnail of the
        // item with the largest mData, and the item count. f_type != ? also drops rows whose
        // f_type is NULL.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select f.*,(select thumbnail from folder_item where folder_id=f.id order by mData desc limit 1) thumbnail,(select count(*) from folder_item where folder_id=f.id ) count_local from folder f where f_type!=? order by date", 1);
        acquire.bindString(1, str);
        // Both tables are observed because the subqueries read folder_item. Adding or removing an
        // item therefore re-runs the query.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"folder_item", "folder"}, new FolderListByTypeCallable(this, acquire));
    }

    @Override
    public LiveData getFolderList() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select f.*,(select thumbnail from folder_item where folder_id=f.id order by mData desc limit 1) thumbnail,(select count(*) from folder_item where folder_id=f.id ) count_local from folder f where f_type!=? and f_type!=? order by date", 2);
        // Folders of type "net" and "pro" are excluded. Rows with a NULL f_type drop out as well,
        // because comparisons with NULL are never true.
        acquire.bindString(1, "net");
        acquire.bindString(2, "pro");
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"folder_item", "folder"}, new FolderListDefaultCallable(this, acquire));
    }

    @Override
    public LiveData queryfavFold(String str) {
        // Unlike getFavFolder, the caller supplies the name. Every matching folder is returned as
        // a live list.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from folder where f_name=?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"folder"}, new FavFolderQueryCallable(this, acquire));
    }
}
