/*
 * Given by FavMenuClickListener to mFavSingerModel.deleteByName, which it calls without acting on
 * either outcome.
 */
package com.fennetro.ringthreestudio.act

import com.fennetro.ringthreestudio.db.DBCallBack

/**
 * A DBCallBack whose success and error handlers both do nothing.
 */
class IgnoringDeleteCallBack : DBCallBack {
    override fun success() {

    }

    override fun error() {

    }
}
