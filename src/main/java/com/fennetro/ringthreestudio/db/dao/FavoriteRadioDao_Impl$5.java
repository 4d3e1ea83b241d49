package com.fennetro.ringthreestudio.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.fennetro.ringthreestudio.bean.FavoriteRadioBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Looks up rows by video_id and reruns on every change to Favorite_Radio. It returns a list of
 * every matching row, which is empty when nothing matches.
 */
class FavoriteRadioDao_Impl$5 implements Callable {
    public final RoomSQLiteQuery statement;
    public final FavoriteRadioDao_Impl dao;

    public FavoriteRadioDao_Impl$5(final FavoriteRadioDao_Impl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // Column positions are resolved once per run. A missing column throws here instead of
            // leaving a field unread.
            int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            int _cursorIndexOfChanneltitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channeltitle");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            // The list is presized to the match count. No match gives an empty list, never null.
            List<FavoriteRadioBean> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String video_id;
                // A NULL cell becomes a null field. The isNull check comes before getString on
                // every text column.
                if (_cursor.isNull(_cursorIndexOfVideoId)) {
                    video_id = null;
                } else {
                    video_id = _cursor.getString(_cursorIndexOfVideoId);
                }
                String title;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    title = null;
                } else {
                    title = _cursor.getString(_cursorIndexOfTitle);
                }
                String thumbnail;
                if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                    thumbnail = null;
                } else {
                    thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                }
                String channeltitle;
                if (_cursor.isNull(_cursorIndexOfChanneltitle)) {
                    channeltitle = null;
                } else {
                    channeltitle = _cursor.getString(_cursorIndexOfChanneltitle);
                }
                String duration;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    duration = null;
                } else {
                    duration = _cursor.getString(_cursorIndexOfDuration);
                }
                String view_count;
                if (_cursor.isNull(_cursorIndexOfViewCount)) {
                    view_count = null;
                } else {
                    view_count = _cursor.getString(_cursorIndexOfViewCount);
                }
                // The argument order must match the FavoriteRadioBean constructor. The String
                // columns are not type-checked against each other.
                _result.add(new FavoriteRadioBean(video_id, title, thumbnail, channeltitle, duration, view_count, _cursor.getInt(_cursorIndexOfUid)));
            }
            return _result;
        } finally {
            // The close is in finally, so the cursor is released even if a row fails to map.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The bound query lives as long as this callable, because each rerun uses it. It is
        // returned to the pool only on collection.
        this.statement.release();
    }
}
