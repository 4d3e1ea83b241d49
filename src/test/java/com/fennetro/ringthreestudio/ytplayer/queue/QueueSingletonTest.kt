/*
 * Exercises QueueSingleton directly, without a player or service. queue() fills the NULL-type
 * instance with bare MusicBeans holding only a video_id, so each test starts from a known list.
 * The position and play mode decide what nextMusic, previous and current return, and the last test
 * round-trips a queue through the app's Gson, then copies index, list and mode onto the YT
 * instance field by field.
 */
package com.fennetro.ringthreestudio.ytplayer.queue

import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.ytplayer.config.PlayMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QueueSingletonTest {
    private fun queue(vararg ids: String): QueueSingleton {
        val q = QueueSingleton.getInstance(QueueType.NULL)
        // setQueueList replaces the list of a possibly shared instance. With no ids the list is
        // empty and currentIndex is -1, as the first test checks at its end.
        q.setQueueList(ids.map { MusicBean(video_id = it) }.toMutableList())
        return q
    }

    @Test
    fun nextAndPreviousFollowThePlayMode() {
        val q = queue("a", "b", "c")
        // The steps trace the position: from index 2, nextMusic wraps to a at 0, and previous from
        // there wraps back to c. LOOP_ONE then keeps c either way.
        q.currentIndex = 2
        assertEquals("a", q.nextMusic?.video_id)
        assertEquals("c", q.previous?.video_id)
        q.playMode = PlayMode.LOOP_ONE
        assertEquals("c", q.nextMusic?.video_id)
        assertEquals("c", q.previous?.video_id)
        q.playMode = PlayMode.SHUFFLE
        // SHUFFLE is random, so ten draws are only checked to stay inside the queue.
        repeat(10) { assertTrue(q.nextMusic?.video_id in listOf("a", "b", "c")) }
        assertEquals(-1, queue().currentIndex)
    }

    @Test
    fun aNewShorterQueueStartsAtItsFirstSong() {
        val q = queue("a", "b", "c", "d", "e", "f")
        // Index 5 does not fit the new three-song list, so the position starts at x, and previous
        // from x wraps to z.
        q.currentIndex = 5
        q.setQueueList(mutableListOf(MusicBean(video_id = "x"), MusicBean(video_id = "y"), MusicBean(video_id = "z")))
        assertEquals("x", q.current?.video_id)
        assertEquals("z", q.previous?.video_id)
    }

    @Test
    fun addingAQueuedVideoMakesItCurrent() {
        val q = queue("a", "b")
        // b is already queued, so add keeps two entries, makes b current and reports it as
        // playing. After adding z, which was not queued, currentIndex is 0.
        q.add(MusicBean(video_id = "b").apply { is_playing = true })
        assertEquals(listOf("a", "b"), q.queueList.map { it.video_id })
        assertEquals("b", q.current?.video_id)
        assertTrue(q.current!!.is_playing)
        q.add(MusicBean(video_id = "z"))
        assertEquals(0, q.currentIndex)
    }

    @Test
    fun savedQueueRestoresAsAppDoes() {
        val saved = queue("a", "b", "c").apply { currentIndex = 1; playMode = PlayMode.LOOP_ONE }
        val json = CommonUtils.getGson().toJson(saved)
        val cacheQ = CommonUtils.getGson().fromJson(json, QueueSingleton::class.java)
        val yt = QueueSingleton.getInstance(QueueType.YT)
        // The index is set first and the list assigned as a property rather than through
        // setQueueList, and the index still points at b afterwards.
        yt.currentIndex = cacheQ.currentIndex
        yt.queueList = cacheQ.queueList
        yt.playMode = cacheQ.playMode
        assertEquals("b", yt.current?.video_id)
        assertEquals(PlayMode.LOOP_ONE, yt.playMode)
    }
}
