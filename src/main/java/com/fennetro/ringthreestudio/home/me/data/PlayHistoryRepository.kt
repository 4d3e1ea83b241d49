/*
 * Holds a PlayHistoryDao reference and declares no methods of its own.
 */
package com.fennetro.ringthreestudio.home.me.data

import com.fennetro.ringthreestudio.db.dao.PlayHistoryDao

class PlayHistoryRepository(val playHistoryDao: PlayHistoryDao) {
}
