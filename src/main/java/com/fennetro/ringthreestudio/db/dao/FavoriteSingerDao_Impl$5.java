package com.fennetro.ringthreestudio.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.fennetro.ringthreestudio.bean.FavoriteSingerBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Looks up singers by name and reruns on every change to Favorite_Singer. It returns every
 * matching row, which is an empty list when none match.
 */
class FavoriteSingerDao_Impl$5 implements Callable {
    public final RoomSQLiteQuery statement;
    public final FavoriteSingerDao_Impl dao;

    public FavoriteSingerDao_Impl$5(final FavoriteSingerDao_Impl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // Column positions are resolved once per run. A missing column throws here.
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            int _cursorIndexOfTotalPlays = CursorUtil.getColumnIndexOrThrow(_cursor, "total_plays");
            int _cursorIndexOfTopSong = CursorUtil.getColumnIndexOrThrow(_cursor, "top_song");
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            // The list is presized to the match count. No match gives an empty list, never null.
            List<FavoriteSingerBean> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String name;
                // A NULL cell maps to a null field. isNull is checked before getString.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    name = null;
                } else {
                    name = _cursor.getString(_cursorIndexOfName);
                }
                String thumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    thumbnail = null;
                } else {
                    thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                String total_plays;
                if (_cursor.isNull(_cursorIndexOfTotalPlays)) {
                    total_plays = null;
                } else {
                    total_plays = _cursor.getString(_cursorIndexOfTotalPlays);
                }
                String top_song;
                if (_cursor.isNull(_cursorIndexOfTopSong)) {
                    top_song = null;
                } else {
                    top_song = _cursor.getString(_cursorIndexOfTopSong);
                }
                // The argument order must match the FavoriteSingerBean constructor.
                _result.add(new FavoriteSingerBean(name, thumbnail, total_plays, top_song, _cursor.getInt(_cursorIndexOfUid)));
            }
            return _result;
        } finally {
            // The close is in finally, so the cursor is released even when a row fails to map.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The bound query is needed for every rerun. It is released back to the pool only on
        // collection.
        this.statement.release();
    }
}
