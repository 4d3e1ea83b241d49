/*
 * Keeps a play queue of MusicBean items and a cursor into it. One shared queue exists per YT and
 * RADIO type. Callers step through the queue with next and previous according to playMode; add,
 * delete, setCurrent and setQueueList each keep the cursor pointing into the list. Most methods
 * lock on the queue object.
 */
package com.fennetro.ringthreestudio.ytplayer.queue

import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.ytplayer.config.PlayMode

class QueueSingleton private constructor(val type: QueueType) {
    var queueList = mutableListOf<MusicBean>()
        /**
         * The JvmName keeps this setter from clashing with setQueueList on the JVM.
         */
        @JvmName("replaceQueueList") set

    /**
     * Cursor into queueList; it can be -1 after setCurrent with a missing bean.
     */
    private var mCurrentIndex: Int = 0

    var playMode = PlayMode.LOOP_LIST
        set(mode) {
            field = mode
            LogUtil.d(TAG, "playmode = $playMode")
        }

    val current: MusicBean?
        @JvmName("current") get() = getCurrent()

    val nextMusic: MusicBean?
        @JvmName("nextMusic") get() = getNextMusic()

    val previous: MusicBean?
        @JvmName("previous") get() = getPrevious()

    companion object {
        private var ytQueueInstance: QueueSingleton? = null
        private var radioQueueInstance: QueueSingleton? = null

        // Double-checked creation under the companion lock gives one queue each for YT and RADIO.
        // LOCAL and NULL get a new, unshared NULL-typed queue on every call.
        fun getInstance(type: QueueType) = when (type) {
            QueueType.YT -> ytQueueInstance ?: synchronized(this) {
                ytQueueInstance ?: QueueSingleton(type).also {
                    ytQueueInstance = it
                }
            }
            QueueType.RADIO -> radioQueueInstance ?: synchronized(this) {
                radioQueueInstance ?: QueueSingleton(type).also {
                    radioQueueInstance = it
                }
            }
            else -> {
                QueueSingleton(QueueType.NULL)
            }
        }

        val TAG = "QueueSingleton"
    }

    fun getCurrent(): MusicBean? {
        return getCurrentByIndex(mCurrentIndex)
    }

    fun getCurrentByIndex(i: Int): MusicBean? {
        synchronized(this) {
            // Any failing index, such as -1 or one past the end, yields null instead of throwing.
            return try {
                queueList[i]
            } catch (e: Exception) {
                null
            }
        }
    }

    fun add(data: MusicBean) {
        synchronized(this) {
            // The match is by equals. A known bean becomes current and passes its is_playing to
            // the stored copy. A new bean goes to the front, shifting all others down by one.
            if (queueList.contains(data)) {
                mCurrentIndex = queueList.indexOf(data)
                queueList[mCurrentIndex].is_playing = data.is_playing
            } else {
                queueList.add(0, data)
                mCurrentIndex = 0
            }
        }
    }

    var currentIndex: Int
        get() {
            synchronized(this) {
                // An empty queue reports -1 whatever the stored cursor holds.
                if (queueList.size == 0)
                    return -1
                return mCurrentIndex
            }
        }
        set(i) {
            synchronized(this) {
                mCurrentIndex = i
            }
        }

    fun getPrevious(): MusicBean? {
        // On an empty list this yields null through getCurrentByIndex.
        if (queueList.size == 0) {
            return getCurrentByIndex(mCurrentIndex)
        }
        return when (playMode) {
            PlayMode.LOOP_ONE -> {
                getCurrentByIndex(mCurrentIndex)
            }
            PlayMode.LOOP_LIST -> {
                // Wraps backwards: with 3 items and cursor 0, it goes to -1, then to 2.
                mCurrentIndex--
                if (mCurrentIndex < 0)
                    mCurrentIndex = queueList.size - 1
                queueList[mCurrentIndex]
            }
            PlayMode.SHUFFLE -> {
                // Picks any index, so the same song can come back.
                mCurrentIndex = (0 until queueList.size).random()
                queueList[mCurrentIndex]
            }
        }
    }

    fun getNextMusic(): MusicBean? {
        if (queueList.size == 0) {
            return getCurrentByIndex(mCurrentIndex)
        }
        return when (playMode) {
            PlayMode.LOOP_ONE -> {
                getCurrentByIndex(mCurrentIndex)
            }
            PlayMode.LOOP_LIST -> {
                // Wraps forwards: with 3 items and cursor 2, it goes to 3, which is not below 3,
                // so it resets to 0.
                mCurrentIndex++
                if (mCurrentIndex >= queueList.size) {
                    mCurrentIndex = 0
                }
                queueList[mCurrentIndex]
            }
            PlayMode.SHUFFLE -> {
                // Like previous, shuffle draws uniformly from the whole list, the current song
                // included.
                mCurrentIndex = (0 until queueList.size).random()
                queueList[mCurrentIndex]
            }
        }
    }

    fun setCurrent(bean: MusicBean?) {
        synchronized(this) {
            // A bean not in the list, or null, sets the cursor to -1, so current then returns
            // null.
            mCurrentIndex = queueList.indexOf(bean)
        }
    }

    fun clear() {
        synchronized(this) {
            // The cursor is left as it was, but currentIndex reports -1 while the list is empty.
            queueList.clear()
        }
    }

    fun size(): Int {
        synchronized(this) {
            return queueList.size
        }
    }

    fun delete(data: MusicBean): Boolean {
        synchronized(this) {
            // Removes only the first equal entry. An entry before the current one moves the index
            // back with the rows, so the current song stays current.
            if (queueList.indexOf(data) in 0 until mCurrentIndex) mCurrentIndex--
            return queueList.remove(data)
        }
    }

    fun setQueueList(data: MutableList<MusicBean>) {
        synchronized(this) {
            queueList.clear()
            queueList.addAll(data)
            // The old index may lie past the new list's end.
            mCurrentIndex = 0
        }
    }

    fun exist(data: MusicBean): Boolean {
        synchronized(this) {
            return queueList.contains(data)
        }
    }
}
