/*
 * Stores and reads FolderItemBean rows in the FOLDER_ITEM table through Room: one insert, two
 * deletes keyed by video and folder, a count, a single-row lookup and an observable list of one
 * folder's rows. Writes use statements built once in the constructor and reused, and each write
 * runs inside its own transaction on the shared RoomDatabase. Reads acquire a pooled
 * RoomSQLiteQuery, bind their arguments, and turn each cursor row into a FolderItemBean with the
 * same sixteen-column order the insert uses. The list read is wrapped in LiveData that reruns its
 * query whenever FOLDER_ITEM changes, while the other reads run once on the calling thread.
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

import com.fennetro.ringthreestudio.bean.folder.FolderItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FolderItemDao_Impl implements FolderItemDao {
  /**
   * Database that every statement here runs against; all transactions begin and end on it.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the insert statement and keeps the compiled statement between calls, so the
   * SQL is prepared once.
   */
  public final EntityInsertionAdapter<FolderItemBean> __insertionAdapterOfFolderItemBean;

  /**
   * Reused compiled delete. A caller must acquire it, bind and run it, then release it so the next
   * caller can take it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteMusic;

  /**
   * Second reused delete with the same parameter order as the one above: video id first, folder id
   * second.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteMusic;

  public FolderItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFolderItemBean = new EntityInsertionAdapter<FolderItemBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces the row of the same folder and video, as the DAO declares.
        // The sixteen placeholders follow this column list, so bind() must use the same order.
        return "INSERT OR REPLACE INTO `FOLDER_ITEM` (`title`,`thumbnail`,`mData`,`type`,`type_id`,`type_category`,`mViewCount`,`mChannelTitle`,`playlistId`,`folder_id`,`mVideoId`,`duration`,`mLastPlayTime`,`mCurrentRanks`,`mPreviousRanks`,`mPeriodsOnChart`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one bean to the sixteen placeholders by position. Each nullable string getter binds
      // NULL when it returns null, while folder_id, duration and both rank fields are always bound
      // as numbers. For example, a bean with a null title and folder id 5 binds NULL at index 1
      // and 5 at index 10.
      @Override
      public void bind(SupportSQLiteStatement stmt, FolderItemBean value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getThumbnail());
        }
        if (value.getMData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMData());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getType_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType_id());
        }
        if (value.getType_category() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType_category());
        }
        if (value.getMViewCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMViewCount());
        }
        if (value.getMChannelTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMChannelTitle());
        }
        if (value.getPlaylistId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPlaylistId());
        }
        stmt.bindLong(10, value.getFolder_id());
        if (value.getMVideoId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMVideoId());
        }
        stmt.bindLong(12, value.getDuration());
        if (value.getMLastPlayTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMLastPlayTime());
        }
        stmt.bindLong(14, value.getMCurrentRanks());
        stmt.bindLong(15, value.getMPreviousRanks());
        if (value.getMPeriodsOnChart() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMPeriodsOnChart());
        }
      }
    };
    // Parameter 1 is the video id and parameter 2 the folder id; deleteMusic binds them in that
    // order.
    this.__preparedStmtOfDeleteMusic = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from FOLDER_ITEM  WHERE mVideoId=? and folder_id=?";
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from FOLDER_ITEM where mVideoId=?";
      }
    };
    this.__preparedStmtOfDeleteFavoriteMusic = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE from FOLDER_ITEM where mVideoId=? AND folder_id=?";
      }
    };
  }

  /**
   * Returns the new row id; a row of the same folder and video is replaced.
   */
  @Override
  public long addToFolder(final FolderItemBean folderItemBean) {
    // Room's guard that this blocking call is not made inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction, so the row is committed before the id is returned.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFolderItemBean.insertAndReturnId(folderItemBean);
      // If the insert throws, this line is skipped and endTransaction in finally rolls the insert
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row for one video in one folder. The statement is bound before the transaction
   * starts and released in finally, so it returns to the shared slot even when the delete throws.
   */
  @Override
  public void deleteFavoriteMusic(final int folderId, final String videoId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteMusic.acquire();
    // Video id fills parameter 1 and folder id parameter 2, matching the WHERE order of the SQL.
    _stmt.bindString(1, videoId);
    _stmt.bindLong(2, folderId);
    __db.beginTransaction();
    try {
      // The number of rows removed is dropped, so deleting a row that is not there is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavoriteMusic.release(_stmt);
    }
  }

  /**
   * Deletes rows matching both mVideoId and folder_id. When videoId is null, the SQL
   * compares against NULL, which is never true, so no row is removed.
   */
  @Override
  public void deleteMusic(final int folderId, final String videoId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMusic.acquire();
    // A null id is bound as SQL NULL instead of being passed to bindString.
    if (videoId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, videoId);
    }
    _stmt.bindLong(2, folderId);
    // Binding happens before the transaction begins; only the execute step runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMusic.release(_stmt);
    }
  }

  /**
   * Returns LiveData holding the folder's rows sorted by mData descending. mData is stored as
   * text, so the order is textual: "9" sorts above "10". No query runs until the LiveData is
   * observed, and it reruns each time Room reports FOLDER_ITEM as changed.
   */
  @Override
  public LiveData<List<FolderItemBean>> getMusicListById(final int folderId) {
    final String _sql = "SELECT * FROM FOLDER_ITEM WHERE FOLDER_ID = ? order by mData desc";
    // Pooled query with one argument; it is bound once here, reused by every rerun and released
    // only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, folderId);
    // The table array tells the invalidation tracker which table to watch; false means the query
    // is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FOLDER_ITEM"}, false, new Callable<List<FolderItemBean>>() {
      @Override
      public List<FolderItemBean> call() throws Exception {
        // Each run opens a fresh cursor on the same bound statement and closes it in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run; a missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfMData = CursorUtil.getColumnIndexOrThrow(_cursor, "mData");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
          final int _cursorIndexOfTypeCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "type_category");
          final int _cursorIndexOfMViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mViewCount");
          final int _cursorIndexOfMChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mChannelTitle");
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
          final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
          final int _cursorIndexOfMVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "mVideoId");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfMLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mLastPlayTime");
          final int _cursorIndexOfMCurrentRanks = CursorUtil.getColumnIndexOrThrow(_cursor, "mCurrentRanks");
          final int _cursorIndexOfMPreviousRanks = CursorUtil.getColumnIndexOrThrow(_cursor, "mPreviousRanks");
          final int _cursorIndexOfMPeriodsOnChart = CursorUtil.getColumnIndexOrThrow(_cursor, "mPeriodsOnChart");
          // The list is sized from the cursor's row count; a folder with no rows yields an empty
          // list, not null.
          final List<FolderItemBean> _result = new ArrayList<FolderItemBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FolderItemBean _item;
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
            final String _tmpMData;
            if (_cursor.isNull(_cursorIndexOfMData)) {
              _tmpMData = null;
            } else {
              _tmpMData = _cursor.getString(_cursorIndexOfMData);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpType_id;
            if (_cursor.isNull(_cursorIndexOfTypeId)) {
              _tmpType_id = null;
            } else {
              _tmpType_id = _cursor.getString(_cursorIndexOfTypeId);
            }
            final String _tmpType_category;
            if (_cursor.isNull(_cursorIndexOfTypeCategory)) {
              _tmpType_category = null;
            } else {
              _tmpType_category = _cursor.getString(_cursorIndexOfTypeCategory);
            }
            final String _tmpMViewCount;
            if (_cursor.isNull(_cursorIndexOfMViewCount)) {
              _tmpMViewCount = null;
            } else {
              _tmpMViewCount = _cursor.getString(_cursorIndexOfMViewCount);
            }
            final String _tmpMChannelTitle;
            if (_cursor.isNull(_cursorIndexOfMChannelTitle)) {
              _tmpMChannelTitle = null;
            } else {
              _tmpMChannelTitle = _cursor.getString(_cursorIndexOfMChannelTitle);
            }
            final String _tmpPlaylistId;
            if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
              _tmpPlaylistId = null;
            } else {
              _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
            }
            final int _tmpFolder_id;
            // folder_id, duration and both rank columns are read with getInt and get no null
            // check, unlike the string columns.
            _tmpFolder_id = _cursor.getInt(_cursorIndexOfFolderId);
            final String _tmpMVideoId;
            if (_cursor.isNull(_cursorIndexOfMVideoId)) {
              _tmpMVideoId = null;
            } else {
              _tmpMVideoId = _cursor.getString(_cursorIndexOfMVideoId);
            }
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpMLastPlayTime;
            if (_cursor.isNull(_cursorIndexOfMLastPlayTime)) {
              _tmpMLastPlayTime = null;
            } else {
              _tmpMLastPlayTime = _cursor.getString(_cursorIndexOfMLastPlayTime);
            }
            final int _tmpMCurrentRanks;
            _tmpMCurrentRanks = _cursor.getInt(_cursorIndexOfMCurrentRanks);
            final int _tmpMPreviousRanks;
            _tmpMPreviousRanks = _cursor.getInt(_cursorIndexOfMPreviousRanks);
            final String _tmpMPeriodsOnChart;
            if (_cursor.isNull(_cursorIndexOfMPeriodsOnChart)) {
              _tmpMPeriodsOnChart = null;
            } else {
              _tmpMPeriodsOnChart = _cursor.getString(_cursorIndexOfMPeriodsOnChart);
            }
            // Constructor arguments follow the same column order as the insert.
            _item = new FolderItemBean(_tmpTitle,_tmpThumbnail,_tmpMData,_tmpType,_tmpType_id,_tmpType_category,_tmpMViewCount,_tmpMChannelTitle,_tmpPlaylistId,_tmpFolder_id,_tmpMVideoId,_tmpDuration,_tmpMLastPlayTime,_tmpMCurrentRanks,_tmpMPreviousRanks,_tmpMPeriodsOnChart);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query stays held for the LiveData's whole life and goes back to the pool only when
      // this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts rows for the folder and video pair; any result above 0 means the video is already in
   * that folder. For example, folder 3 holding video "a" once returns 1. A null videoId is
   * compared with = NULL, which matches nothing, so it returns 0.
   */
  @Override
  public int isRepeat(final int folderId, final String videoId) {
    // Parameter 1 here is the folder id and parameter 2 the video id, the reverse of the delete
    // statements.
    final String _sql = "SELECT COUNT(*) FROM FOLDER_ITEM WHERE FOLDER_ID=? AND mVideoId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, folderId);
    _argIndex = 2;
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row; the fallback of 0 covers a cursor with no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes so the pooled query can be reused.
      _statement.release();
    }
  }

  /**
   * Returns the row for the video and folder pair, or null when none matches, including when
   * videoId is null. If several rows match, only the first one the cursor returns is built.
   */
  @Override
  public FolderItemBean queryFavVideoByID(final int folderId, final String videoId) {
    // Unlike isRepeat, parameter 1 here is the video id and parameter 2 the folder id.
    final String _sql = "SELECT * FROM FOLDER_ITEM WHERE mVideoId=? AND folder_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, folderId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfMData = CursorUtil.getColumnIndexOrThrow(_cursor, "mData");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
      final int _cursorIndexOfTypeCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "type_category");
      final int _cursorIndexOfMViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mViewCount");
      final int _cursorIndexOfMChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mChannelTitle");
      final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_id");
      final int _cursorIndexOfMVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "mVideoId");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfMLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mLastPlayTime");
      final int _cursorIndexOfMCurrentRanks = CursorUtil.getColumnIndexOrThrow(_cursor, "mCurrentRanks");
      final int _cursorIndexOfMPreviousRanks = CursorUtil.getColumnIndexOrThrow(_cursor, "mPreviousRanks");
      final int _cursorIndexOfMPeriodsOnChart = CursorUtil.getColumnIndexOrThrow(_cursor, "mPeriodsOnChart");
      final FolderItemBean _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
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
        final String _tmpMData;
        if (_cursor.isNull(_cursorIndexOfMData)) {
          _tmpMData = null;
        } else {
          _tmpMData = _cursor.getString(_cursorIndexOfMData);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpType_id;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpType_id = null;
        } else {
          _tmpType_id = _cursor.getString(_cursorIndexOfTypeId);
        }
        final String _tmpType_category;
        if (_cursor.isNull(_cursorIndexOfTypeCategory)) {
          _tmpType_category = null;
        } else {
          _tmpType_category = _cursor.getString(_cursorIndexOfTypeCategory);
        }
        final String _tmpMViewCount;
        if (_cursor.isNull(_cursorIndexOfMViewCount)) {
          _tmpMViewCount = null;
        } else {
          _tmpMViewCount = _cursor.getString(_cursorIndexOfMViewCount);
        }
        final String _tmpMChannelTitle;
        if (_cursor.isNull(_cursorIndexOfMChannelTitle)) {
          _tmpMChannelTitle = null;
        } else {
          _tmpMChannelTitle = _cursor.getString(_cursorIndexOfMChannelTitle);
        }
        final String _tmpPlaylistId;
        if (_cursor.isNull(_cursorIndexOfPlaylistId)) {
          _tmpPlaylistId = null;
        } else {
          _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
        }
        final int _tmpFolder_id;
        _tmpFolder_id = _cursor.getInt(_cursorIndexOfFolderId);
        final String _tmpMVideoId;
        if (_cursor.isNull(_cursorIndexOfMVideoId)) {
          _tmpMVideoId = null;
        } else {
          _tmpMVideoId = _cursor.getString(_cursorIndexOfMVideoId);
        }
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final String _tmpMLastPlayTime;
        if (_cursor.isNull(_cursorIndexOfMLastPlayTime)) {
          _tmpMLastPlayTime = null;
        } else {
          _tmpMLastPlayTime = _cursor.getString(_cursorIndexOfMLastPlayTime);
        }
        final int _tmpMCurrentRanks;
        _tmpMCurrentRanks = _cursor.getInt(_cursorIndexOfMCurrentRanks);
        final int _tmpMPreviousRanks;
        _tmpMPreviousRanks = _cursor.getInt(_cursorIndexOfMPreviousRanks);
        final String _tmpMPeriodsOnChart;
        if (_cursor.isNull(_cursorIndexOfMPeriodsOnChart)) {
          _tmpMPeriodsOnChart = null;
        } else {
          _tmpMPeriodsOnChart = _cursor.getString(_cursorIndexOfMPeriodsOnChart);
        }
        _result = new FolderItemBean(_tmpTitle,_tmpThumbnail,_tmpMData,_tmpType,_tmpType_id,_tmpType_category,_tmpMViewCount,_tmpMChannelTitle,_tmpPlaylistId,_tmpFolder_id,_tmpMVideoId,_tmpDuration,_tmpMLastPlayTime,_tmpMCurrentRanks,_tmpMPreviousRanks,_tmpMPeriodsOnChart);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally, so the pooled query is freed even when a column lookup throws.
      _statement.release();
    }
  }
}
