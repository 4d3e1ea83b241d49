/*
 * Shows a paged grid of playlists for one module passed in through the launching intent. On start
 * it reads that module, sets the title, enqueues a form POST for page mCurrentPage and loads a
 * native banner. Each reply is parsed on OkHttp's thread. Then, on the UI thread, the first reply
 * builds the grid adapter and scroll listener, and every reply appends its playlists as sections.
 * The scroll listener later writes a new page into mCurrentPage and calls requestHomeData again,
 * so pages accumulate in the same adapter.
 */
package com.fennetro.ringthreestudio.pro

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.app.adscore.admob_ad.AdmobInterstitialAdSingle
import com.app.adscore.admob_ad.AdmobNativeBanner
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.databinding.ActivityProPlaylistBinding
import com.fennetro.ringthreestudio.home.discover.homeitems.HomeCategorylistBeanItem
import com.fennetro.ringthreestudio.main.AppScreenSize
import com.fennetro.ringthreestudio.pro.probean.HomeProCategoryBean
import com.fennetro.ringthreestudio.pro.probean.HomeProRootBean
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.LogUtil
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import com.fennetro.ringthreestudio.di.withAppServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class ProPlaylistAct() : Hilt_ProPlaylistAct<ActivityProPlaylistBinding>() {
    val TAG = "ProPlaylistAct"
    /**
     * Page number sent with each request; it starts at 1 and the scroll listener overwrites it
     * before each further request.
     */
    var mCurrentPage = 1
    /**
     * Stays null until the first reply arrives; addChildAdapters adds nothing while it is null.
     */
    var groupieAdapter: GroupieAdapter? = null

    companion object {
        fun startActivity(activity: FragmentActivity, data: HomeProRootBean.ProHomeItemData?) {
            activity.startActivity(Intent(activity, ProPlaylistAct::class.java).apply {
                putExtra("ProHomeItemData", data)
            })
            // The interstitial is shown right after the new screen is launched; the !! throws if
            // no activity is found for the given one.
            AdmobInterstitialAdSingle.show(false, CommonUtils.findAct(activity)!!)
        }
    }

    override fun getViewBinding(): ActivityProPlaylistBinding {
        return ActivityProPlaylistBinding.inflate(layoutInflater)
    }

    var mPlaylistBean: HomeProRootBean.ProHomeItemData? = null

    override fun initView() {
        // Null when the extra is absent; then the title is empty, modulekey is skipped and the URL
        // segment becomes the text null.
        mPlaylistBean = intent?.getParcelableExtra("ProHomeItemData")
        binding.commonTitleBar.tvCenterTitle.text = mPlaylistBean?.name
        binding.commonTitleBar.llBack.setOnClickListener {
            finish()
        }
        requestHomeData()


        val adNativeBanner = AdmobNativeBanner()
        // The banner fills adContainer, and its listener ignores every callback.
        adNativeBanner.load(
            this, binding.adContainer, ProPlaylistAdListener(), "ca-app-pub-0000000000000000/0000000000"
        )
    }

    fun requestHomeData() {
        val client = OkHttpClient.Builder().withAppServer().build()
        val body = FormBody.Builder()
        val params = mutableMapOf<String, String>()
        // TextUtils.isEmpty treats null and empty alike, so modulekey is sent only when the module
        // has a non-empty key.
        if (!TextUtils.isEmpty(mPlaylistBean?.moduleKey)) {
            params["modulekey"] = mPlaylistBean!!.moduleKey!!
        }
        params["prefer"] = "en"
        // The installTime fields are in seconds and token in milliseconds, each read from the
        // clock separately, e.g. 1700000000123 ms gives 1700000000 and 1700000000123.
        params["installTime_server"] = (System.currentTimeMillis() / 1000).toString()
        params["appid"] = "72"
        params["page"] = "$mCurrentPage"
        params["stageflag"] = "2"
        params["page_size"] = "10"
        params["device"] = "android"
        params["app_ver"] = "1.4.6"
        params["os_ver"] = Build.VERSION.RELEASE
        params["resolution"] = "${AppScreenSize.SCREEN_WIDTH}*${AppScreenSize.SCREEN_HEIGHT}"
        params["deviceNo"] =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        params["country"] = resources.configuration.locale.country
        params["lang"] = resources.configuration.locale.language
        params["app_id"] = "72"
        params["installTime"] = (System.currentTimeMillis() / 1000).toString()
        params["resolution_e"] = "${AppScreenSize.SCREEN_WIDTH}*${AppScreenSize.SCREEN_HEIGHT}"
        params["token"] = System.currentTimeMillis().toString()
        params["idfa"] = ""
        params["simcard"] = "1"
        params["brand"] = Build.BRAND
        params["model"] = Build.MODEL
        params["title"] = Build.MODEL
        params["vp"] = "0"
        for ((key, value) in params) {
            body.add(key, value)
        }
        // The URL is the base address plus openModeValue and a slash, e.g. the value abc gives the
        // base followed by abc/.
        val http_url = StringBuilder("https://www.service.example/")
        http_url.append(mPlaylistBean?.openModeValue)
        http_url.append("/")
        LogUtil.e(TAG, " open openMode=${mPlaylistBean?.openModeValue}")
        LogUtil.e(TAG, " open openModeValue=${mPlaylistBean?.openModeValue}")
        LogUtil.e(TAG, " open http_url=${http_url}")
        val request = Request.Builder().apply {
            url(http_url.toString())
            post(body.build())
            // Removing first and then adding leaves exactly one User-Agent on this request.
            removeHeader("User-Agent")
            addHeader(
                "User-Agent",
                "Dalvik/2.1.0 (Linux; U; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.ID})"
            )
        }.build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            // A failed request leaves the list unchanged; no retry is made here. The loading view is
            // hidden and the error is shown.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingLayout.rootView.visibility = View.GONE
                    showTips(getString(R.string.load_error))
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read here on OkHttp's background thread; views are touched only
                // inside runOnUiThread.
                val json = response.body!!.string()
                val bean = try {
                    CommonUtils.getGson().fromJson<HomeProCategoryBean>(
                        json,
                        HomeProCategoryBean::class.java
                    )
                } catch (e: Exception) {
                    null
                }
                runOnUiThread {
                    binding.loadingLayout.rootView.visibility = View.GONE
                    // The first reply sets up the grid, its spacing and the paging listener; later
                    // pages only append.
                    if (groupieAdapter == null) {
                        // spanCount 6 is the grid span count that items are sized against.
                        groupieAdapter = GroupieAdapter().apply { spanCount = 6 }
                        binding.rvContent.showProGrid(groupieAdapter!!) {
                            ProPlaylistScrollListener(it, this@ProPlaylistAct)
                        }
                    }
                    addChildAdapters(bean)
                }
            }
        })
    }

    fun addChildAdapters(bean: HomeProCategoryBean?) {
        LogUtil.d(TAG, "add child list data now!!!!!")

        // Only the first non-null list is used, in the order recommend, newmodule, mood; an empty
        // but non-null list stops the fallback and adds nothing.
        var dataList = bean?.data?.recommendPlaylist
        if (dataList == null) {
            dataList = bean?.data?.newmodulePlaylist
        }
        if (dataList == null) {
            dataList = bean?.data?.moodPlaylist
        }
        // Each playlist gets its own Section, and index counts from 0 within this reply, so it
        // restarts on every page.
        dataList?.forEachIndexed { index, playlist ->
            Section().let { section ->
                val item = convertToPlaylistBean(playlist)
                section.add(HomeCategorylistBeanItem(this, item, index) {
                    // dataType 3 opens the genre playlist screen; any other value, including null,
                    // opens the video list with empty strings for a missing id or title.
                    if (mPlaylistBean?.dataType == "3") {
                        ProGenresPlaylistAct.startActivity(this@ProPlaylistAct, item)
                    } else {
                        ProVideoListAct.startActivity(
                            this@ProPlaylistAct,
                            item.playlistId ?: "",
                            item.title ?: "",
                            item.thumbnail
                        )
                    }
                })
                if (groupieAdapter != null) {
                    groupieAdapter!!.add(section)
                }
            }
        }
    }
}
