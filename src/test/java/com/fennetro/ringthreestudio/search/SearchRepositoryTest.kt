/*
 * Checks SearchRepository's video search and its paging against the server StandInServerRule runs,
 * with no screen involved. The repository gets two services, one on the YouTube site and one on
 * its youtubei/v1 path, and the key stored under BASE_KEY2 decides whether the next-page request
 * succeeds. searchVideo has to run before requestMore, because the next page continues the first
 * one. Results are read through VideoLiveData and VideoDataList.
 */
package com.fennetro.ringthreestudio.search

import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.await
import com.fennetro.ringthreestudio.data.Resource
import com.fennetro.ringthreestudio.search.data.SearchRepository
import com.fennetro.ringthreestudio.searchService
import com.fennetro.ringthreestudio.utils.SuperSp
import com.fennetro.ringthreestudio.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search results page by the InnerTube key the app stored; the last page ends the list. */
@RunWith(RobolectricTestRunner::class)
class SearchRepositoryTest {
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * The key is committed before the repository is built, so it is already stored when the
     * repository needs it.
     */
    private fun repository(key: String): SearchRepository {
        SuperSp.sharedPreferences.edit().putString("BASE_KEY2", key).commit()
        return SearchRepository(searchService("https://www.youtube.com/"), searchService("https://www.youtube.com/youtubei/v1/"))
    }

    @Test
    fun nextPageWithTheKeyThenTheListEnds() {
        // The key the server itself accepts, so the next page can succeed.
        val repo = repository(standIn.server.innerTubeKey())
        // The first page holds five videos.
        assertEquals(5, repo.searchVideo("for").await { it.status == Resource.Status.SUCCESS }.data!!.size)
        repo.requestMore("for", "search_video")
        // Waits past the five-item value until the list has grown.
        val all = repo.VideoLiveData.await { it.status == Resource.Status.SUCCESS && it.data!!.size > 5 }.data!!
        // Six distinct ids show that the second page added one new video rather than repeating
        // one.
        assertEquals(6, all.map { it.video_id }.distinct().size)
        // Asking after the last page sends nothing: no request is in flight and the list stays at
        // six.
        repo.requestMore("for", "search_video")
        assertFalse(repo.isRequestInProgress)
        assertEquals(6, repo.VideoDataList.size)
    }

    @Test
    fun nextPageWithAnotherKeyFailsAndRetryStartsAfresh() {
        // A key the server rejects: the first page still loads, but the next-page request fails.
        val repo = repository("not-the-scraped-key")
        repo.searchVideo("for").await { it.status == Resource.Status.SUCCESS }
        repo.requestMore("for", "search_video")
        assertEquals(Resource.Status.ERROR, repo.VideoLiveData.await { it.status != Resource.Status.LOADING }.status)
        // Retry asks for the first page again: the list holds it once.
        repo.searchVideo("for")
        // Polls until the retried request is done; five items then show the first page replaced
        // the list instead of being appended to it.
        waitUntil { !repo.isRequestInProgress }
        assertEquals(5, repo.VideoDataList.size)
    }
}
