/*
 * Drives YTPlaylistRepo against the server of StandInServerRule. The first page comes back as a
 * Resource that is awaited past LOADING. Each getNextPageData call then adds the following page,
 * and the repo keeps the token for the next call in pageInfoBean. The test therefore depends on
 * the repo keeping that paging state between calls.
 */
package com.fennetro.ringthreestudio.data

import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.await
import com.fennetro.ringthreestudio.data.remote.YTPlaylistRemoteDataSource
import com.fennetro.ringthreestudio.data.repository.YTPlaylistRepo
import com.fennetro.ringthreestudio.playlistService
import com.fennetro.ringthreestudio.utils.SuperSp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An online playlist pages through its continuation tokens until the last page ends it. */
@RunWith(RobolectricTestRunner::class)
class YTPlaylistRepoTest {
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun pagesFollowTheContinuationUntilTheLastPage() {
        SuperSp.sharedPreferences.edit().putString("BASE_KEY2", standIn.server.innerTubeKey()).commit()
        val repo = YTPlaylistRepo(YTPlaylistRemoteDataSource(playlistService()))

        val first = repo.getFirstPageInfo("PLsaEveningChill").await { it.status != Resource.Status.LOADING }
        assertEquals(Resource.Status.SUCCESS, first.status)
        val ids = first.data!!.map { it.video_id }.toMutableList()
        assertEquals(10, ids.size)
        runBlocking {
            ids += repo.getNextPageData().map { it.video_id }
        }
        // The first page gave 10 ids, so 12 distinct ids mean the second call added at least 2
        // videos not seen before.
        assertEquals(12, ids.distinct().size)
        assertEquals("PAGE_END", repo.pageInfoBean.nextPageToken)
        // Once the token reads PAGE_END, a further call yields an empty list.
        assertEquals(0, runBlocking { repo.getNextPageData() }.size)
    }
}
