package com.fennetro.ringthreestudio.search.data

import com.fennetro.ringthreestudio.bean.SearchHisBean
import com.fennetro.ringthreestudio.db.dao.SearchDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchHisRepository (val searchHisDao: SearchDao) {

    suspend fun insert(search: SearchHisBean) {
        // Both DAO calls run on the IO dispatcher, keeping database work off the caller's thread.
        withContext(Dispatchers.IO){
            // Remove an older entry with the same text so it is not stored twice
            searchHisDao.deleteSearchHis(search.search_history)
            // Because the delete runs first, a repeated search is stored again as a fresh row.
            searchHisDao.insert(search)
        }
    }

    suspend fun deleteAll() {
        withContext(Dispatchers.IO) {
            searchHisDao.deleteAll()
        }
    }

}
