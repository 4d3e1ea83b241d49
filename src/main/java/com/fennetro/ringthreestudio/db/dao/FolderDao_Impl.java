/*
 * Implements FolderDao on a Room database. Inserts and deletes run synchronously, each in its own
 * transaction. getFavFolder reads one row and maps its cursor inline. The three list queries
 * return LiveData that re-runs a Callable whenever Room's invalidation tracker sees a change to
 * the tables they name. The insert adapter and the delete-by-playlist statement are built once in
 * the constructor and reused on every call. The public fields let the Callable classes in this
 * package reach __db.
 */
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

public final class FolderDao_Impl implements FolderDao {
    /**
     * Used by every method here, and read directly by the list callables when they run their
     * queries.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<FolderBean> __insertionAdapterOfFolderBean;
    /**
     * Shared compiled statement; each acquire must be paired with a release, or later callers
     * cannot reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteFolderByPlayID;

    public FolderDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfFolderBean = new FolderBeanInsertionAdapter(roomDatabase);
        this.__preparedStmtOfDeleteFolderByPlayID = new FolderDeleteByPlayIdStatement(roomDatabase);
    }

    @Override
    public void createFolder(final FolderBean folderBean) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The insert uses INSERT OR REPLACE, so a row that conflicts on a key is replaced.
            this.__insertionAdapterOfFolderBean.insert(folderBean);
            // Marking success before endTransaction commits the insert; if insert throws,
            // endTransaction runs without the mark and the write is rolled back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteFolderByPlayID(String playlistId) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction opens and released in finally, so it
        // returns to the shared slot even when the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteFolderByPlayID.acquire();
        // A null playlist id binds NULL, and because play_list_id=NULL is never true in SQL, that
        // call deletes no rows.
        if (playlistId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, playlistId);
        }
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteFolderByPlayID.release(statement);
        }
    }

    @Override
    public void deleteFolder(List<Integer> ids) {
        this.__db.assertNotSuspendingTransaction();
        // One placeholder is added per id, so ids [3, 7] build "IN (?,?)" with 3 bound at index 1
        // and 7 at index 2. A null list throws at size().
        StringBuilder sql = new StringBuilder();
        sql.append("DELETE FROM FOLDER WHERE ID IN (");
        StringUtil.appendPlaceholders(sql, ids.size());
        sql.append(")");
        // The statement is compiled fresh on each call because the placeholder count changes with
        // the list size.
        SupportSQLiteStatement statement = this.__db.compileStatement(sql.toString());
        int argIndex = 1;
        for (Integer id : ids) {
            // A null element binds NULL, which matches no ID under IN.
            if (id == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindLong(argIndex, id.intValue());
            }
            argIndex++;
        }
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteFolderByName(String name) {
        this.__db.assertNotSuspendingTransaction();
        // Compiled on every call, and unlike deleteFolderByPlayID the name is bound with no null
        // branch.
        SupportSQLiteStatement statement = this.__db.compileStatement("delete from folder where f_name=?");
        statement.bindString(1, name);
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public FolderBean getFavFolder() {
        FolderBean folderBean;
        // Looks up a fixed folder name rather than a parameter passed in by the caller.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from folder where f_name=?", 1);
        statement.bindString(1, "Favorites ♥");
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false);
        try {
            int indexOfFolderName = CursorUtil.getColumnIndexOrThrow(cursor, "f_name");
            int indexOfFolderType = CursorUtil.getColumnIndexOrThrow(cursor, "f_type");
            int indexOfThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int indexOfThumbnailType = CursorUtil.getColumnIndexOrThrow(cursor, "t_type");
            int indexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(cursor, "t_path");
            int indexOfCountLocal = CursorUtil.getColumnIndexOrThrow(cursor, "count_local");
            int indexOfCountNet = CursorUtil.getColumnIndexOrThrow(cursor, "count_net");
            int indexOfViews = CursorUtil.getColumnIndexOrThrow(cursor, "views");
            int indexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int indexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(cursor, "play_list_id");
            int indexOfNetType = CursorUtil.getColumnIndexOrThrow(cursor, "net_type");
            int indexOfNetTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "net_type_id");
            int indexOfNetTypeCategory = CursorUtil.getColumnIndexOrThrow(cursor, "net_type_category");
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // Only the first matching row is mapped; when no row matches, the method returns null.
            if (!cursor.moveToFirst()) {
                folderBean = null;
            } else {
                String folderName = cursor.isNull(indexOfFolderName) ? null : cursor.getString(indexOfFolderName);
                String folderType = cursor.isNull(indexOfFolderType) ? null : cursor.getString(indexOfFolderType);
                String thumbnail = cursor.isNull(indexOfThumbnail) ? null : cursor.getString(indexOfThumbnail);
                Integer thumbnailType = cursor.isNull(indexOfThumbnailType) ? null : Integer.valueOf(cursor.getInt(indexOfThumbnailType));
                String thumbnailPath = cursor.isNull(indexOfThumbnailPath) ? null : cursor.getString(indexOfThumbnailPath);
                String countLocal = cursor.isNull(indexOfCountLocal) ? null : cursor.getString(indexOfCountLocal);
                String countNet = cursor.isNull(indexOfCountNet) ? null : cursor.getString(indexOfCountNet);
                String views = cursor.isNull(indexOfViews) ? null : cursor.getString(indexOfViews);
                String date = cursor.isNull(indexOfDate) ? null : cursor.getString(indexOfDate);
                String playlistId = cursor.isNull(indexOfPlaylistId) ? null : cursor.getString(indexOfPlaylistId);
                String netType = cursor.isNull(indexOfNetType) ? null : cursor.getString(indexOfNetType);
                String netTypeId = cursor.isNull(indexOfNetTypeId) ? null : cursor.getString(indexOfNetTypeId);
                String netTypeCategory = cursor.isNull(indexOfNetTypeCategory) ? null : cursor.getString(indexOfNetTypeCategory);
                // id is read as a primitive int, with no null check.
                int id = cursor.getInt(indexOfId);
                folderBean = new FolderBean(folderName, folderType, thumbnail, thumbnailType, thumbnailPath, countLocal, countNet, views, date, playlistId, netType, netTypeId, netTypeCategory, id);
            }
            return folderBean;
        } finally {
            cursor.close();
            // Released here, unlike the list queries, because this statement is used only once.
            statement.release();
        }
    }

    @Override
    public LiveData getFolderList(String type) {
        // For each folder, thumbnail is taken from its newest folder_item by mData, and
        // count_local counts its folder_item rows. Rows whose f_type equals type are dropped, and
        // because f_type!=? is never true for NULL, rows with no f_type are dropped too.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select f.*,(select thumbnail from folder_item where folder_id=f.id order by mData desc limit 1) thumbnail,(select count(*) from folder_item where folder_id=f.id ) count_local from folder f where f_type!=? order by date", 1);
        statement.bindString(1, type);
        // Both tables are observed because the subqueries read folder_item, so adding or removing
        // an item re-runs the list.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"folder_item", "folder"}, new FolderListByTypeCallable(this, statement));
    }

    @Override
    public LiveData getFolderList() {
        // Same projection as the typed version, but with two fixed types excluded; rows with a
        // NULL f_type are also left out.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select f.*,(select thumbnail from folder_item where folder_id=f.id order by mData desc limit 1) thumbnail,(select count(*) from folder_item where folder_id=f.id ) count_local from folder f where f_type!=? and f_type!=? order by date", 2);
        statement.bindString(1, "net");
        statement.bindString(2, "pro");
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"folder_item", "folder"}, new FolderListDefaultCallable(this, statement));
    }

    @Override
    public LiveData queryFavFolder(String name) {
        // A null name binds NULL, and f_name=NULL matches nothing, so the LiveData then delivers
        // an empty list.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from folder where f_name=?", 1);
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        // Only folder is observed, since this query reads no other table.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"folder"}, new FavFolderQueryCallable(this, statement));
    }
}
