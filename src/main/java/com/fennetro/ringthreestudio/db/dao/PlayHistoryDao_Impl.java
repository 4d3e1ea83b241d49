/*
 * Stores and reads play-history rows in the Play_History table of a RoomDatabase. The constructor
 * builds one insertion adapter and a shared delete statement once, and the public methods reuse
 * them. insert and deleteVideoById each run inside their own transaction, and isRepeated runs a
 * count query at once on the calling thread. getAllPlayHis returns a LiveData whose query reruns
 * whenever Play_History is invalidated, so writes made through the same database object refresh
 * its observers.
 */
package com.fennetro.ringthreestudio.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennetro.ringthreestudio.bean.PlayHistory.PlayHisBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PlayHistoryDao_Impl implements PlayHistoryDao {
    /**
     * Database used by every method; it supplies transactions, queries and the invalidation
     * tracker behind getAllPlayHis.
     */
    public final RoomDatabase __db;

    /**
     * Built once and reused for every insert; bind fills the eight placeholders in the column
     * order of the INSERT.
     */
    public final EntityInsertionAdapter<PlayHisBean> __insertionAdapterOfPlayHisBean;

    /**
     * Built once and shared; acquire hands the statement out and release returns it so later calls
     * reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteVideoById;

    public PlayHistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlayHisBean = new EntityInsertionAdapter<PlayHisBean>(__db) {
            @Override
            public String createQuery() {
                // A uid of 0 is written as NULL instead of 0; any other uid is written as given.
                // OR REPLACE replaces the existing row on a constraint conflict.
                return "INSERT OR REPLACE INTO `Play_History` (`video_id`,`title`,`thumbnail`,`channeltitle`,`duration`,`view_count`,`type`,`uid`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlayHisBean value) {
                // Nullable string fields are bound as NULL instead of being passed to bindString,
                // which rejects null.
                if (value.getVideo_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getVideo_id());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getThumbnail() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getThumbnail());
                }
                if (value.getChanneltitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getChanneltitle());
                }
                // duration and type are primitives on the bean, so they are bound directly with no
                // null check.
                stmt.bindLong(5, value.getDuration());
                if (value.getView_count() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getView_count());
                }
                stmt.bindLong(7, value.getType());
                // Bound last because uid is the eighth column in the INSERT's column list.
                stmt.bindLong(8, value.getUid());
            }
        };
        // Statement for deleting by type; created but never kept or used
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Play_History where type=?";
            }
        };
        this.__preparedStmtOfDeleteVideoById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from Play_History where video_id = ?";
            }
        };
    }

    @Override
    public void insert(final PlayHisBean his) {
        // Fails fast if called inside a suspending transaction, where this blocking write is not
        // allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPlayHisBean.insert(his);
            // Marking success before endTransaction commits the row; if insert throws, this is
            // skipped and endTransaction rolls it back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteVideoById(final String video_id) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared statement; the finally block below must hand it back with release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideoById.acquire();
        int _argIndex = 1;
        // A null id is bound as NULL; because video_id = NULL is never true in SQL, that call
        // deletes nothing.
        if (video_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, video_id);
        }
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, but it is discarded, so
            // callers cannot tell whether a row matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, even when the delete threw, so the next delete
            // can reuse the statement.
            __preparedStmtOfDeleteVideoById.release(_stmt);
        }
    }

    @Override
    public LiveData<List<PlayHisBean>> getAllPlayHis(final int type) {
        // Only rows of the given type, ordered with the highest uid first.
        final String _sql = "select * from Play_History where type=? order by uid desc";
        // Pooled query with one argument slot; it keeps the bound type and is reused on every
        // rerun.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        // The query does not run here; the Callable runs on Room's query executor when the
        // LiveData is observed and again each time Play_History changes.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Play_History"}, false, new Callable<List<PlayHisBean>>() {
            @Override
            public List<PlayHisBean> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once per run, not per row; a missing column
                    // throws before any row is read.
                    final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    final int _cursorIndexOfChanneltitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channeltitle");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    // Sized to the row count so adding rows does not regrow the list; an empty
                    // table yields an empty list, not null.
                    final List<PlayHisBean> _result = new ArrayList<PlayHisBean>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PlayHisBean _item;
                        final String _tmpVideo_id;
                        if (_cursor.isNull(_cursorIndexOfVideoId)) {
                            _tmpVideo_id = null;
                        } else {
                            _tmpVideo_id = _cursor.getString(_cursorIndexOfVideoId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final String _tmpChanneltitle;
                        if (_cursor.isNull(_cursorIndexOfChanneltitle)) {
                            _tmpChanneltitle = null;
                        } else {
                            _tmpChanneltitle = _cursor.getString(_cursorIndexOfChanneltitle);
                        }
                        final int _tmpDuration;
                        // duration, type and uid are read as ints with no null check.
                        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        final String _tmpView_count;
                        if (_cursor.isNull(_cursorIndexOfViewCount)) {
                            _tmpView_count = null;
                        } else {
                            _tmpView_count = _cursor.getString(_cursorIndexOfViewCount);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpUid;
                        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        _item = new PlayHisBean(_tmpVideo_id,_tmpTitle,_tmpThumbnail,_tmpChanneltitle,_tmpDuration,_tmpView_count,_tmpType,_tmpUid);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed on every run, including when reading a row throws.
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // The pooled query is released only when the Callable is garbage collected, since
                // the LiveData may rerun it at any time before that.
                _statement.release();
            }
        });
    }

    @Override
    public int isRepeated(final String video_id) {
        // play_history matches Play_History because SQLite table names are case-insensitive; a
        // result of 0 means the id is not stored, and anything larger means it is.
        final String _sql = "select count(*) from play_history where video_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, video_id);
        __db.assertNotSuspendingTransaction();
        // Runs at once on the calling thread and outside any transaction, so the count reflects
        // the table at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // count(*) without GROUP BY returns exactly one row; the else branch only guards
            // against an empty cursor.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released right after use, unlike the query in getAllPlayHis, which lives as long as
            // its Callable.
            _statement.release();
        }
    }
}
