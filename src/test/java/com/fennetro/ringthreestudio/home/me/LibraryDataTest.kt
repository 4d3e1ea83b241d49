/*
 * Builds view-models on repositories on the DAOs of a fresh Room database. It checks folders,
 * folder items, favourite radios and singers, the DAOs' REPLACE behaviour, play history and search
 * history. Writes land after the calls return, so reads go through await with a condition the
 * expected data meets. Folder 1 is the built-in Favorites ♥ folder: addToFavorite writes to it,
 * getFolderList with "history" includes it, and getFolderList with "favorite" leaves it out.
 */
package com.fennetro.ringthreestudio.home.me

import com.fennetro.ringthreestudio.await
import com.fennetro.ringthreestudio.bean.ArtistBean
import com.fennetro.ringthreestudio.bean.FavoriteRadioBean
import com.fennetro.ringthreestudio.bean.FavoriteSingerBean
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.PlayHistory.PlayHisBean
import com.fennetro.ringthreestudio.bean.SearchHisBean
import com.fennetro.ringthreestudio.bean.folder.FolderBean
import com.fennetro.ringthreestudio.bean.folder.FolderItemBean
import com.fennetro.ringthreestudio.db.AppDatabase
import com.fennetro.ringthreestudio.db.DBCallBack
import com.fennetro.ringthreestudio.db.DBUserHelper
import com.fennetro.ringthreestudio.db.dao.PlayHistoryDao
import com.fennetro.ringthreestudio.freshDatabase
import com.fennetro.ringthreestudio.home.me.ViewModel.FavoriteRadioViewModel
import com.fennetro.ringthreestudio.home.me.ViewModel.FavoriteSingerViewModel
import com.fennetro.ringthreestudio.home.me.ViewModel.FolderItemViewModel
import com.fennetro.ringthreestudio.home.me.ViewModel.FolderViewModel
import com.fennetro.ringthreestudio.home.me.data.FavoriteRadioRepository
import com.fennetro.ringthreestudio.home.me.data.FavoriteSingerRepository
import com.fennetro.ringthreestudio.home.me.data.FolderItemRepository
import com.fennetro.ringthreestudio.home.me.data.FolderRepository
import com.fennetro.ringthreestudio.search.ViewModel.SearchDefaultViewModel
import com.fennetro.ringthreestudio.search.data.SearchHisRepository
import com.fennetro.ringthreestudio.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local library in Room, through the view-models as the app's component builds them. */
@RunWith(RobolectricTestRunner::class)
class LibraryDataTest {
    private lateinit var db: AppDatabase
    private lateinit var folders: FolderViewModel
    private lateinit var items: FolderItemViewModel

    @Before
    fun setUp() {
        db = freshDatabase()
        folders = FolderViewModel(FolderRepository(db.FolderDao()))
        // The item repository is given both the item DAO and the folder DAO.
        items = FolderItemViewModel(FolderItemRepository(db.FolderItemDao(), db.FolderDao()))
    }

    /**
     * Each field carries the id, so v2's sub_title reads sv2 and can be traced back after a round
     * trip.
     */
    private fun video(id: String) = MusicBean(video_id = id, title = "t$id", thumbnail = "th$id", sub_title = "s$id", views = "9", duration = 60)

    @Test
    fun createListAndDeletePlaylists() {
        folders.createUserFolder(FolderBean(folder_name = "Road", folder_type = "user", mDate = "2"))
        folders.createUserFolder(FolderBean(folder_name = "Gym", folder_type = "user", mDate = "3"))
        // The "history" list also includes Favorites ♥, so the wait ends at 3 folders.
        val list = db.FolderDao().getFolderList("history").await { it.size == 3 }
        assertEquals(listOf("Favorites ♥", "Road", "Gym"), list.map { it.folder_name })
        // The playlist management screen leaves the Favourites folder out.
        assertEquals(listOf("Road", "Gym"), db.FolderDao().getFolderList("favorite").await { it.size == 2 }.map { it.folder_name })

        // list[1] is Road, and deleteFolder takes its id inside a list.
        folders.deleteFolder(arrayListOf(list[1].id))
        assertEquals(listOf("Favorites ♥", "Gym"), db.FolderDao().getFolderList("history").await { it.size == 2 }.map { it.folder_name })
    }

    @Test
    fun addReadAndRemovePlaylistVideos() {
        folders.createUserFolder(FolderBean(folder_name = "Road", folder_type = "user", mDate = "2"))
        // The "favorite" list leaves out Favorites ♥, so element 0 is Road.
        val road = db.FolderDao().getFolderList("favorite").await { it.isNotEmpty() }[0]
        // The item's title is A; it carries road.id and video id v1.
        val item = FolderItemBean("A", "th", "1", "", "", "", "9", "ch", "", road.id, "v1", 60, "", 0, 0, "")
        runBlocking { items.addToPlaylist(road, item) }
        items.getMusicListById(road.id).await { it.isNotEmpty() }
        // Adding the same video again keeps the one row.
        runBlocking { items.repository.addMusicToPlaylist(road, item.copy(title = "again")) }
        // await without a condition reads the current value. The title stays A, so
        // repository.addMusicToPlaylist kept the stored row, whereas the DAO's addToFolder in
        // aStoredRowInsertedAgainReplacesIt replaces it.
        assertEquals(listOf("A"), items.getMusicListById(road.id).await().map { it.title })
        items.addToFavorite(video("v2"))
        items.addToFavorite(video("v3"))

        val favourites = items.getMusicListById(1).await { it.size == 2 }
        assertEquals(setOf("v2", "v3"), favourites.map { it.video_id }.toSet())
        // The sub_title is copied over from the MusicBean.
        assertEquals("sv2", favourites.first { it.video_id == "v2" }.sub_title)

        // A favourite is removed by passing its bean.
        items.deleteFromFavoriteFolderList(video("v2"))
        assertEquals(listOf("v3"), items.getMusicListById(1).await { it.size == 1 }.map { it.video_id })
        // A folder item is removed by folder id and video id.
        items.deleteFromFolderList(road.id, "v1")
        items.getMusicListById(road.id).await { it.isEmpty() }
    }

    @Test
    fun favouriteRadiosAndSingers() {
        val radios = FavoriteRadioViewModel(FavoriteRadioRepository(db.FavRadioDao()))
        // r1 becomes the key that queryFavoriteRadioByID and deleteById use.
        radios.insertFavRadio(video("r1").apply { title = "Radio One" })
        assertEquals("Radio One", radios.allFavoriteRadio.await { it.isNotEmpty() }[0].title)
        assertEquals(1, radios.repository.favoriteRadioDao.queryFavoriteRadioByID("r1").await { it.isNotEmpty() }.size)
        radios.deleteById("r1")
        radios.allFavoriteRadio.await { it.isEmpty() }

        val singers = FavoriteSingerViewModel(FavoriteSingerRepository(db.FavSingerDao()))
        val results = mutableListOf<String>()
        // The callbacks are recorded in the order they fire, so the whole sequence is compared at
        // the end.
        val callBack = object : DBCallBack {
            override fun error() { results.add("error") }
            override fun success() { results.add("ok") }
        }
        singers.insert(ArtistBean("Ana", "mid1", "pic", "100"), callBack)
        waitUntil { results.size == 1 }
        val stored = singers.allFavoriteSinger.await { it.isNotEmpty() }[0]
        // The ArtistBean's values come back as name Ana, thumbnail pic, viewCount 100 and id mid1.
        assertEquals(listOf("Ana", "pic", "100", "mid1"), listOf(stored.name, stored.thumbnail, stored.viewCount, stored.id))
        assertEquals(1, singers.getFavoriteSingerByName("Ana").await { it.isNotEmpty() }.size)
        singers.deleteByName("Ana", callBack)
        waitUntil { results.size == 2 }
        // A second delete of the same name finds nothing and calls error, which gives the third
        // entry.
        singers.deleteByName("Ana", callBack)
        waitUntil { results.size == 3 }
        assertEquals(listOf("ok", "ok", "error"), results)
    }

    @Test
    fun aStoredRowInsertedAgainReplacesIt() {
        // Each DAO declares REPLACE: a row read back and stored again with a change replaces itself.
        runBlocking(Dispatchers.IO) {
            db.FavRadioDao().insert(FavoriteRadioBean("r1", "Radio One"))
            db.FavSingerDao().insert(FavoriteSingerBean("Ana", "pic"))
            db.SearchDao().insert(SearchHisBean("q1"))
            db.PlayHisDao().insert(PlayHisBean("v1", "Song", type = 1))
            db.FolderDao().createFolder(FolderBean(folder_name = "Road", folder_type = "user", mDate = "2"))
        }
        val radio = db.FavRadioDao().getAllFavoriteRadio().await { it.size == 1 }[0]
        val singer = db.FavSingerDao().getAllFavoriteSinger().await { it.size == 1 }[0]
        // getAllPlayHis can hold a null list, hence ?. in the condition and !! on the result.
        val played = db.PlayHisDao().getAllPlayHis(1).await { it?.size == 1 }!![0]!!
        val road = db.FolderDao().getFolderList("favorite").await { it.size == 1 }[0]
        val item = FolderItemBean("A", "th", "1", "", "", "", "9", "ch", "", road.id, "v1", 60, "", 0, 0, "")
        runBlocking(Dispatchers.IO) {
            // first takes the flow's current list once.
            val searched = db.SearchDao().getAllSearchHis().first()[0]
            // The item is stored before its changed copy, so B has a row to replace.
            db.FolderItemDao().addToFolder(item)
            db.FavRadioDao().insert(radio.copy(title = "Radio 1"))
            db.FavSingerDao().insert(singer.copy(thumbnail = "pic2"))
            db.SearchDao().insert(searched.copy(search_history = "q2"))
            db.PlayHisDao().insert(played.copy(title = "Song 2"))
            // road.copy keeps Road's id, so the rename replaces the row instead of adding a
            // folder.
            db.FolderDao().createFolder(road.copy(folder_name = "Road trip"))
            db.FolderItemDao().addToFolder(item.copy(title = "B"))
            // Each copy keeps every other field of the stored row, so q2 takes q1's place instead
            // of joining it.
            assertEquals(listOf("q2"), db.SearchDao().getAllSearchHis().first().map { it.search_history })
        }
        assertEquals(listOf("Radio 1"), db.FavRadioDao().getAllFavoriteRadio().await { it.size == 1 }.map { it.title })
        assertEquals(listOf("pic2"), db.FavSingerDao().getAllFavoriteSinger().await { it.size == 1 }.map { it.thumbnail })
        assertEquals(listOf("Song 2"), db.PlayHisDao().getAllPlayHis(1).await { it?.size == 1 }!!.map { it!!.title })
        assertEquals(listOf("Road trip"), db.FolderDao().getFolderList("favorite").await { it.size == 1 }.map { it.folder_name })
        assertEquals(listOf("B"), items.getMusicListById(road.id).await { it.size == 1 }.map { it.title })
    }

    @Test
    fun playHistoryByTypeNewestFirst() {
        runBlocking {
            // DBUserHelper is called without the test's database. Types 1 and 2 keep separate
            // lists.
            DBUserHelper.insertPlayHistory(1, video("v1"))
            DBUserHelper.insertPlayHistory(2, video("r1"))
            DBUserHelper.insertPlayHistory(1, video("v2"))
        }
        // The helper keeps the DAO of the database it first met.
        val dao = DBUserHelper::class.java.getDeclaredField("playHistoryDao").apply { isAccessible = true }
            .get(DBUserHelper) as PlayHistoryDao
        // v2 was inserted after v1 and comes back first.
        assertEquals(listOf("v2", "v1"), dao.getAllPlayHis(1).await { it?.size == 2 }!!.map { it!!.video_id })
        assertEquals(listOf("r1"), dao.getAllPlayHis(2).await { it?.size == 1 }!!.map { it!!.video_id })
    }

    @Test
    fun searchHistoryKeepsNewestTenOnce() {
        val search = SearchDefaultViewModel(SearchHisRepository(db.SearchDao()))
        // q1 to q12 and then q5 again makes 13 inserts.
        for (q in (1..12).map { "q$it" } + "q5") {
            // One search at a time, as the user types them.
            search.insertHis(q)
            // Each query must be on top before the next one is inserted, which keeps the order as
            // typed.
            search.hisList.await { it.firstOrNull()?.search_history == q }
        }
        // Of q1 to q12 the newest 10 are q12 down to q3. The second q5 moves to the front, which
        // gives q5, q12, q11, q10, q9, q8, q7, q6, q4 and q3.
        val newest = search.hisList.await { it.size == 10 && it[0].search_history == "q5" }
        assertEquals(listOf("q5", "q12", "q11", "q10"), newest.take(4).map { it.search_history })
        // The repeated query is kept once, not stored twice.
        assertEquals(1, newest.count { it.search_history == "q5" })
        search.deleteAllHis()
        search.hisList.await { it.isEmpty() }
    }
}
