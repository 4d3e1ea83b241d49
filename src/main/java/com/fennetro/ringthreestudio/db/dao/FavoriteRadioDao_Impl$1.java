package com.fennetro.ringthreestudio.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennetro.ringthreestudio.bean.FavoriteRadioBean;

/**
 * Binds one FavoriteRadioBean to the insert. The parameter positions 1 to 7 must match the column
 * order in createQuery.
 */
class FavoriteRadioDao_Impl$1 extends EntityInsertionAdapter {
        public FavoriteRadioDao_Impl$1(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE replaces the existing row on a constraint clash, as the DAO declares. nullif
        // turns a uid of 0 into NULL, so 0 means no uid given. For example, uid 0 is written as
        // NULL and uid 5 is written as 5.
        return "INSERT OR REPLACE INTO `Favorite_Radio` (`video_id`,`title`,`thumbnail`,`channeltitle`,`duration`,`view_count`,`uid`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
        FavoriteRadioBean favoriteRadioBean = (FavoriteRadioBean) obj;
        // A null field binds NULL, never an empty string.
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
        stmt.bindLong(7, favoriteRadioBean.getUid());
    }
}
