/*
 * Shows a top-charts screen: it reads a home item from the launching intent for the title, posts a
 * form of device and locale fields to a charts endpoint with OkHttp, and builds a six-column
 * Groupie grid from the parsed reply on the UI thread. The reply can yield up to two sections: a
 * trending section holding the first hot song, and an albums section with one tappable playlist
 * item per global chart that opens ProVideoListAct. A native ad banner loads into its own
 * container apart from the request, so the two may finish in either order.
 */
package com.fennetro.ringthreestudio.pro

import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.app.adscore.admob_ad.AdmobListener
import com.app.adscore.admob_ad.AdmobNativeBanner
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.bean.PlaylistFolderType
import com.fennetro.ringthreestudio.databinding.ActivityProPlaylistBinding
import com.fennetro.ringthreestudio.home.discover.homeitems.HomePlaylistBeanItem
import com.fennetro.ringthreestudio.home.discover.homeitems.InsetItemDecoration
import com.fennetro.ringthreestudio.main.AppScreenSize
import com.fennetro.ringthreestudio.pro.probean.HomeProRootBean
import com.fennetro.ringthreestudio.pro.probean.HomeProTopCharts
import com.fennetro.ringthreestudio.pro.topcharts.ChartsTopOneLayoutItem
import com.fennetro.ringthreestudio.pro.topcharts.ChartsTopTitleItem
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.LogUtil
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import com.fennetro.ringthreestudio.di.withAppServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

@AndroidEntryPoint
class ProTopChartsPlaylistAct:Hilt_ProTopChartsPlaylistAct<ActivityProPlaylistBinding>() {

    /**
     * Created only inside the first onResponse callback that runs; while it is null no list is
     * attached, and once set, later responses add no sections.
     */
    var groupieAdapter: GroupieAdapter? = null
    /**
     * Comes from the intent extra; a missing extra leaves it null, which sets an empty title and
     * logs null.
     */
    var mPlaylistBean: HomeProRootBean.ProHomeItemData?=null
    val TAG = "ProPlaylistAct"
    /**
     * Sent as the page field alongside page_size 10; nothing here changes it from 1.
     */
    var mCurrentPage:Int = 1

    override fun getViewBinding(): ViewBinding {
        return ActivityProPlaylistBinding.inflate(layoutInflater)
    }

    override fun initView() {
        mPlaylistBean = intent?.getParcelableExtra("ProHomeItemData")
        binding.commonTitleBar.tvCenterTitle?.text = mPlaylistBean?.name
        binding.commonTitleBar.llBack.setOnClickListener {
            finish()
        }

        val client = OkHttpClient.Builder().withAppServer().build()
        val formBody = FormBody.Builder()


        // LinkedHashMap keeps insertion order, so the form fields below are added in exactly this
        // order.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["prefer"] = "en"
        // Seconds since the epoch by integer division, e.g. 1700000000123 ms / 1000 gives
        // 1700000000; installTime repeats the computation a moment later, so the two can differ by
        // one second.
        params["installTime_server"] = (System.currentTimeMillis() / 1000).toString()
        params["appid"] = "72"
        params["page"] = mCurrentPage.toString()
        params["stageflag"] = "2"
        params["page_size"] = "10"
        params["device"] = "android"
        params["app_ver"] = "1.4.6"
        params["os_ver"] = Build.VERSION.RELEASE
        // Width and height joined with an asterisk, e.g. 1080 and 2340 give 1080*2340;
        // resolution_e repeats the same value.
        params["resolution"] = AppScreenSize.SCREEN_WIDTH.toString() + "*" + AppScreenSize.SCREEN_HEIGHT
        params["deviceNo"] = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        params["country"] = resources.configuration.locale.country
        params["lang"] = resources.configuration.locale.language
        params["app_id"] = "72"
        params["installTime"] = (System.currentTimeMillis() / 1000).toString()
        params["resolution_e"] =
            AppScreenSize.SCREEN_WIDTH.toString() + "*" + AppScreenSize.SCREEN_HEIGHT
        // token is the current time in milliseconds
        params["token"] = System.currentTimeMillis().toString()
        params["idfa"] = ""
        params["simcard"] = "1"
        params["brand"] = Build.BRAND
        params["model"] = Build.MODEL
        params["title"] = Build.MODEL
        params["vp"] = "0"

        for ((key, value) in params) {
            formBody.add(key, value)
        }

        // The URL is built from fixed segments only; nothing from the intent item goes into it.
        val sb = StringBuilder()
        sb.append("https://www.charts-api.example/")
        sb.append("43")
        sb.append("/")

        LogUtil.e(
            TAG,
            " open openMode=${mPlaylistBean?.openModeValue}"
        )
        LogUtil.e(
            TAG,
            " open openModeValue=${mPlaylistBean?.openModeValue}"
        )

        LogUtil.e(TAG, " open http_url=$sb")


        // Any default User-Agent is removed before one is built from the OS release, model and
        // build id, so the request carries a single such header.
        val request = Request.Builder()
            .url(sb.toString())
            .post(formBody.build())
            .removeHeader("User-Agent")
            .addHeader(
                "User-Agent",
                "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")"
            )
            .build()

        // enqueue runs the request off the main thread and calls back on an OkHttp thread, which
        // is why both callbacks wrap view changes in runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            // No reply (no network, a timeout): the loading view is hidden and the error is shown.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingLayout.rootView.visibility = View.GONE
                    showTips(getString(R.string.load_error))
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read on the background thread before switching threads; a non-JSON
                // or mismatched body makes Gson throw, and the catch turns that into a null rsp.
                val body = response.body!!.string()
                val rsp: HomeProTopCharts? = try {
                    CommonUtils.getGson().fromJson(body, HomeProTopCharts::class.java)
                } catch (e: Exception) {
                    null
                }
                runOnUiThread {
                    LogUtil.e(
                        TAG,
                        " init adadpter !!  msg =${rsp?.status}---code  =${rsp?.msg}---data_lsit =${rsp?.data?.chartsInfo?.size}-----hotsong==${rsp?.data?.hotSongs?.size}----size==${rsp?.data?.globalCharts?.size}"
                    )
                    // With a null rsp the adapter is still created and the loading view hidden,
                    // leaving an empty grid with no sections.
                    if (groupieAdapter == null) {
                        groupieAdapter = GroupieAdapter()
                        // The adapter's span count and the grid's column count must both be 6, so
                        // the adapter's spanSizeLookup can give each item its share of the six
                        // columns.
                        groupieAdapter?.spanCount = 6

                        val layoutManager = GridLayoutManager(this@ProTopChartsPlaylistAct, 6)
                        layoutManager.spanSizeLookup = groupieAdapter!!.spanSizeLookup
                        binding.rvContent.layoutManager = layoutManager

                        val dividerColor = ContextCompat.getColor(this@ProTopChartsPlaylistAct, R.color.background_color)
                        val verticalSpacing = this@ProTopChartsPlaylistAct.resources.getDimensionPixelSize(R.dimen.dp_8)
                        // The decoration is added only together with the adapter, so it cannot be
                        // stacked by repeated callbacks.
                        val decoration = InsetItemDecoration(dividerColor, verticalSpacing)
                        binding.rvContent.addItemDecoration(decoration)

                        binding.rvContent.adapter = groupieAdapter
                        LogUtil.d(TAG, "add child list data now!!!!!")
                        binding.loadingLayout.rootView.visibility = View.GONE

                        // Only hotSongs[0] is shown: a list of five hot songs still yields one
                        // ChartsTopOneLayoutItem under the title.
                        if (rsp?.data?.hotSongs != null && (rsp.data.hotSongs.size) > 0) {
                            // 热搜
                            val hotSongsList = rsp.data.hotSongs
                            val title = resources.getString(R.string.top_trending)
                            val section = Section(ChartsTopTitleItem(this@ProTopChartsPlaylistAct ,title))
                            section.add(ChartsTopOneLayoutItem(this@ProTopChartsPlaylistAct ,hotSongsList[0]))
                            groupieAdapter?.add(section)
                        }


                        var listData =  rsp?.data?.globalCharts

                        // An empty or missing global chart list skips the albums section entirely,
                        // so no title header appears without items.
                        if (listData != null && listData.size > 0) {
                            val title = resources.getString(R.string.top_albums)
                            val section = Section(ChartsTopTitleItem(this@ProTopChartsPlaylistAct ,title))
                            // Each chart becomes a PlaylistBean tagged PLAYLIST_PRO_SERVER, with
                            // its id turned into a string, its cover used as the thumbnail and its
                            // update text as the description.
                            val playlists = rsp?.data?.globalCharts?.map { chart ->
                                PlaylistBean().apply {
                                    folder_type = PlaylistFolderType.PLAYLIST_PRO_SERVER
                                    playlistId = chart.id.toString()
                                    this.title = chart.name
                                    thumbnail = chart.cover
                                    description = chart.updateStr

                                }
                            }

                            // The index passed with each item is its position within this section,
                            // starting at 0.
                            playlists?.forEachIndexed { index, playlist ->
                                val homePlaylistBeanItem = HomePlaylistBeanItem(
                                    this@ProTopChartsPlaylistAct,
                                    playlist, index
                                )  {
                                    // A null id or title falls back to an empty string before the
                                    // next screen is opened; the thumbnail is passed as it is.
                                    ProVideoListAct.startActivity(context = this@ProTopChartsPlaylistAct,
                                        playlist_id = playlist.playlistId?:"",
                                        playlist_name = playlist.title?:"",
                                        pic = playlist.thumbnail)
                                }
                                section.add(homePlaylistBeanItem)
                            }
                            groupieAdapter?.add(section)

                        }
                    }
                }

            }
        })



        // The banner loads in parallel with the chart request, and its listener callbacks take no
        // action, so ad success or failure never changes the list or the loading view.
        val admobNativeBanner = AdmobNativeBanner()
        admobNativeBanner.load(this, binding.adContainer, object:AdmobListener{
            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }

            override fun failed() {

            }

            override fun success() {
            }
        }, "YOUR_ADMOB_NATIVE_AD_UNIT_ID")
    }


}
