/*
 * Shows one artist's detail screen. The ArtistBean from the launching intent is posted to
 * ArtistViewModel.beanLiveData, and an observer on artistData switches the MultiStateView between
 * loading, content, error and empty while filling the song list. Tapping a song hands the whole
 * list to the YT queue and plays that song, and each row's more action opens a bottom dialog. A
 * second observer on FavoriteSingerViewModel keeps isFavorite current, and the title-bar popup
 * menu reads that flag to choose between its add and remove items.
 */
package com.fennetro.ringthreestudio.act

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.app.adscore.admob_ad.AdmobInterstitialAdSingle
import com.app.adscore.admob_ad.AdmobListener
import com.app.adscore.admob_ad.AdmobNativeBanner
import com.common.widget.views.MultiStateView
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.act.adapter.VideoListAdapter
import com.fennetro.ringthreestudio.act.viewmodel.ArtistViewModel
import com.fennetro.ringthreestudio.bean.ArtistBean
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.data.Resource
import com.fennetro.ringthreestudio.databinding.ActivityArtistDetailBinding
import com.fennetro.ringthreestudio.dialog.BottomVideoMoreDialog
import com.fennetro.ringthreestudio.extensions.showView
import com.fennetro.ringthreestudio.home.me.ViewModel.FavoriteSingerViewModel
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.ytplayer.YTPlayerUtils
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ArtistDetailAct : Hilt_ArtistDetailAct<ActivityArtistDetailBinding>() {
    private val TAG = "ArtistDetailAct"
    companion object {
        /**
         * Stores the bean under the "artistBean" key, which initView reads back. After starting
         * the screen it shows an interstitial on the activity returned by CommonUtils.findAct, and
         * the !! throws if that lookup gives null.
         */
        fun startActivity(activity: FragmentActivity, artistBean: ArtistBean) {
            val intent = Intent(activity, ArtistDetailAct::class.java)
            intent.putExtra("artistBean", artistBean)
            activity.startActivity(intent)
            val act = CommonUtils.findAct(activity)!!
            AdmobInterstitialAdSingle.show(false,act)
        }
    }

    private val mArtistViewModel: ArtistViewModel by viewModels()
    val mFavSingerModel: FavoriteSingerViewModel by viewModels()
    var mArtistBean : ArtistBean? = null
    override fun getViewBinding(): ViewBinding {
        return ActivityArtistDetailBinding.inflate(layoutInflater)
    }

    /**
     * Only the favorite-singer observer changes this, so it stays false until that query first
     * returns. A menu opened before then offers the add item.
     */
    var isFavorite = false
    /**
     * The list is kept across results, and its size decides whether a LOADING result hides content
     * that is already shown.
     */
    private var mSongList = ArrayList<MusicBean>()

    override fun initView() {
        val intent = intent
        if (intent != null) {
            // If the extra is absent, mArtistBean stays null and the !! on the initial post
            // throws.
            mArtistBean = intent.getParcelableExtra("artistBean")
        }
        binding.commonTitleBar.tvCenterTitle.text = mArtistBean?.name
        val rightMenu = binding.commonTitleBar.rlMore
        rightMenu.showView()
        rightMenu.setOnClickListener {
            showPopMenu(it)
        }
        binding.commonTitleBar.llBack.setOnClickListener {
            finish()
        }
        val retryView = binding.stateLayout.getView(MultiStateView.ViewState.ERROR)?.findViewById<TextView>(R.id.retry)
        retryView?.setOnClickListener {
            // 点击了重试按钮，加载数据
            try {
                // When mArtistBean is null, the !! throws and the empty catch swallows the
                // exception, so the tap does nothing.
                mArtistViewModel.beanLiveData.postValue(mArtistBean!!)
            } catch (e: Exception) {
            }
        }
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.accent_color))
        binding.swipeRefresh.setOnRefreshListener {
        }
        // Two whens run in order: the first sets the visible state, the second updates the refresh
        // indicator and the list. For example, a LOADING result while 20 songs are already listed
        // keeps CONTENT rather than blanking the screen.
        mArtistViewModel.artistData.observe(this) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    binding.stateLayout.setViewState(MultiStateView.ViewState.CONTENT)
                }
                Resource.Status.ERROR -> {
                    binding.stateLayout.setViewState(MultiStateView.ViewState.ERROR)
                }
                Resource.Status.LOADING -> {
                    if (mSongList.size == 0) {
                        binding.stateLayout.setViewState(MultiStateView.ViewState.LOADING)
                    } else {
                        binding.stateLayout.setViewState(MultiStateView.ViewState.CONTENT)
                    }
                }
                else -> {}
            }

            when (it.status) {
                Resource.Status.SUCCESS -> {
                    binding.swipeRefresh.setRefreshing(false)
                    val artistWrapper = it.data!!
                    // Copies the large thumbnail into the bean this screen holds, so later uses of
                    // mArtistBean see it.
                    mArtistBean?.thumbnail = artistWrapper.bigThumbnail

                    // Because this runs after the first when, an empty songList replaces the
                    // CONTENT state set there with EMPTY.
                    if (artistWrapper.songList.size > 0) {
                        mSongList.clear()
                        mSongList.addAll(artistWrapper.songList)
                        // Each success builds a new adapter and sets a new layout manager. The
                        // more-action lambda reads mSongList by position when it is tapped, not
                        // when it is built.
                        val mAdapter = VideoListAdapter({ pos ->
                            val musicBean = mSongList[pos]
                            val moreDialog = BottomVideoMoreDialog.newInstance(musicBean)
                            moreDialog.show(supportFragmentManager, "more")
                        }, false)
                        binding.rootRecyclerview.setAdapter(mAdapter)
                        binding.rootRecyclerview.setLayoutManager(LinearLayoutManager(this))
                        mAdapter.setList(mSongList)
                        // The whole current list is passed to the YT queue before the tapped song
                        // starts. Tapping position 3 of 10 hands all 10 songs to the queue and
                        // plays the song at index 3.
                        mAdapter.setOnItemClickListener { _, _, position ->
                            QueueSingleton.getInstance(QueueType.YT)
                                .setQueueList(mSongList)
                            YTPlayerUtils.startAndPlayNew(this, mSongList.get(position))
                        }
                    } else {
                        binding.stateLayout.setViewState(MultiStateView.ViewState.EMPTY)
                    }
                }
                Resource.Status.ERROR -> {
                    binding.swipeRefresh.setRefreshing(false)
                }
                else -> {}
            }
        }
        // Starts the first load by posting the bean that the artistData observer above responds
        // to, and it throws when no bean arrived.
        mArtistViewModel.beanLiveData.postValue(mArtistBean!!)

        // The !! calls require both the bean and its name to be non-null. A null result leaves
        // isFavorite unchanged, and an empty list means the artist is not a favorite.
        mFavSingerModel.getFavoriteSingerByName(mArtistBean!!.name!!).observe(this) {
            if (it != null) {
                if (it.size == 0) {
                    isFavorite = false
                } else {
                    isFavorite = true
                }
            }
        }
        val banner = AdmobNativeBanner()
        // Every listener callback is empty, so the result of the ad load does not change anything
        // else on the screen.
        banner.load(this,binding.adContainer,object : AdmobListener {
            override fun failed() {

            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {

            }

            override fun success() {

            }

        },"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
    }

    /**
     * Does nothing when no bean is held. The click handler gets this activity and the popup, and
     * the visibility of the menu items is set from isFavorite so that only one of add_fav and
     * remove_fav shows.
     */
    fun showPopMenu(view: View) {
        if (mArtistBean != null) {
            Log.d(TAG,isFavorite.toString())
            val popupMenu = PopupMenu(this, view)
            val supportMenuInflater = SupportMenuInflater(this)
            supportMenuInflater.inflate(R.menu.favorite_menu, popupMenu.menu)
            popupMenu.show()
            popupMenu.setOnMenuItemClickListener(
                FavMenuClickListener(
                    this, popupMenu
                )
            )

            if (isFavorite) {
                popupMenu.menu.findItem(R.id.add_fav).isVisible = false
                popupMenu.menu.findItem(R.id.remove_fav).isVisible = true
            } else {
                popupMenu.menu.findItem(R.id.add_fav).isVisible = true
                popupMenu.menu.findItem(R.id.remove_fav).isVisible = false
            }
        }
    }
}
