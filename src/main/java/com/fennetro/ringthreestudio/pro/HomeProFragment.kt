/*
 * Loads the pro home screen from a server one page at a time and shows it as a grid of sections.
 * requestHomeData posts a form of device, locale and paging fields as a background call. The reply
 * is parsed into HomeProRootBean; then, on the UI thread, the adapter is created once and
 * addChildAdapters appends one Section for each item whose dataType is "1", "2" or "3". When the
 * scroll listener's onLoadMore fires, it writes mCurrentPage and calls requestHomeData again, so
 * the two classes share the page number. Taps on section headers and items open detail activities
 * or start playback.
 */
package com.fennetro.ringthreestudio.pro

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View

import com.app.adscore.admob_ad.AdmobInterstitialAdSingle
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.base.BaseVMFragment
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.bean.PlaylistFolderType
import com.fennetro.ringthreestudio.databinding.FragmentHomeProBinding
import com.fennetro.ringthreestudio.extensions.toast
import com.fennetro.ringthreestudio.home.discover.homeitems.HomePlaylistBeanItem
import com.fennetro.ringthreestudio.home.discover.homeitems.HomeTopTitleItem
import com.fennetro.ringthreestudio.home.discover.homeitems.HomeVideoItem
import com.fennetro.ringthreestudio.main.AppScreenSize
import com.fennetro.ringthreestudio.pro.probean.HomeProRootBean
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.ytplayer.YTPlayerUtils
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import com.fennetro.ringthreestudio.di.withAppServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class HomeProFragment : BaseVMFragment<FragmentHomeProBinding>(FragmentHomeProBinding::inflate) {
    val TAG = "HomeProFragment"
    var groupieAdapter: GroupieAdapter? = null
    /**
     * Sent as the "page" field. It starts at 1, and HomeProInfiniteScrollListener overwrites it
     * before each further request, so it must be set before requestHomeData reads it.
     */
    var mCurrentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        requestHomeData()
    }

    fun requestHomeData() {
        // A new client is built for every call, configured by withAppServer.
        val client = OkHttpClient.Builder().withAppServer().build()
        val formBody = FormBody.Builder()
        val bodyObject = mutableMapOf<String, String>()
        bodyObject["prefer"] = "en"
        // Whole seconds since the epoch, by integer division; for example, 12,345 ms becomes 12.
        bodyObject["installTime_server"] = "${System.currentTimeMillis() / 1000}"
        bodyObject["appid"] = "72"
        bodyObject["page"] = "${mCurrentPage}"
        bodyObject["stageflag"] = "2"
        bodyObject["page_size"] = "10"
        bodyObject["device"] = "android"
        bodyObject["app_ver"] = "1.4.6"
        bodyObject["os_ver"] = Build.VERSION.RELEASE
        bodyObject["resolution"] =
            "${AppScreenSize.SCREEN_WIDTH}*${AppScreenSize.SCREEN_HEIGHT}"
        bodyObject["deviceNo"] = Settings.Secure.getString(
            requireActivity().contentResolver,
            Settings.Secure.ANDROID_ID
        )
        bodyObject["country"] =
            requireActivity().resources.configuration.locale.country
        bodyObject["lang"] =
            requireActivity().resources.configuration.locale.language
        bodyObject["app_id"] = "72"
        bodyObject["installTime"] = "${System.currentTimeMillis() / 1000}"
        bodyObject["resolution_e"] =
            "${AppScreenSize.SCREEN_WIDTH}*${AppScreenSize.SCREEN_HEIGHT}"
        // token stays in milliseconds, so it is about 1000 times installTime.
        bodyObject["token"] =
            "${System.currentTimeMillis()}"
        bodyObject["idfa"] = ""
        bodyObject["simcard"] = "1"
        bodyObject["brand"] = Build.BRAND;
        bodyObject["model"] = Build.MODEL;
        bodyObject["title"] = Build.MODEL;

        bodyObject["vp"] = "0"
        // mutableMapOf keeps insertion order, so the form fields are sent in the order they were
        // put in the map.
        bodyObject.forEach {
            formBody.add(it.key, it.value)
        }
        val request = Request.Builder()
        request.url("https://www.api-host.example/91/")
        request.post(formBody.build())
        // Removing before adding leaves exactly one User-Agent on the request. OkHttp then keeps
        // this value and does not add its own default.
        request.removeHeader("User-Agent")
        request.addHeader(
            "User-Agent",
            "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")"
        )
        // enqueue runs the request and both callbacks off the main thread. That is why every view
        // change below is posted with runOnUiThread.
        client.newCall(request.build()).enqueue(object : Callback {
            // No reply: the loading view is hidden and the error is shown, while the fragment is
            // still attached.
            override fun onFailure(call: Call, e: IOException) {
                if (isAdded) {
                    requireActivity().runOnUiThread {
                        if (!isAdded) return@runOnUiThread
                        binding.loadingLayout.rootView.visibility = View.GONE
                        requireActivity().toast(getString(R.string.load_error))
                    }
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body into memory. Non-2xx replies also arrive here, so
                // an error body goes through the same parsing and usually ends up as a null
                // rootBean.
                val data = response.body!!.string()
                var rootBean: HomeProRootBean? = null
                try {
                    rootBean = CommonUtils.getGson().fromJson(data, HomeProRootBean::class.java)
                } catch (e: Exception) {
                    // malformed response: leave rootBean null
                }
                // The callback may arrive after the fragment is detached. isAdded guards
                // requireActivity(), and adapter changes go through runOnUiThread; the screen may
                // be left before the posted block runs, so it checks again.
                if (isAdded) {
                    requireActivity().runOnUiThread {
                        if (!isAdded) return@runOnUiThread
                        // The loading view is hidden whether or not parsing succeeded, so a bad
                        // page simply adds nothing.
                        binding.loadingLayout.rootView.visibility = View.GONE
                        // The first reply sets up the grid, its spacing and the paging listener;
                        // later pages only append their sections.
                        if (groupieAdapter == null) {
                            // Groupie uses spanCount for its span-size lookup. Item span sizes are
                            // measured against these 12 spans.
                            groupieAdapter = GroupieAdapter().apply { spanCount = 12 }
                            binding.rvContent.showProGrid(groupieAdapter!!) {
                                // The listener is built from the value that showProGrid passes to
                                // this lambda. It keeps a reference to this fragment, which lets
                                // it write mCurrentPage and request the next page.
                                HomeProInfiniteScrollListener(it, this@HomeProFragment)
                            }
                        }
                        // This runs only after the adapter exists, so groupieAdapter?.add inside
                        // addChildAdapters is not skipped.
                        addChildAdapters(rootBean)
                    }
                }
            }
        })

    }

    /**
     * A null rootBean or itemList adds nothing. Sections are appended, so each page extends the
     * list after earlier pages.
     */
    fun addChildAdapters(rootBean: HomeProRootBean?) {
        LogUtil.d(TAG, "add child list data now!!!!!")
        if (rootBean != null && rootBean.itemList != null) {
            for (data in rootBean.itemList) {
                // The three checks are separate ifs, but each compares the same dataType, so at
                // most one matches per item. Any other dataType is ignored. Type "1" builds a
                // section of videos.
                if (data.dataType == "1") {
                    val section = Section(
                        HomeTopTitleItem(requireActivity(), data.name) {
                            // The header passes the first item's cover. If that lookup throws, for
                            // example because dataList has no first item, the exception is
                            // swallowed and thumbnail keeps its initial value.
                            var thumbnail: String? = ""
                            try {
                                thumbnail = data.dataList[0].cover
                            } catch (e: Exception) {

                            }
                            // openModeValue takes the slot that type "2" items fill with a
                            // playlistId.
                            ProVideoListAct.startActivity(
                                requireActivity(),
                                data.openModeValue,
                                data.name,
                                thumbnail
                            )
                        })
                    // Every entry is mapped, and then only the first 9 are kept; for example, 15
                    // entries build 15 beans and 9 are shown.
                    val songs: List<MusicBean> = data.dataList.map {
                        val songBean = MusicBean()
                        songBean.title = it.name
                        songBean.thumbnail = it.cover
                        songBean.video_id = it.youtube_id
                        // TextUtils.isEmpty is true for null as well as "", so yid is used
                        // whenever youtube_id is missing.
                        if (TextUtils.isEmpty(it.youtube_id)) {
                            songBean.video_id = it.yid
                        }
                        // The cover assigned above is overwritten. The thumbnail always comes from
                        // video_id, so it is only as good as that id.
                        songBean.thumbnail =
                            "https://i.ytimg.com/vi/" + songBean.video_id + "/hqdefault.jpg"
                        songBean
                    }.take(9)

                    for (index in songs.indices) {
                        section.add(
                            HomeVideoItem(
                                requireActivity(), songs[index], index
                            ) {
                                // A tap replaces the YT queue with a new mutable copy of this
                                // section's songs (at most 9) before playing the tapped one. Next
                                // and previous then move within the section.
                                QueueSingleton.getInstance(QueueType.YT).setQueueList(songs.toMutableList())
                                YTPlayerUtils.startAndPlayNew(
                                    requireActivity(),
                                    songs[index]
                                )
                            }
                        )
                    }
                    groupieAdapter?.add(section)
                }
                // Type "2" builds a section of server playlists that are identified by id.
                if (data.dataType == "2") {
                    val section = Section(
                        HomeTopTitleItem(requireActivity(), data.name) {
                            // Only a secname of exactly "charts_playlists" opens the charts
                            // screen, which receives the whole item as an extra and is followed by
                            // an interstitial ad. Every other secname opens ProPlaylistAct.
                            if ("charts_playlists" == data.secname) {
                                val activity = requireActivity()
                                val intent =
                                    Intent(activity, ProTopChartsPlaylistAct::class.java)
                                intent.putExtra("ProHomeItemData", data)
                                activity.startActivity(intent)
                                AdmobInterstitialAdSingle.show(false, CommonUtils.findAct(activity)!!)
                            } else {
                                ProPlaylistAct.startActivity(
                                    requireActivity(),
                                    data
                                )
                            }
                        }
                    )
                    val playlists: List<PlaylistBean> = data.dataList.map {
                        PlaylistBean().apply {
                            this.folder_type = PlaylistFolderType.PLAYLIST_PRO_SERVER
                            this.playlistId = it.id
                            this.title = it.name
                            this.thumbnail = it.cover
                            this.create_date = it.createTime
                            this.views = it.playCnts
                            this.description = it.desc
                        }
                    }.take(9)
                    for (index in playlists.indices) {
                        // Each tap lambda captures the bean for its own iteration, so every tile
                        // opens its own playlist.
                        val playlistBean = playlists[index]
                        section.add(
                            HomePlaylistBeanItem(
                                requireActivity(),
                                playlists[index],
                                index
                            ) {
                                ProVideoListAct.startActivity(
                                    requireActivity(), playlistBean.playlistId ?: "",
                                    playlistBean.title ?: "", playlistBean.thumbnail
                                )
                            }
                        )
                    }
                    groupieAdapter?.add(section)
                }

                // Type "3" builds category playlists. These carry api_value, playlist_key and
                // module_key instead of a playlistId, and they open ProGenresPlaylistAct rather
                // than the video list.
                if (data.dataType == "3") {
                    val section = Section(
                        HomeTopTitleItem(requireActivity(), data.name) {
                            // Unlike type "2", this header ignores secname and always opens
                            // ProPlaylistAct.
                            ProPlaylistAct.startActivity(requireActivity(), data)
                        }
                    )
                    val playlists: List<PlaylistBean> = data.dataList.map {
                        PlaylistBean().apply {
                            this.folder_type =
                                PlaylistFolderType.PLAYLIST_PRO_SERVER_CATEGORY
                            this.title = it.name
                            this.thumbnail = it.cover
                            this.api_value = it.api_value
                            this.playlist_key = it.playlist_key
                            this.module_key = it.module_key
                        }
                    }.take(9)
                    for (index in playlists.indices) {
                        val playlistBean = playlists[index]
                        section.add(
                            HomePlaylistBeanItem(
                                requireActivity(),
                                playlists[index],
                                index
                            ) {
                                ProGenresPlaylistAct.startActivity(
                                    requireActivity(), playlistBean
                                )
                            }
                        )
                    }
                    groupieAdapter?.add(section)
                }
            }
        }
    }
}
