package com.fennetro.ringthreestudio.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennetro.ringthreestudio.bean.FavoriteRadioBean;

/**
 * Room access for the Favorite_Radio table. Each write runs in its own transaction, and each read
 * returns an observable result.
 */
public final class FavoriteRadioDao_Impl implements FavoriteRadioDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FavoriteRadioBean> __insertionAdapterOfFavoriteRadioBean;

  public final SharedSQLiteStatement __preparedStmtOfDeleteFavoriteRadioByID;

  public FavoriteRadioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteRadioBean = new FavoriteRadioDao_Impl$1(__db);
    // Clear-all statement is created but never kept.
    new FavoriteRadioDao_Impl$2(__db);
    // This one compiled delete statement is reused, so every acquire must be paired with a
    // release.
    this.__preparedStmtOfDeleteFavoriteRadioByID = new FavoriteRadioDao_Impl$3(__db);
  }

  @Override
  public final void insert(final FavoriteRadioBean his) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, success is never set, so ending the transaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteRadioBean.insert(his);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void deleteFavoriteRadioByID(final String video_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoriteRadioByID.acquire();
    int _argIndex = 1;
    // A null id binds NULL. In SQL "video_id = NULL" is never true, so a null id deletes nothing.
    if (video_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, video_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release is in finally, so the statement goes back for reuse even when the delete
      // throws.
      __preparedStmtOfDeleteFavoriteRadioByID.release(_stmt);
    }
  }

  @Override
  public final LiveData getAllFavoriteRadio() {
    final String _sql = "select * from Favorite_Radio order by uid desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns whenever Favorite_Radio changes, so observers receive the whole sorted
    // list again. The highest uid comes first.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Favorite_Radio"}, new FavoriteRadioDao_Impl$4(this, _statement));
  }

  @Override
  public final LiveData queryFavoriteRadioByID(final String video_id) {
    final String _sql = "select * from Favorite_Radio where video_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, video_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Favorite_Radio"}, new FavoriteRadioDao_Impl$5(this, _statement));
  }
}
