/*
 * Keeps the search history in the Search_History table. insert adds or replaces an entry,
 * deleteSearchHis removes entries with a given text, and deleteAll empties the table.
 * getAllSearchHis exposes the ten rows with the highest uid as a Flow. The constructor builds the
 * insertion adapter and both delete statements once; each write then runs in its own transaction
 * on the shared RoomDatabase, which makes the Flow's query rerun after every change to
 * Search_History.
 */
package com.fennetro.ringthreestudio.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennetro.ringthreestudio.bean.SearchHisBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class SearchDao_Impl implements SearchDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<SearchHisBean> __insertionAdapterOfSearchHisBean;

    /**
     * Shared statement with no arguments, reused by every deleteAll call.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Shared statement that is bound to one search text on each deleteSearchHis call.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteSearchHis;

    public SearchDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchHisBean = new EntityInsertionAdapter<SearchHisBean>(__db) {
            @Override
            public String createQuery() {
                // A uid of 0 is written as NULL instead of 0. OR REPLACE replaces a row with the
                // same uid.
                return "INSERT OR REPLACE INTO `Search_History` (`search_history`,`uid`) VALUES (?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHisBean value) {
                if (value.getSearch_history() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSearch_history());
                }
                stmt.bindLong(2, value.getUid());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Search_History";
            }
        };
        this.__preparedStmtOfDeleteSearchHis = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from Search_History where search_history = ?";
            }
        };
    }

    @Override
    public void insert(final SearchHisBean his) {
        // Throws if called from inside a suspending transaction, because this write blocks the
        // thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSearchHisBean.insert(his);
            // Without this call, endTransaction would roll the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // There are no arguments to bind; the statement is only acquired, run and released.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Removes every row; observers of getAllSearchHis then receive an empty list.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteSearchHis(final String search_history) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearchHis.acquire();
        int _argIndex = 1;
        // A null text binds NULL, which matches no row because = NULL is never true; otherwise
        // every row with exactly this text is removed, not just one.
        if (search_history == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, search_history);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returned to the shared slot even if the delete throws.
            __preparedStmtOfDeleteSearchHis.release(_stmt);
        }
    }

    @Override
    public Flow<List<SearchHisBean>> getAllSearchHis() {
        // At most ten rows, highest uid first; with fewer rows stored, all of them are returned,
        // so 3 rows give a list of 3.
        final String _sql = "select * from Search_History order by uid desc limit 10";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs when the Flow is collected and again after each change to Search_History;
        // false means it is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"Search_History"}, new Callable<List<SearchHisBean>>() {
            @Override
            public List<SearchHisBean> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfSearchHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "search_history");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    // Pre-sized to the cursor's row count, which the LIMIT keeps at 10 or fewer.
                    final List<SearchHisBean> _result = new ArrayList<SearchHisBean>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SearchHisBean _item;
                        final String _tmpSearch_history;
                        if (_cursor.isNull(_cursorIndexOfSearchHistory)) {
                            _tmpSearch_history = null;
                        } else {
                            _tmpSearch_history = _cursor.getString(_cursorIndexOfSearchHistory);
                        }
                        final int _tmpUid;
                        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        _item = new SearchHisBean(_tmpSearch_history,_tmpUid);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // Released only when the Callable is garbage collected, since the Flow may rerun
                // the query for as long as it is being collected.
                _statement.release();
            }
        });
    }
}
