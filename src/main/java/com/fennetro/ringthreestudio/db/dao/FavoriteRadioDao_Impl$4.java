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
 * Reads all favourite radio rows on every change to the observed table and maps each row to a
 * FavoriteRadioBean.
 */
class FavoriteRadioDao_Impl$4 implements Callable {
    public final RoomSQLiteQuery statement;
    public final FavoriteRadioDao_Impl dao;

    public FavoriteRadioDao_Impl$4(final FavoriteRadioDao_Impl dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // Column positions are looked up once, before the loop. If a column is renamed or
            // dropped, this throws instead of filling the wrong fields.
            int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            int _cursorIndexOfChanneltitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channeltitle");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            // The list is presized to the row count. An empty table gives an empty list, never
            // null.
            List<FavoriteRadioBean> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String video_id;
                // Each text column is checked with isNull first, so a NULL cell maps to a null
                // field rather than to whatever getString returns.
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
                // The constructor arguments must follow the bean's own parameter order. Swapping
                // two String columns here would compile but mix up the data.
                _result.add(new FavoriteRadioBean(video_id, title, thumbnail, channeltitle, duration, view_count, _cursor.getInt(_cursorIndexOfUid)));
            }
            return _result;
        } finally {
            // The close is in finally, so the cursor is freed even when mapping a row throws.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is reused on every rerun, so it goes back to Room's pool only when this
        // callable is collected.
        this.statement.release();
    }
}
