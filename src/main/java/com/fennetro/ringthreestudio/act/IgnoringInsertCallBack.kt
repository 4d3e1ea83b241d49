/*
 * Given by FavMenuClickListener to mFavSingerModel.insert, which it calls without acting on either
 * outcome.
 */
package com.fennetro.ringthreestudio.act

import com.fennetro.ringthreestudio.db.DBCallBack

/**
 * A DBCallBack that ignores both the success and the error outcome.
 */
class IgnoringInsertCallBack : DBCallBack {
    override fun success() {
    }

    override fun error() {
    }
}
