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
 * Builds the list for getFolderList() with "net" and "pro" already bound. The same query is rerun
 * on each refresh.
 */
class FolderListDefaultCallable implements Callable<List<FolderBean>> {
    private final FolderDao_Impl folderDao;
    private final RoomSQLiteQuery statement;

    FolderListDefaultCallable(FolderDao_Impl folderDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.folderDao = folderDao;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public List<FolderBean> call() throws Exception {
        Cursor query = DBUtil.query(this.folderDao.__db, this.statement, false);
        try {
            // Lookup by name keeps this independent of column order. Any absent column throws
            // IllegalArgumentException.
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
            // Presized to the cursor count. No rows yields an empty list.
            ArrayList<FolderBean> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                String string2 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                String string3 = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                // t_type stays nullable as an Integer. Every other column except id is read as a
                // string or null.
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
                // A NULL id would be read as 0 by getInt.
                arrayList.add(new FolderBean(string, string2, string3, valueOf, string4, string5, string6, string7, string8, string9, string10, string11, string12, query.getInt(columnIndex14)));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override
    public void finalize() {
        // Every refresh reuses the query, so it is released here only when the object is
        // finalized.
        this.statement.release();
    }
}
