/*
 * Stores, deletes and watches favorite singers in the Favorite_Singer table of a Room database,
 * matching rows by name. Writes run in their own transactions through a shared insertion adapter
 * or a shared delete-by-name statement, and they report back a row id or a count of deleted rows.
 * Reads return LiveData from the invalidation tracker, which runs a Callable that maps rows to
 * FavoriteSingerBean objects and runs it again whenever Favorite_Singer changes. All helpers reach
 * the database through __db.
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

import com.fennetro.ringthreestudio.bean.FavoriteSingerBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavoriteSingerDao_Impl implements FavoriteSingerDao {
  /**
   * Every write here and both read callables use this one database.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FavoriteSingerBean> __insertionAdapterOfFavoriteSingerBean;

  /**
   * Shared across delete calls; each call acquires it and releases it again in a finally block.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteSingerByName;

  public FavoriteSingerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteSingerBean = new FavoriteSingerBeanInsertionAdapter(__db);
    // Clear-all statement is created but never kept.
    new DeleteAllStatement(__db);
    this.__preparedStmtOfDeleteFavoriteSingerByName = new DeleteByNameStatement(__db);
  }

  /**
   * Returns the row id that the adapter reports for the written row. The transaction commits only
   * if insertAndReturnId returns normally, and the return inside try still passes through
   * endTransaction.
   */
  @Override
  public final long insert(final FavoriteSingerBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFavoriteSingerBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows deleted, or 0 when no name matches. A null name is bound as NULL,
   * which never matches under `=`, so it also returns 0.
   */
  @Override
  public final int deleteFavoriteSingerByName(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteSingerByName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Handing the statement back in finally keeps it reusable even after a failed delete.
      __preparedStmtOfDeleteFavoriteSingerByName.release(_stmt);
    }
  }

  /**
   * Emits all singers sorted by name ascending and emits again on each change to Favorite_Singer;
   * an empty table yields an empty list.
   */
  @Override
  public final LiveData getAllFavoriteSinger() {
    final String _sql = "select * from Favorite_Singer order by name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Favorite_Singer"}, new AllFavoriteSingersCallable(this, _statement));
  }

  /**
   * The name is bound once, so every refresh of this LiveData looks up the same name.
   */
  @Override
  public final LiveData queryFavoriteSingerByName(final String name) {
    final String _sql = "select * from Favorite_Singer where name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, name);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Favorite_Singer"}, new FavoriteSingersByNameCallable(this, _statement));
  }

  /**
   * Turns a FavoriteSingerBean into one INSERT OR REPLACE row on Favorite_Singer.
   */
  static final class FavoriteSingerBeanInsertionAdapter extends EntityInsertionAdapter {
    public FavoriteSingerBeanInsertionAdapter(RoomDatabase db) {
      super(db);
    }

    @Override
    public final String createQuery() {
      // OR REPLACE replaces the clashing row. nullif stores a uid of 0 as NULL, so 0 means no
      // uid given. For example, uid 0 is written as NULL and uid 3 is written as 3.
      return "INSERT OR REPLACE INTO `Favorite_Singer` (`name`,`thumbnail`,`total_plays`,`top_song`,`uid`) VALUES (?,?,?,?,nullif(?, 0))";
    }

    /**
     * Binds fields in the column order of createQuery: indices 1 to 4 are text fields, each bound
     * as NULL when the getter returns null, and index 5 is uid.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
      FavoriteSingerBean favoriteSingerBean = (FavoriteSingerBean) obj;
      if (favoriteSingerBean.getName() == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, favoriteSingerBean.getName());
      }
      if (favoriteSingerBean.getThumbnail() == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, favoriteSingerBean.getThumbnail());
      }
      if (favoriteSingerBean.getTotal_plays() == null) {
        stmt.bindNull(3);
      } else {
        stmt.bindString(3, favoriteSingerBean.getTotal_plays());
      }
      if (favoriteSingerBean.getTop_song() == null) {
        stmt.bindNull(4);
      } else {
        stmt.bindString(4, favoriteSingerBean.getTop_song());
      }
      // uid goes through bindLong with no null branch, and nullif in the query stores 0 as NULL.
      stmt.bindLong(5, favoriteSingerBean.getUid());
    }
  }

  /**
   * Clears every row of Favorite_Singer; no method in this class executes it.
   */
  static final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(RoomDatabase db) {
      super(db);
    }

    @Override
    public final String createQuery() {
      return "DELETE FROM Favorite_Singer";
    }
  }

  /**
   * Backs deleteFavoriteSingerByName; the name is bound at index 1.
   */
  static final class DeleteByNameStatement extends SharedSQLiteStatement {
    public DeleteByNameStatement(RoomDatabase db) {
      super(db);
    }

    @Override
    public final String createQuery() {
      return "delete from Favorite_Singer where name = ?";
    }
  }

  /**
   * Maps the rows of the by-name-ordered query to beans each time the LiveData refreshes. The
   * cursor keeps the order of the SQL.
   */
  static final class AllFavoriteSingersCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final FavoriteSingerDao_Impl dao;

    public AllFavoriteSingersCallable(final FavoriteSingerDao_Impl dao, final RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
      Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);
      try {
        // Looking up all five column indices before the loop means a missing column throws before
        // any bean is built.
        int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        int _cursorIndexOfTotalPlays = CursorUtil.getColumnIndexOrThrow(_cursor, "total_plays");
        int _cursorIndexOfTopSong = CursorUtil.getColumnIndexOrThrow(_cursor, "top_song");
        int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        // Preallocated to the row count; zero rows give an empty list.
        List<FavoriteSingerBean> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          String name;
          // SQL NULL becomes a null bean field for each text column.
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
          // Constructor argument order is name, thumbnail, total_plays, top_song, uid; uid is read
          // with getInt, without a null check.
          _result.add(new FavoriteSingerBean(name, thumbnail, total_plays, top_song, _cursor.getInt(_cursorIndexOfUid)));
        }
        return _result;
      } finally {
        // The cursor is closed on every path, including when a read throws.
        _cursor.close();
      }
    }

    /**
     * Returns the pooled query to RoomSQLiteQuery only when this callable is garbage collected.
     */
    @Override
    public final void finalize() {
      this.statement.release();
    }
  }

  /**
   * Does the same mapping as AllFavoriteSingersCallable but over the name-filtered query; it emits
   * an empty list when no singer has that name.
   */
  static final class FavoriteSingersByNameCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final FavoriteSingerDao_Impl dao;

    public FavoriteSingersByNameCallable(final FavoriteSingerDao_Impl dao, final RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
      Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false);
      try {
        int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        int _cursorIndexOfTotalPlays = CursorUtil.getColumnIndexOrThrow(_cursor, "total_plays");
        int _cursorIndexOfTopSong = CursorUtil.getColumnIndexOrThrow(_cursor, "top_song");
        int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        List<FavoriteSingerBean> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          String name;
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
          _result.add(new FavoriteSingerBean(name, thumbnail, total_plays, top_song, _cursor.getInt(_cursorIndexOfUid)));
        }
        return _result;
      } finally {
        _cursor.close();
      }
    }

    /**
     * Holds the bound name query until collection, so every refresh can run it again.
     */
    @Override
    public final void finalize() {
      this.statement.release();
    }
  }
}
