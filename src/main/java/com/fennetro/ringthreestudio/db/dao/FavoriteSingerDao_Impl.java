package com.fennetro.ringthreestudio.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennetro.ringthreestudio.bean.FavoriteSingerBean;

/**
 * Room access for the Favorite_Singer table. Each write runs in its own transaction, and each read
 * returns an observable result.
 */
public final class FavoriteSingerDao_Impl implements FavoriteSingerDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FavoriteSingerBean> __insertionAdapterOfFavoriteSingerBean;

  public final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteSingerByName;

  public FavoriteSingerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteSingerBean = new FavoriteSingerDao_Impl$1(__db);
    // Clear-all statement is created but never kept.
    new FavoriteSingerDao_Impl$2(__db);
    // This one compiled delete-by-name statement is shared, so every acquire must be matched by a
    // release.
    this.__preparedStmtOfDeleteFavoriteSingerByName = new FavoriteSingerDao_Impl$3(__db);
  }

  @Override
  public final long insert(final FavoriteSingerBean his) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row. A constraint clash throws instead, and the transaction
      // then rolls back.
      long _result = __insertionAdapterOfFavoriteSingerBean.insertAndReturnId(his);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final int deleteFavoriteSingerByName(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteSingerByName.acquire();
    int _argIndex = 1;
    // A null name binds NULL. "name = NULL" matches no row, so the result is 0.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      // The count of removed rows is returned. It is 0 when no name matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The release is in finally, so the shared statement is returned even when the delete
      // throws.
      __preparedStmtOfDeleteFavoriteSingerByName.release(_stmt);
    }
  }

  @Override
  public final LiveData getAllFavoriteSinger() {
    final String _sql = "select * from Favorite_Singer order by name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns on every change to Favorite_Singer. Rows come sorted by name in
    // ascending order.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Favorite_Singer"}, new FavoriteSingerDao_Impl$4(this, _statement));
  }

  @Override
  public final LiveData queryFavoriteSingerByName(final String name) {
    final String _sql = "select * from Favorite_Singer where name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, name);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Favorite_Singer"}, new FavoriteSingerDao_Impl$5(this, _statement));
  }
}
