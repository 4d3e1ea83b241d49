package com.fennetro.ringthreestudio.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennetro.ringthreestudio.bean.FavoriteSingerBean;

/**
 * Binds one FavoriteSingerBean to the insert. Positions 1 to 5 must follow the column order in
 * createQuery.
 */
class FavoriteSingerDao_Impl$1 extends EntityInsertionAdapter {
    public FavoriteSingerDao_Impl$1(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE replaces the clashing row. nullif stores a uid of 0 as NULL, so 0 means no
        // uid given. For example, uid 0 is written as NULL and uid 3 is written as 3.
        return "INSERT OR REPLACE INTO `Favorite_Singer` (`name`,`thumbnail`,`total_plays`,`top_song`,`uid`) VALUES (?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
        FavoriteSingerBean favoriteSingerBean = (FavoriteSingerBean) obj;
        // A null field binds NULL, not an empty string.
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
        stmt.bindLong(5, favoriteSingerBean.getUid());
    }
}
