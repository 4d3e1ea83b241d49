/*
 * Maps the rows of a bound folder-name query into a list of FolderBean objects for the LiveData
 * that FolderDao_Impl.queryFavFolder builds through Room's invalidation tracker. The tracker can
 * run call() again on the same callable whenever the folder table changes, so the bound statement
 * is kept for the life of this object and released only in finalize. Each run opens its own
 * cursor, resolves the column indexes once, maps each row in cursor order, and closes the cursor
 * before returning.
 */
package com.fennetro.ringthreestudio.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.fennetro.ringthreestudio.bean.folder.FolderBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds the list for queryFavFolder. It returns every folder whose f_name equals the bound name.
 */
class FavFolderQueryCallable implements Callable<List<FolderBean>> {
    /**
     * Supplies __db, the database the query runs against; the callable holds no other state from
     * the DAO.
     */
    private final FolderDao_Impl folderDao;
    /**
     * Bound query shared by every run of call(); it must not be released after a run because the
     * LiveData may run it again.
     */
    private final RoomSQLiteQuery statement;

    FavFolderQueryCallable(FolderDao_Impl folderDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.folderDao = folderDao;
        this.statement = roomSQLiteQuery;
    }

    /**
     * The false argument to DBUtil.query asks Room not to copy the cursor into memory, so rows are
     * read straight from the open cursor.
     */
    @Override
    public List<FolderBean> call() throws Exception {
        Cursor cursor = DBUtil.query(this.folderDao.__db, this.statement, false);
        try {
            // Indexes are looked up once, before the loop; getColumnIndexOrThrow throws if any of
            // these columns is missing from the result, so the whole call fails rather than
            // returning partly filled beans.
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
            // getCount sizes the list up front; a query with no matches returns an empty list,
            // never null.
            ArrayList<FolderBean> folders = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String folderName = cursor.isNull(indexOfFolderName) ? null : cursor.getString(indexOfFolderName);
                String folderType = cursor.isNull(indexOfFolderType) ? null : cursor.getString(indexOfFolderType);
                String thumbnail = cursor.isNull(indexOfThumbnail) ? null : cursor.getString(indexOfThumbnail);
                // The isNull check keeps a NULL t_type as a null Integer instead of letting getInt
                // turn it into a number.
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
                // Unlike the other columns, id is read as a primitive int with no null check.
                folders.add(new FolderBean(folderName, folderType, thumbnail, thumbnailType, thumbnailPath, countLocal, countNet, views, date, playlistId, netType, netTypeId, netTypeCategory, cursor.getInt(indexOfId)));
            }
            return folders;
        } finally {
            // Closing in finally frees the cursor even if mapping throws; the statement stays
            // bound for the next run.
            cursor.close();
        }
    }

    /**
     * Hands the query back to Room's pool only once the garbage collector reclaims this callable,
     * so its timing is not fixed.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }
}
