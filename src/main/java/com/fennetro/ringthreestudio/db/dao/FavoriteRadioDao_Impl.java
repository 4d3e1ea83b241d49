/*
 * Stores, deletes and watches favorite radio entries in the Favorite_Radio table of a Room
 * database. Each write runs in its own transaction on the calling thread, through either the
 * shared insertion adapter or the shared delete-by-id statement. Each read returns LiveData from
 * the database's invalidation tracker. The tracker runs a Callable that maps cursor rows to
 * FavoriteRadioBean objects, and runs it again whenever Favorite_Radio changes. The DAO and its
 * nested helpers share only the RoomDatabase held in __db.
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

import com.fennetro.ringthreestudio.bean.FavoriteRadioBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavoriteRadioDao_Impl implements FavoriteRadioDao {
  /**
   * Every write in this class uses this database, and the read callables reach it through
   * dao.__db, so reads and writes act on the same database.
   */
  public final RoomDatabase __db;

  /**
   * Kept for the life of the DAO and reused by each insert; it holds the INSERT OR REPLACE query
   * and binds a bean's fields into it.
   */
  public final EntityInsertionAdapter<FavoriteRadioBean> __insertionAdapterOfFavoriteRadioBean;

  /**
   * One statement shared by all delete calls; each call acquires it, binds it and releases it, so
   * its SQL is reused across calls.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteRadioByID;

  public FavoriteRadioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteRadioBean = new FavoriteRadioBeanInsertionAdapter(__db);
    // Clear-all statement is created but never kept.
    new DeleteAllStatement(__db);
    this.__preparedStmtOfDeleteFavoriteRadioByID = new DeleteByVideoIdStatement(__db);
  }

  @Override
  public final void insert(final FavoriteRadioBean bean) {
    // Throws if called inside a suspending transaction, so this blocking write never runs within
    // one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The write is committed only if this returns normally; if it throws, endTransaction in the
      // finally block ends the transaction without it being marked successful, and the insert is
      // rolled back.
      __insertionAdapterOfFavoriteRadioBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row whose video_id equals the argument. A null id is bound as NULL, and because
   * `video_id = NULL` is never true in SQL, a null id deletes nothing.
   */
  @Override
  public final void deleteFavoriteRadioByID(final String video_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteRadioByID.acquire();
    int _argIndex = 1;
    if (video_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, video_id);
    }
    // Binding happens before the transaction begins; only the execution itself runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and sits in finally, so the shared statement is handed
      // back even when the delete throws.
      __preparedStmtOfDeleteFavoriteRadioByID.release(_stmt);
    }
  }

  /**
   * The list is newest uid first because it is ordered by uid descending; for example, uids 2, 9
   * and 5 come back as 9, 5, 2. The query is built once here and run by the callable each time the
   * LiveData refreshes.
   */
  @Override
  public final LiveData getAllFavoriteRadio() {
    final String _sql = "select * from Favorite_Radio order by uid desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Favorite_Radio"}, new AllFavoriteRadiosCallable(this, _statement));
  }

  /**
   * The id is bound into the one-placeholder query once, and every refresh reuses that binding.
   * The emitted list is empty when no row has this video_id.
   */
  @Override
  public final LiveData queryFavoriteRadioByID(final String video_id) {
    final String _sql = "select * from Favorite_Radio where video_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, video_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Favorite_Radio"}, new FavoriteRadiosByVideoIdCallable(this, _statement));
  }

  /**
   * Turns a FavoriteRadioBean into one INSERT OR REPLACE row on Favorite_Radio.
   */
  static final class FavoriteRadioBeanInsertionAdapter extends EntityInsertionAdapter {
    public FavoriteRadioBeanInsertionAdapter(RoomDatabase db) {
      super(db);
    }

    @Override
    public final String createQuery() {
      // OR REPLACE replaces the existing row on a constraint clash, as the DAO declares. nullif
      // turns a uid of 0 into NULL, so 0 means no uid given. For example, uid 0 is written as
      // NULL and uid 5 is written as 5.
      return "INSERT OR REPLACE INTO `Favorite_Radio` (`video_id`,`title`,`thumbnail`,`channeltitle`,`duration`,`view_count`,`uid`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
    }

    /**
     * Binds fields by position in the same order as the column list in createQuery. Indices 1 to 6
     * are the text fields, each bound as NULL when the getter returns null, and index 7 is uid.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
      FavoriteRadioBean favoriteRadioBean = (FavoriteRadioBean) obj;
      if (favoriteRadioBean.getVideo_id() == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, favoriteRadioBean.getVideo_id());
      }
      if (favoriteRadioBean.getTitle() == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, favoriteRadioBean.getTitle());
      }
      if (favoriteRadioBean.getThumbnail() == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, favoriteRadioBean.getThumbnail());
      }
      if (favoriteRadioBean.getChanneltitle() == null) {
        stmt.bindNull(4);
      } else {
        stmt.bindString(4, favoriteRadioBean.getChanneltitle());
      }
      if (favoriteRadioBean.getDuration() == null) {
        stmt.bindNull(5);
      } else {
        stmt.bindString(5, favoriteRadioBean.getDuration());
      }
      if (favoriteRadioBean.getView_count() == null) {
        stmt.bindNull(6);
      } else {
        stmt.bindString(6, favoriteRadioBean.getView_count());
      }
      // uid has no null branch; its 0 case becomes NULL through the nullif in the query.
      stmt.bindLong(7, favoriteRadioBean.getUid());
    }
  }

  /**
   * Clears every row of Favorite_Radio; no method in this class executes it.
   */
  static final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(RoomDatabase db) {
      super(db);
    }

    @Override
    public final String createQuery() {
      return "DELETE FROM Favorite_Radio";
    }
  }

  /**
   * Backs deleteFavoriteRadioByID; its single placeholder is argument index 1.
   */
  static final class DeleteByVideoIdStatement extends SharedSQLiteStatement {
    public DeleteByVideoIdStatement(RoomDatabase db) {
      super(db);
    }

    @Override
    public final String createQuery() {
      return "delete from Favorite_Radio where video_id = ?";
    }
  }

  /**
   * Runs the all-favorites query and maps the rows to beans. The invalidation tracker calls call()
   * on each refresh, so the same statement is executed many times.
   */
  static final class AllFavoriteRadiosCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final FavoriteRadioDao_Impl dao;

    public AllFavoriteRadiosCallable(final FavoriteRadioDao_Impl dao, final RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
      Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);
      try {
        // Column indices are looked up once by name before the loop. getColumnIndexOrThrow throws
        // if a column is missing, so a mismatched schema fails here rather than partway through
        // the rows.
        int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
        int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        int _cursorIndexOfChanneltitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channeltitle");
        int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
        int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        // Sized to the row count up front; with no rows the method returns an empty list, not
        // null.
        List<FavoriteRadioBean> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          String video_id;
          // A SQL NULL in any text column becomes a null field on the bean rather than an empty
          // string.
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
          // Unlike the text columns, uid is read with getInt and has no null check.
          _result.add(new FavoriteRadioBean(video_id, title, thumbnail, channeltitle, duration, view_count, _cursor.getInt(_cursorIndexOfUid)));
        }
        return _result;
      } finally {
        // Closing in finally frees the cursor even when a column lookup or row read throws.
        _cursor.close();
      }
    }

    /**
     * Returns the pooled query only when this callable is garbage collected, because the LiveData
     * holding it may run it again until then.
     */
    @Override
    public final void finalize() {
      this.statement.release();
    }
  }

  /**
   * Does the same mapping as AllFavoriteRadiosCallable but over the query filtered by video_id.
   */
  static final class FavoriteRadiosByVideoIdCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final FavoriteRadioDao_Impl dao;

    public FavoriteRadiosByVideoIdCallable(final FavoriteRadioDao_Impl dao, final RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
      // Runs the query bound in queryFavoriteRadioByID, so every refresh looks up the same
      // video_id.
      Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);
      try {
        int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
        int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        int _cursorIndexOfChanneltitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channeltitle");
        int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "view_count");
        int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        List<FavoriteRadioBean> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          String video_id;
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
          _result.add(new FavoriteRadioBean(video_id, title, thumbnail, channeltitle, duration, view_count, _cursor.getInt(_cursorIndexOfUid)));
        }
        return _result;
      } finally {
        // Frees the cursor on both the normal and the exception path.
        _cursor.close();
      }
    }

    @Override
    public final void finalize() {
      // Keeps the bound query alive until collection, since each refresh reuses its video_id
      // binding.
      this.statement.release();
    }
  }
}
