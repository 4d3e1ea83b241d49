/*
 * Runs YTChartsRepo, with the remote data source over chartsService(), against the StandInServer
 * and checks the lists it maps out of the answers. Each LiveData result is awaited past LOADING,
 * so every test sees the final SUCCESS or ERROR.
 */
package com.fennetro.ringthreestudio.data

import com.fennetro.ringthreestudio.StandInServerRule
import com.fennetro.ringthreestudio.await
import com.fennetro.ringthreestudio.bean.ArtistBean
import com.fennetro.ringthreestudio.chartsService
import com.fennetro.ringthreestudio.data.remote.YTChartsRemoteDataSource
import com.fennetro.ringthreestudio.data.repository.YTChartsRepo
import com.fennetro.ringthreestudio.utils.SuperSp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The charts repository against the stand-in server, through the service the component builds. */
@RunWith(RobolectricTestRunner::class)
class YTChartsRepoTest {
    @get:Rule
    val standIn = StandInServerRule()
    private lateinit var repo: YTChartsRepo

    @Before
    fun setUp() {
        // JUnit runs the rule's before() ahead of @Before, so the service is built while
        // app.server already points at the server.
        repo = YTChartsRepo(YTChartsRemoteDataSource(chartsService()))
    }

    @Test
    fun homeChartsComeFromTheStoredCountry() {
        // BASE_KEY1 is set to gb before the request, and that stored country is where the charts
        // come from.
        SuperSp.sharedPreferences.edit().putString("BASE_KEY1", "gb").commit()
        val result = repo.getTopChartsData().await { it.status != Resource.Status.LOADING }
        val bean = result.data!!
        assertEquals(Resource.Status.SUCCESS, result.status)
        // The banner titles keep a repeat: Ocean Song appears twice.
        assertEquals(listOf("Ocean Song", "Ocean Song", "Valley Echoes (Live)"), bean.bannerList.map { it.title })
        assertEquals(listOf("Ocean Song", "Night Train", "Paper Boats", "Midnight Drive", "City of Glass"), bean.hotSongsList.map { it.title })
        assertEquals(listOf("Ocean Song", "Paper Boats"), bean.hotMvList.map { it.title })
        assertEquals(listOf("Valley Echoes (Live)", "Golden Hour (Acoustic)"), bean.trendingList.map { it.title })
        assertEquals(listOf("Harbor Lights", "Nova Lane"), bean.artistList.map { it.name })
        // Artists carry their chart positions, 1 and 2, in current_rank.
        assertEquals(listOf(1, 2), bean.artistList.map { it.current_rank })
    }

    @Test
    fun artistPageGivesTheArtistsSongsAndBanner() {
        val wrapper = repo.getArtistInfoData(ArtistBean(name = "Mira Sol", mid = "/m/0sa03"))
            .await { it.status != Resource.Status.LOADING }.data!!
        assertEquals(listOf("Golden Hour", "Summer Rain", "Golden Hour (Acoustic)"), wrapper.songList.map { it.title })
        // bigThumbnail ends with the same suffix that the artist screen stores when it follows the
        // artist.
        assertTrue(wrapper.bigThumbnail!!.endsWith("=w720-h405-p-l90-rj"))
    }

    @Test
    fun artistPageWithoutContentEndsAsError() {
        // An artist with no content still ends the LiveData in a final result, ERROR, rather than
        // staying in LOADING.
        val result = repo.getArtistInfoData(ArtistBean(name = "Nobody", mid = "/m/0none"))
            .await { it.status != Resource.Status.LOADING }
        assertEquals(Resource.Status.ERROR, result.status)
    }
}
