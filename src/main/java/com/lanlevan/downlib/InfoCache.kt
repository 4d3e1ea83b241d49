/*
 * Caches extracted infos in a single process-wide LRU map keyed by service, info kind and URL. The
 * map lives in the companion, so every InfoCache instance shares the same entries and the same
 * lock.
 */
package com.lanlevan.downlib

import android.util.LruCache

import org.schabi.newpipe.extractor.Info
import org.schabi.newpipe.extractor.InfoItem

/**
 * The extracted infos of this process, by service, kind and URL. Callers lock [LRU_CACHE] while
 * they change it.
 */
class InfoCache {

    fun putInfo(serviceId: Int, url: String, info: Info, cacheType: InfoItem.InfoType) {
        synchronized(LRU_CACHE) {
            // Holds at most 60 entries; once that is full, each new key evicts the least recently
            // used one.
            LRU_CACHE.put(keyOf(serviceId, url, cacheType), info)
        }
    }

    companion object {
        val LRU_CACHE = LruCache<String, Info>(60)

        fun keyOf(serviceId: Int, url: String, cacheType: InfoItem.InfoType): String {
            // For example, service 0, a kind with ordinal 1 and URL u give "0:1:u". The same URL
            // cached as two kinds gives two entries.
            return serviceId.toString() + ":" + cacheType.ordinal + ":" + url
        }
    }
}
