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
 * Reads all favourite singers on every change to the observed table and maps each row to a
 * FavoriteSingerBean.
 */
class FavoriteSingerDao_Impl$4 implements Callable {
    public final RoomSQLiteQuery statement;
    public final FavoriteSingerDao_Impl dao;

    public FavoriteSingerDao_Impl$4(final FavoriteSingerDao_Impl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // Column positions are resolved once, before the loop. A renamed column throws here
            // rather than filling the wrong field.
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            int _cursorIndexOfTotalPlays = CursorUtil.getColumnIndexOrThrow(_cursor, "total_plays");
            int _cursorIndexOfTopSong = CursorUtil.getColumnIndexOrThrow(_cursor, "top_song");
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            // The list is presized to the row count. An empty table yields an empty list, never
            // null.
            List<FavoriteSingerBean> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String name;
                // isNull is checked before getString, so a NULL cell becomes a null field.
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
                // The arguments must follow the FavoriteSingerBean constructor order. The String
                // columns are not type-checked against each other.
                _result.add(new FavoriteSingerBean(name, thumbnail, total_plays, top_song, _cursor.getInt(_cursorIndexOfUid)));
            }
            return _result;
        } finally {
            // The close is in finally, so the cursor is freed even if mapping throws.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is reused on each rerun, so it goes back to the pool only when this callable
        // is collected.
        this.statement.release();
    }
}
