/*
 * Shows the videos of one playlist and lets the user save or remove that playlist as a favorite
 * folder. Callers open it through the companion's startActivity, which passes id, name and picture
 * as extras. initView reads those extras, wires the title bar and subscribes to the favorite
 * query. It then posts a form request and loads a native banner. The reply is read on a background
 * thread, then turned into MusicBean rows inside a new GroupieAdapter on the UI thread, while
 * isFavorite decides what the popup menu offers and whether a pick inserts or deletes the folder.
 */
package com.fennetro.ringthreestudio.pro

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.widget.PopupMenu
import androidx.activity.viewModels
import com.app.adscore.admob_ad.AdmobInterstitialAdSingle
import com.app.adscore.admob_ad.AdmobListener
import com.app.adscore.admob_ad.AdmobNativeBanner
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.FavFolder
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.databinding.ActivityProVideoListBinding
import com.fennetro.ringthreestudio.extensions.showView
import com.fennetro.ringthreestudio.home.discover.homeitems.ProVideoTitleItem
import com.fennetro.ringthreestudio.home.me.ViewModel.FolderViewModel
import com.fennetro.ringthreestudio.main.AppScreenSize
import com.fennetro.ringthreestudio.pro.probean.HomeProVideoRootBean
import com.fennetro.ringthreestudio.pro.probean.VideoX
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.LogUtil
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import com.fennetro.ringthreestudio.di.withAppServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Lists a playlist's videos: posts a form request for the playlist id and shows every returned
 * video as a row.
 */
@AndroidEntryPoint
class ProVideoListAct : Hilt_ProVideoListAct<ActivityProVideoListBinding>() {

    /**
     * Stays null until a non-empty reply is handled, and is replaced by a new adapter each time
     * one is.
     */
    private var groupieAdapter: GroupieAdapter? = null


    companion object {

        /**
         * The extra keys must match the ones initView reads; a null pic arrives there as a missing
         * extra and becomes an empty string. The interstitial is shown right after the activity is
         * launched, and findAct(context)!! throws if it yields no activity for this context.
         */
        fun startActivity(context: Context, playlist_id: String, playlist_name: String, pic: String?) {
            val intent = Intent(context, ProVideoListAct::class.java)
            intent.putExtra("playlist_id", playlist_id)
            intent.putExtra("playlist_name", playlist_name)
            intent.putExtra("pic", pic)
            context.startActivity(intent)
            AdmobInterstitialAdSingle.show(false, CommonUtils.findAct(context)!!)
        }

    }

    private val mFoldViewModel: FolderViewModel by viewModels()
    private var isFavorite: Boolean = false

    private val TAG = "ProVideoListAct"
    private var mPlayListId: String = ""
    private var mPlayListName: String = ""
    private var pic: String = ""
    /**
     * Holds the rows of the last handled reply; it is cleared before refilling, so a repeated
     * reply replaces rather than appends.
     */
    private var mMusicList: ArrayList<Any> = ArrayList()
    /**
     * Mirrors the three extras once initView has read them.
     */
    private var mPlaylistBean: PlaylistBean = PlaylistBean()


    override fun getViewBinding(): ActivityProVideoListBinding {
        return ActivityProVideoListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Missing extras fall back to empty strings; an empty name later blocks both favorite
        // actions in showPopMenu.
        mPlayListId = intent?.getStringExtra("playlist_id") ?: ""
        mPlayListName = intent?.getStringExtra("playlist_name") ?: ""
        pic = intent?.getStringExtra("pic") ?: ""

        mPlaylistBean.playlistId = mPlayListId
        mPlaylistBean.title = mPlayListName
        mPlaylistBean.thumbnail = pic

        binding.commonTitleBar.tvCenterTitle.text = mPlayListName
        binding.commonTitleBar.llBack.setOnClickListener {
            finish()
        }
        binding.commonTitleBar.rlMore.setOnClickListener {
            showPopMenu(it)
        }

        // Favorite state is keyed by playlist name, not id; a stored folder of that name makes it
        // a favorite. isFavorite stays false until the query first emits.
        mFoldViewModel.queryFavFolder(mPlayListName).observe(this) {
            isFavorite = !it.isNullOrEmpty()
        }

        binding.commonTitleBar.rlMore.showView()
        binding.commonTitleBar.rlMore.setOnClickListener {
            showPopMenu(it)

        }


        // Every field is collected in a LinkedHashMap so the form body receives them in insertion
        // order.
        val client = OkHttpClient.Builder().withAppServer().build()
        val formBody: FormBody.Builder = FormBody.Builder()
        val requestMap: MutableMap<String, String> = LinkedHashMap()
        requestMap.put("id", mPlayListId)
        requestMap.put("prefer", "en")
        // Seconds since the epoch, derived by integer division: 1700000000123 ms / 1000 gives
        // "1700000000".
        requestMap.put("installTime_server", (System.currentTimeMillis() / 1000).toString());
        requestMap.put("appid", "72");
        requestMap.put("stageflag", "2");
        requestMap.put("page_size", "10");
        requestMap.put("device", "android");
        requestMap.put("app_ver", "1.4.6");
        requestMap.put("os_ver", Build.VERSION.RELEASE);
        // Built as width*height, for example a 1080 by 2400 screen gives "1080*2400".
        requestMap.put("resolution", "${AppScreenSize.SCREEN_WIDTH}*${AppScreenSize.SCREEN_HEIGHT}");
        val android_id = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )
        requestMap.put("deviceNo", android_id);
        val country = resources.configuration.locale.country
        requestMap.put("country", country);
        val language = resources.configuration.locale.language
        requestMap.put("lang", language)
        requestMap.put("app_id", "72");
        requestMap.put("installTime", "${(System.currentTimeMillis() / 1000)}");
        requestMap.put("resolution_e", "${AppScreenSize.SCREEN_WIDTH}*${AppScreenSize.SCREEN_HEIGHT}");
        // Unlike installTime, the token keeps milliseconds, so for the same moment it is 1000
        // times larger.
        requestMap.put("token", "${System.currentTimeMillis()}")
        requestMap.put("idfa", "")
        requestMap.put("simcard", "1")
        requestMap.put("brand", Build.BRAND)
        requestMap.put("model", Build.MODEL)
        requestMap.put("title", Build.MODEL)
        requestMap.put("vp", "0")
        // Copies each map entry as one form field; a key added twice would keep only its last
        // value, since the map holds one value per key.
        for (entry in requestMap.entries) {
            formBody.add(entry.key, entry.value)
        }

        val urlBuilder = StringBuilder("http://www.video-api.example/")
        urlBuilder.append("1")
        urlBuilder.append("/")
        LogUtil.e(TAG, " open http_url=" + urlBuilder.toString())
        val builder: Request.Builder = Request.Builder()
            .url(urlBuilder.toString())
            .post(formBody.build())
        // Replaces any default User-Agent with a single Dalvik-style string made from the OS
        // release, device model and build id.
        builder.removeHeader("User-Agent")
        builder.addHeader(
            "User-Agent",
            "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")"
        )

        // Callbacks run on an OkHttp background thread. On failure nothing is queued; the loading
        // view is hidden and the error is shown.
        client.newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    binding.loadingLayout.rootView.visibility = View.GONE
                    showTips(getString(R.string.load_error))
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The whole body is read into memory here, on the OkHttp thread, before any UI
                // work.
                val json = response.body!!.string()


                var result: HomeProVideoRootBean? = null
                // A parse error is swallowed and leaves result null, which the UI block treats
                // like an empty reply: the loading view is hidden, no list is built and no tip is
                // shown.
                try {
                    result = CommonUtils.getGson().fromJson(json, HomeProVideoRootBean::class.java)
                } catch (e: Exception) {

                }

                // The list is built on the main thread.
                runOnUiThread(Runnable {
                    binding.loadingLayout.rootView.visibility = View.GONE
                    // All four checks must pass; a reply without rets, without videos or with an
                    // empty list leaves the current adapter untouched.
                    if (result!=null && result!!.rets !=null && result!!.rets.videos !=null && result!!.rets.videos.isNotEmpty()) {
                        val videos: MutableList<VideoX> = result!!.rets.videos
                        // Every video becomes a row, in server order. A tap queues the whole list
                        // and plays from that row; download and more act on the row's video.
                        val musicListRef = Ref.ObjectRef<List<MusicBean>>()
                        musicListRef.element = videos.map { convertResultToMusicBean(it) }
                        mMusicList.clear()
                        mMusicList.addAll(musicListRef.element)
                        val section = Section()
                        for (bean in musicListRef.element) {
                            section.add(ProVideoTitleItem(this@ProVideoListAct, bean,
                                SharedClickListener(musicListRef, this@ProVideoListAct, bean),
                                ProVideoActionClickListener(this@ProVideoListAct, bean),
                                ProVideoActionClickListener(bean, this@ProVideoListAct)))
                        }
                        // A new adapter holding one section is set each time, replacing whatever
                        // the RecyclerView showed before.
                        groupieAdapter = GroupieAdapter()
                        groupieAdapter?.add(section)
                        binding.rvContent.adapter = groupieAdapter
                    }
                })
            }

        })


        // Fills adContainer with a native banner; every listener callback is empty, so loading,
        // failing or clicking the ad does not change this screen.
        AdmobNativeBanner().load(
            this,
            binding.adContainer,
            object : AdmobListener {

                override fun success() {

                }

                override fun failed() {

                }

                override fun onAdClicked() {

                }

                override fun onAdClosed() {

                }

            },
            "YOUR_NATIVE_AD_UNIT_ID"
        )

    }

    /**
     * One video of the reply as a row: youtubeId, else yid, is the video id and gives the
     * thumbnail.
     */
    private fun convertResultToMusicBean(info: VideoX): MusicBean {
        return MusicBean().apply {
            title = info.songName
            sub_title = info.artistName
            duration = info.length
            // The view count is carried as text.
            views = info.browserCount.toString()
            video_id = info.youtubeId
            if (TextUtils.isEmpty(info.youtubeId)) {
                video_id = info.yid
            }
            // Uses whichever id was chosen above, so with both ids empty the thumbnail path holds
            // an empty id.
            thumbnail = "https://i.ytimg.com/vi/$video_id/hqdefault.jpg"
        }
    }

    /**
     * Builds a fresh popup on each tap; the favorite action it offers depends on isFavorite at the
     * moment the menu is built.
     */
    fun showPopMenu(view: View) {
        val popup = PopupMenu(this, view)
        val inflater: MenuInflater = SupportMenuInflater(this)
        inflater.inflate(R.menu.favorite_menu, popup.menu)
        popup.show()
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.add_fav, R.id.remove_fav -> {
                    // With no playlist name there is no key to store or delete by, so the tap is
                    // consumed after a tip and nothing changes.
                    if (mPlayListName.isEmpty()) {
                        showTips(getString(R.string.tip_name_empty))
                        return@setOnMenuItemClickListener true
                    }
                    // isFavorite is only written by the queryFavFolder observer; these toggles
                    // change only the open popup.
                    if (isFavorite) {
                        popup.menu.findItem(R.id.add_fav).isVisible = true
                        popup.menu.findItem(R.id.remove_fav).isVisible = false

                        // Deletes by name, the same key the favorite query in initView uses; the
                        // observer then turns isFavorite false when the query emits again.
                        mFoldViewModel.deleteFavFolder(mPlayListName)
                    } else {
                        popup.menu.findItem(R.id.add_fav).isVisible = false
                        popup.menu.findItem(R.id.remove_fav).isVisible = true

                        // A new favorite starts with an empty music list and keeps the playlist id
                        // next to its name.
                        val folder = FavFolder()
                        folder.name = mPlayListName
                        folder.playlistId = mPlayListId
                        folder.music_list = ArrayList()
                        mFoldViewModel.insertFavFolder(folder)
                    }
                    return@setOnMenuItemClickListener true
                }

            }
            // Items other than the two favorite actions are left unconsumed.
            return@setOnMenuItemClickListener false
        }
        // Exactly one of add_fav and remove_fav stays visible: add when the playlist is not a
        // favorite, remove when it is.
        if (!isFavorite) {
            popup.menu.findItem(R.id.add_fav).isVisible = true
            popup.menu.findItem(R.id.remove_fav).isVisible = false
        } else {
            popup.menu.findItem(R.id.add_fav).isVisible = false
            popup.menu.findItem(R.id.remove_fav).isVisible = true
        }
    }

}
