/*
 * Shows the playlists of one server module as a grid that loads more pages as it scrolls. The
 * companion launcher passes a PlaylistBean as an extra. initView reads it, titles the screen and
 * requests page 1. requestHomeData posts a form to a path built from the bean's api_value. Its
 * callback parses the reply with Gson, builds the adapter on the first reply and appends one
 * section per playlist. PageScrollListener writes mCurrentPage before each later request, so that
 * field is shared state read when the form is built.
 */
package com.fennetro.ringthreestudio.pro

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.app.adscore.admob_ad.AdmobInterstitialAdSingle
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.databinding.ActivityProPlaylistBinding
import com.fennetro.ringthreestudio.home.discover.homeitems.HomeCategorylistBeanItem
import com.fennetro.ringthreestudio.main.AppScreenSize
import com.fennetro.ringthreestudio.pro.probean.HomeProCategoryBean
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.LogUtil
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

class ProGenresPlaylistAct : Hilt_ProGenresPlaylistAct<ActivityProPlaylistBinding>() {
    val TAG: String = "ProPlaylistAct"

    /**
     * Null until the first reply arrives; requestHomeData uses that null to set up the grid only
     * once.
     */
    var groupieAdapter: GroupieAdapter? = null
    var mPlaylistBean: PlaylistBean? = null
    /**
     * Page sent in the next request; starts at 1 and is overwritten by the scroll listener before
     * each later load.
     */
    var mCurrentPage = 1

    companion object {
        /**
         * Starts the screen with the bean under the "PlaylistBean" key that initView reads, then
         * shows an interstitial on the activity found from the context; the !! throws if none is
         * found.
         */
        fun startActivity(
            context: FragmentActivity, playlistBean: PlaylistBean
        ) {
            val intent = Intent(context, ProGenresPlaylistAct::class.java).apply {
                putExtra("PlaylistBean", playlistBean)
            }
            context.startActivity(intent)

            val activity = CommonUtils.findAct(context)
            AdmobInterstitialAdSingle.show(false, activity!!)
        }
    }

    fun addChildAdapters(data: HomeProCategoryBean?) {
        LogUtil.d(TAG, "add child list data now!!!!!")
        // Falls back to the new-module list when there is no recommended list
        (data?.data?.recommendPlaylist ?: data?.data?.newmodulePlaylist)?.forEachIndexed { index, playlist ->
            val section = Section()
            // Each playlist gets its own Section; index restarts at 0 on every reply, so
            // realPosition is the position within that page. Only a null recommended list falls
            // back, an empty one adds nothing, and null data adds nothing.
            val item = convertToPlaylistBean(playlist)
            // A click opens the video list, passing empty strings for a missing id or title.
            section.add(HomeCategorylistBeanItem(this@ProGenresPlaylistAct,
                playlistBean = item,
                realPosition = index,
                clickListener = {
                    ProVideoListAct.startActivity(
                        this,
                        item.playlistId ?: "",
                        item.title ?: "",
                        item.thumbnail
                    )
                })
            )
            groupieAdapter?.add(section)
        }
    }

    override fun getViewBinding(): ViewBinding {
        return ActivityProPlaylistBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // If the extra is missing, the bean stays null, the title is empty and no module key is
        // sent.
        mPlaylistBean = intent?.getParcelableExtra("PlaylistBean")
        binding.commonTitleBar.tvCenterTitle.text = mPlaylistBean?.title
        binding.commonTitleBar.llBack.setOnClickListener {
            onBackPressed()
        }

        // Loads page 1 as soon as the views exist; later pages come from PageScrollListener.
        requestHomeData()
    }

    fun requestHomeData() {
        val client = OkHttpClient.Builder().withAppServer().build()
        val body = FormBody.Builder()
        // LinkedHashMap keeps insertion order, so the form fields go out in the order written
        // below.
        val bodyMap: MutableMap<String, String> = LinkedHashMap()

        // Sent only when the bean has a non-empty module key; a null bean or key leaves the field
        // out.
        if (!TextUtils.isEmpty(mPlaylistBean?.module_key)) {
            bodyMap["modulekey"] = mPlaylistBean!!.module_key.toString()
        }

        bodyMap["prefer"] = "en"
        // Seconds since the epoch, by integer division: 12345678 ms becomes "12345".
        bodyMap["installTime_server"] = (System.currentTimeMillis() / 1000).toString()
        bodyMap["appid"] = "YOUR_APP_ID"
        bodyMap["page"] = mCurrentPage.toString()
        bodyMap["stageflag"] = "2"
        bodyMap["page_size"] = "10"
        bodyMap["device"] = "android"
        bodyMap["app_ver"] = "1.4.6"
        bodyMap["os_ver"] = Build.VERSION.RELEASE
        val width = AppScreenSize.SCREEN_WIDTH
        val height = AppScreenSize.SCREEN_HEIGHT
        // Width and height joined by an asterisk, e.g. 1080 and 2400 give "1080*2400".
        bodyMap["resolution"] = "$width*$height"
        val deviceNo =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        bodyMap["deviceNo"] = deviceNo
        bodyMap["country"] = resources.configuration.locale.country
        bodyMap["lang"] = resources.configuration.locale.language
        bodyMap["app_id"] = "YOUR_APP_ID"
        bodyMap["installTime"] = (System.currentTimeMillis() / 1000).toString()
        bodyMap["resolution_e"] = "$width*$height"
        // token stays in milliseconds, unlike the installTime fields.
        bodyMap["token"] = System.currentTimeMillis().toString()
        bodyMap["idfa"] = ""
        bodyMap["simcard"] = "1"
        bodyMap["brand"] = Build.BRAND
        bodyMap["model"] = Build.MODEL
        bodyMap["title"] = Build.MODEL
        bodyMap["vp"] = "0"

        bodyMap.forEach { (k, v) ->
            body.add(k, v)
        }

        // The path is the bean's api_value followed by a slash.
        val url = StringBuilder().append("http://api.example/")
            .append(mPlaylistBean?.api_value).append("/")
        val request = Request.Builder()
            .url(url.toString())
            .post(body.build())
            .removeHeader("User-Agent")
            .addHeader(
                "User-Agent",
                "Dalvik/2.1.0 (Linux; U; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.ID})"

            )
            .build()

        client.newCall(request).enqueue(object : Callback {
            // No reply: the loading view is hidden and the error is shown.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingLayout.rootView.visibility = View.GONE
                    showTips(getString(R.string.load_error))
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Runs on OkHttp's worker thread and is called for any HTTP status, error codes
                // included; only the UI steps below move to the main thread.
                val resStr = response.body?.string()
                // A missing or unparsable body gives null data instead of a crash, so the loading
                // view still hides but no sections are added.
                val data: HomeProCategoryBean? = try {
                    CommonUtils.getGson().fromJson(resStr, HomeProCategoryBean::class.java)
                } catch (e: Exception) {
                    null
                }
                runOnUiThread {
                    binding.loadingLayout.rootView.visibility = View.GONE
                    // The first reply sets up the grid, its spacing and the paging listener; later
                    // pages only append.
                    if (groupieAdapter == null) {
                        // The adapter's span count of 6 goes into the grid that showProGrid sets
                        // up, and the paging listener is built from the layout manager that call
                        // supplies.
                        groupieAdapter = GroupieAdapter().apply { spanCount = 6 }
                        binding.rvContent.showProGrid(groupieAdapter!!) {
                            PageScrollListener(it, this@ProGenresPlaylistAct)
                        }
                    }
                    addChildAdapters(data)
                }

            }

        })
    }
}
