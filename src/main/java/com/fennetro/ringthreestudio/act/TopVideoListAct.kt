/*
 * Shows a list of videos that either arrive ready-made in the intent or are fetched page by page
 * from a view model for an online playlist. initView reads the PlaylistBean and rank flag from the
 * intent, then branches on folder_type. PLAYLIST_HOME fills the adapter once from the bean's
 * dataList. PLAYLIST_ONLINE posts the playlist id and observes the resource LiveData, building the
 * adapter on the first success and wiring load-more to fetchNextPage. mDataList is shared by the
 * adapter, the more-dialog callback and clickVideo, which all index into it by position, and the
 * companion functions build the intent extras initView expects.
 */
package com.fennetro.ringthreestudio.act

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.adscore.admob_ad.AdmobInterstitialAdSingle
import com.app.adscore.admob_ad.AdmobListener
import com.app.adscore.admob_ad.AdmobNativeBanner
import com.app.adscore.analytics.FirebaseEventUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.common.widget.views.MultiStateView
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.act.adapter.VideoListAdapter
import com.fennetro.ringthreestudio.act.viewmodel.TopPlaylistViewModel
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.bean.PlaylistFolderType
import com.fennetro.ringthreestudio.data.Resource
import com.fennetro.ringthreestudio.databinding.ActivityTopListBinding
import com.fennetro.ringthreestudio.dialog.BottomVideoMoreDialog
import com.fennetro.ringthreestudio.extensions.showView
import com.fennetro.ringthreestudio.home.me.ViewModel.FolderViewModel
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.ytplayer.YTPlayerUtils
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TopVideoListAct : Hilt_TopVideoListAct<ActivityTopListBinding>() {

    val TAG = "TopPlaylistAct"

    /**
     * Read from the "PlaylistFolderBean" extra; initView and the retry and favourite code
     * dereference it with !!, so every launch must supply that extra.
     */
    var mPlaylistBean: PlaylistBean? = null
    /**
     * True only when the bean's folder_type is PLAYLIST_ONLINE; it alone decides whether the title
     * bar's more button and favourite menu appear.
     */
    var mFromOnLinePlaylist = false
    /**
     * Cleared and refilled on each result rather than replaced, so the dialog lambda and
     * clickVideo, which index it by adapter position, read the current contents.
     */
    var mDataList: ArrayList<MusicBean> = ArrayList();
    var  mVideoListAdapter: VideoListAdapter? = null
    val mPlaylistViewModel by viewModels<TopPlaylistViewModel>()
    val  mFoldViewModel by viewModels<FolderViewModel>();
    var isFavorite = false
    /**
     * Passed to VideoListAdapter; startActivityForHome sets it true for types 18 and 19 and false
     * otherwise.
     */
    var mShowRank = false



    override fun getViewBinding() = ActivityTopListBinding.inflate(layoutInflater)

    override fun initView() {

        intent?.let { intent ->
            mPlaylistBean = intent.getParcelableExtra<PlaylistBean>("PlaylistFolderBean")
            mShowRank = intent.getBooleanExtra("mShowRank",false)
            // This log line already dereferences the bean, so a missing extra fails here.
            LogUtil.d(TAG," type  = ${mPlaylistBean!!.folder_type.name}")

            if (mPlaylistBean!!.folder_type == PlaylistFolderType.PLAYLIST_ONLINE){
                mFromOnLinePlaylist = true
            }
        }


        if (mFromOnLinePlaylist) {
            showView(binding.commonTitleBar.rlMore)
            binding.commonTitleBar.rlMore.setOnClickListener { showPopMenu(it) }
        }

        binding.commonTitleBar.tvCenterTitle.text = mPlaylistBean?.title
        binding.commonTitleBar.llBack.setOnClickListener { finish() }

        // Retry repeats the online request; any exception, such as a null playlistId on a home
        // list, is caught and ignored, so the tap then does nothing.
        binding.stateLayout.getView(MultiStateView.ViewState.ERROR)?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                try {
                    val playlistId =  mPlaylistBean!!.playlistId!!
                    LogUtil.d("TopPlaylistViewModel", " startFetchData")
                    // Same two steps, in the same order, as the online branch below: store the id
                    // in the page info, then post it to trigger a fetch.
                    mPlaylistViewModel.mTopPageInfo.playlistId = playlistId
                    mPlaylistViewModel.mPlaylistLiveData.postValue(playlistId)
                } catch (e: Exception) {
                }
            }

        // Loading is shown first; the home branch replaces it at once, and the online branch
        // replaces it when the observer fires.
        switchLayout(Resource.Status.LOADING)

        when(mPlaylistBean?.folder_type){

            PlaylistFolderType.PLAYLIST_HOME -> {
               // A home list with zero items never creates an adapter and goes straight to the
               // EMPTY view.
               if (mPlaylistBean!!.dataList.size > 0){
                   switchLayout(Resource.Status.SUCCESS)
                   mDataList.clear();
                   mDataList.addAll(mPlaylistBean!!.dataList);
                   // The lambda receives an item position and opens the more dialog for mDataList
                   // at that position.
                   mVideoListAdapter = VideoListAdapter({ pos ->
                       val video: MusicBean = mDataList[pos]
                       BottomVideoMoreDialog.newInstance(video)
                           .show(supportFragmentManager, "more")

                   }, mShowRank)
                   binding.rvContent?.adapter = mVideoListAdapter;
                   binding.rvContent.layoutManager = LinearLayoutManager(this)
                   mVideoListAdapter?.setList(mDataList)
                   mVideoListAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
                       clickVideo(position)
                   }
               }else{
                   binding.stateLayout.setViewState(MultiStateView.ViewState.EMPTY)
               }
            }

            PlaylistFolderType.PLAYLIST_ONLINE -> {
                val playlistId = mPlaylistBean!!.playlistId!!
                LogUtil.d("TopPlaylistViewModel", " startFetchData")
                mPlaylistViewModel.mTopPageInfo.playlistId = playlistId
                mPlaylistViewModel.mPlaylistLiveData.postValue(playlistId)
                // switchLayout runs first for every status, so a SUCCESS with an empty list
                // briefly maps to CONTENT before being set to EMPTY below.
                mPlaylistViewModel.mTopPlaylistModuleData.observe(this, Observer<Resource<List<MusicBean>>> {
                        resource ->
                    switchLayout(resource.status)
                    when (resource.status) {
                        Resource.Status.SUCCESS -> {
                            LogUtil.d(TAG, " SUCCESS")
                            FirebaseEventUtils.addPlaylistData(true)
                            mDataList.clear();
                            // The list is replaced wholesale on each success, so the screen shows
                            // exactly the latest emitted list; earlier pages stay visible only if
                            // the emitted list still contains them.
                            mDataList.addAll(mPlaylistViewModel.mTopPlaylistModuleData.value!!.data!!);

                            if (mDataList.size == 0) {
                                binding.stateLayout.setViewState(MultiStateView.ViewState.EMPTY);
                            } else {

                                // The adapter and its load-more setup are built once; later
                                // successes, including those from fetchNextPage, only reset its
                                // list.
                                if (mVideoListAdapter == null) {
                                    LogUtil.d(TAG, "init adapter ")
                                    mVideoListAdapter = VideoListAdapter({ pos ->
                                        val video: MusicBean = mDataList[pos]
                                        BottomVideoMoreDialog.newInstance(video)
                                            .show(supportFragmentManager, "more")

                                    }, mShowRank)
                                    binding.rvContent?.adapter = mVideoListAdapter;
                                   binding.rvContent.layoutManager = LinearLayoutManager(this)

                                    mVideoListAdapter?.loadMoreModule?.isAutoLoadMore = true;
                                    // Auto load-more fires near the end of the list, but not when
                                    // the first page is too short to fill the screen.
                                    mVideoListAdapter?.loadMoreModule?.isEnableLoadMoreIfNotFullPage = false;
                                    mVideoListAdapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
                                        override fun onLoadMore() {
                                            // The next page comes back through this same observer
                                            // as another SUCCESS resource.
                                            mPlaylistViewModel.fetchNextPage()
                                        }

                                    })
                                    mVideoListAdapter?.loadMoreModule?.isEnableLoadMore = true;
                                    mVideoListAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
                                        clickVideo(position)
                                    }
                                }

                                mVideoListAdapter?.setList(mDataList)
                                // A nextPageToken of "PAGE_END" ends load-more for good; any other
                                // token marks this load complete so scrolling can request another
                                // page.
                                if ("PAGE_END" == mPlaylistViewModel.mTopPageInfo.nextPageToken) {
                                    mVideoListAdapter?.loadMoreModule?.loadMoreEnd(false)
                                    LogUtil.d(TAG, "loadMoreEnd dataList =" + mDataList.size);
                                } else {
                                    mVideoListAdapter?.loadMoreModule?.loadMoreComplete()
                                    LogUtil.d(TAG, "loadMoreComplete dataList =" + mDataList.size);
                                }
                            }

                        }

                        Resource.Status.LOADING -> {
                            LogUtil.d(TAG, " LOADING")
                        }

                        Resource.Status.ERROR -> {
                            // The layout is already on the ERROR view at this point, whose retry
                            // button posts the id again.
                            FirebaseEventUtils.addPlaylistData(false)
                            LogUtil.d(TAG, " ERROR")
                        }
                    }
                })
            }

            else -> {}
        }

        // The query is keyed by title, and the title is dereferenced with !!, so a bean without a
        // title fails here.
        val favFolders = mFoldViewModel.repository.folderDao.queryFavFolder(mPlaylistBean?.title!!);
        favFolders.observe(this){
            // isFavorite becomes true when a folder is stored under this title, and the menu then
            // offers "remove" rather than "add".
            it?.let { isFavorite = it.isNotEmpty()}
        }



        // Loads a native banner into adContainer; all listener callbacks are empty, so failures
        // leave the container as it is.
        val adHandler = AdmobNativeBanner()
        adHandler.load(this, binding.adContainer, object : AdmobListener {
            override fun failed() {}

            override fun onAdClicked() {}

            override fun onAdClosed() {}

            override fun success() {}
        }, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")

    }

    override fun onResume() {
        super.onResume()
        // Posting to the view queues the interstitial until the current resume work has finished;
        // it is attempted on every resume, not just the first.
        binding.commonTitleBar.rlMore.post {
            AdmobInterstitialAdSingle.show(false, this)
        }
    }

    /**
     * Which of add_fav and remove_fav is visible depends on the last value observed for
     * isFavorite. Before the first query result it is false, so add_fav shows.
     */
    fun showPopMenu(view: View) {

        if (mPlaylistBean != null) {
            val popMenu = PopupMenu(this, view)
            popMenu.menuInflater.inflate(R.menu.favorite_menu, popMenu.menu)
            popMenu.show()
            // Clicks go to PlaylistFavMenuClickListener, which is given this activity and the
            // popup itself.
            popMenu.setOnMenuItemClickListener(
                PlaylistFavMenuClickListener(
                    this,
                    popMenu
                )
            )

            if (!isFavorite) {
                popMenu.getMenu().findItem(R.id.add_fav).setVisible(true)
                popMenu.getMenu().findItem(R.id.remove_fav).setVisible(false)
            } else {
                popMenu.getMenu().findItem(R.id.add_fav).setVisible(false)
                popMenu.getMenu().findItem(R.id.remove_fav).setVisible(true)
            }
        }
    }

    fun clickVideo(pos: Int){
        // pos must be a valid index into mDataList; the whole list becomes the YT queue and the
        // chosen item then starts playing.
        val song: MusicBean = mDataList[pos]
        QueueSingleton.getInstance(QueueType.YT).setQueueList(mDataList)
        YTPlayerUtils.startAndPlayNew(this@TopVideoListAct, song)
    }

    /**
     * Maps a Resource status to a MultiStateView state; EMPTY is never chosen here and is set
     * directly by callers.
     */
    fun switchLayout(status: Resource.Status) {
        when (status) {
            Resource.Status.SUCCESS -> binding.stateLayout.setViewState(MultiStateView.ViewState.CONTENT)
            Resource.Status.LOADING -> binding.stateLayout.setViewState(MultiStateView.ViewState.LOADING)
            Resource.Status.ERROR -> binding.stateLayout.setViewState(MultiStateView.ViewState.ERROR)
        }
    }

    companion object {


        /**
         * Builds a PLAYLIST_HOME bean for the home branch of initView. Type 18 gives the top-songs
         * title with ranks, 19 the top-music-videos title with ranks, 20 the trending title
         * without ranks, and any other value leaves the title unset with ranks off.
         */
        fun startActivityForHome(context: Context, type: Int, data: List<MusicBean>) {
            val intent = Intent(context, TopVideoListAct::class.java)
            var playlistFolderBean = PlaylistBean(PlaylistFolderType.PLAYLIST_HOME)
            var showRank = false
            when (type) {
                18 -> {
                    playlistFolderBean.title = context.getString(R.string.top_songs)
                    showRank = true
                }
                19 -> {
                    playlistFolderBean.title = context.getString(R.string.top_music_videos)
                    showRank = true
                }
                20 -> {
                    playlistFolderBean.title = context.getString(R.string.top_trending)
                }
            }

            // These items become the bean's dataList, which initView copies into mDataList.
            playlistFolderBean.dataList.addAll(data);
            intent.putExtra("PlaylistFolderBean", playlistFolderBean)
            intent.putExtra("mShowRank", showRank)
            context.startActivity(intent)
        }

        /**
         * The bean is passed on unchanged with ranks off; which branch initView takes depends only
         * on the bean's own folder_type.
         */
        fun startActivityForPlaylistID(context: Activity, playlist: PlaylistBean) {
            val intent = Intent(context, TopVideoListAct::class.java)
            intent.putExtra("PlaylistFolderBean", playlist)
            intent.putExtra("mShowRank", false)
            context.startActivity(intent)
        }


    }
}
