/*
 * Runs the full-screen player for the YouTube queue: it starts and binds YTMusicService, registers
 * itself with the service as a playback callback, and turns button taps into calls on the service
 * or its WebView player. The track list, current track, play mode and favorite state are all
 * reread from the YT QueueSingleton by loadAlbumInfo, which runs on every resume and on every
 * media change. Position updates come in as YTPlayerTimeEvent over EventBus and drive the seek
 * bar. The service is bound between onStart and onStop, and mBound gates every control that needs
 * it.
 */
package com.fennetro.ringthreestudio.ytplayer.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.IBinder
import android.view.View
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.app.adscore.admob_ad.AdmobInterstitialAdSingle
import com.app.adscore.admob_ad.AdmobListener
import com.app.adscore.admob_ad.AdmobNativeBanner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.folder.FolderItemBean
import com.fennetro.ringthreestudio.config.AppUtils
import com.fennetro.ringthreestudio.databinding.ActivityYtplayerBinding
import com.fennetro.ringthreestudio.dialog.BottomVideoMoreDialog
import com.fennetro.ringthreestudio.dialog.utils.DialogUtils
import com.fennetro.ringthreestudio.download.VideoDownloadUtils
import com.fennetro.ringthreestudio.eventbus.CloseWindow
import com.fennetro.ringthreestudio.eventbus.PinWindowEvent
import com.fennetro.ringthreestudio.eventbus.YTPlayerTimeEvent
import com.fennetro.ringthreestudio.extensions.hide
import com.fennetro.ringthreestudio.extensions.px
import com.fennetro.ringthreestudio.extensions.showView
import com.fennetro.ringthreestudio.extensions.toast
import com.fennetro.ringthreestudio.home.me.ViewModel.FolderItemViewModel
import com.fennetro.ringthreestudio.main.MainActivity
import com.fennetro.ringthreestudio.rate.RateHelper
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.widget.StatusBarUtil
import com.fennetro.ringthreestudio.ytplayer.config.PlayMode
import com.fennetro.ringthreestudio.ytplayer.player.PlayerPlaybackCallback
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import com.fennetro.ringthreestudio.ytplayer.service.YTMusicService

import dagger.hilt.android.AndroidEntryPoint

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.CropTransformation

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class YTPlayerAct : Hilt_YTPlayerAct<ActivityYtplayerBinding>(), PlayerPlaybackCallback<MusicBean> {
    val TAG = "YTPlayerAct"
    /**
     * Set only in onServiceConnected. onStop does not clear it, so a null check alone does not
     * show that the service is still bound; use mBound for that.
     */
    var mService: YTMusicService? = null
    /**
     * Read by checkBind. It is true from onServiceConnected until onStop or onServiceDisconnected.
     */
    var mBound = false
    /**
     * The same ArrayList instance for the life of the activity. loadAlbumInfo clears and refills
     * it, and the adapter click handlers index into it by row position.
     */
    var mMusicDataList = ArrayList<MusicBean>()
    var mCurrentMusicBean: MusicBean? = null
    private val mFolderItemViewModel: FolderItemViewModel by viewModels()
    /**
     * Toggled at once by the favourite button. It is then overwritten by mFavoriteObserver
     * whenever the database lookup emits.
     */
    var mIsFavorite = false;
    override fun getViewBinding(): ViewBinding? {
        return ActivityYtplayerBinding.inflate(layoutInflater);
    }



    override fun initView() {
        // Starting the service as well as binding it keeps it running after onStop unbinds, so
        // playback can go on while this screen is hidden.
        startService(Intent(this, YTMusicService::class.java))
        // Registration for handleTime and handleCloseWindow. onDestroy makes the matching
        // unregister call.
        EventBus.getDefault().register(this)
        binding.llBack.setOnClickListener {
            // When this activity is the only one in its task, MainActivity is opened first, so
            // finishing returns the user to the app rather than leaving it.
            if(isTaskRoot) {
                startActivity(Intent(this@YTPlayerAct, MainActivity::class.java))
            }
            finish()
        }

        binding.seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Seeks only when the drag ends, not on each progress change. The bar's value is sent
            // unchanged to the page's seekTo function, in the same units that handleTime sets from
            // YTPlayerTimeEvent.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                checkBind {
                    if(mCurrentMusicBean != null){
                        mService?.ytMusicPlayer?.let {
                            val value = seekBar!!.getProgress()
                            it.player?.let { webView ->
                                webView.loadUrl("javascript:seekTo(${value})")
                            }
                        }
                        // Updates the start label at once, before the next time event arrives.
                        binding.durationStart.text = CommonUtils.formatDuration(seekBar!!.getProgress())
                    }
                }
            }

        })
        // Asks for confirmation, then opens a watch URL for the current video_id. Any failure,
        // such as no app handling the VIEW intent, is silently ignored.
        binding.ivYoutubeTag.setOnClickListener {
            mCurrentMusicBean?.let {
                DialogUtils.showSimpleDialog(this@YTPlayerAct, "Open in YouTube ?", "You will watch this video in youtube app.", {
                    val videoId = it.video_id!!
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=$videoId")))
                    } catch (e: Exception) {
                    }
                })
            }
        }
        binding.btnDown.setOnClickListener {
            mCurrentMusicBean?.let { VideoDownloadUtils.startDownload(this@YTPlayerAct, it) }
        }
        binding.btnMore.setOnClickListener {
            mCurrentMusicBean?.let {
                BottomVideoMoreDialog.newInstance(it).show(supportFragmentManager, "more")
            }
        }
        // Cycles SHUFFLE → LOOP_ONE → LOOP_LIST → SHUFFLE on the shared queue, updating the icon
        // and showing a toast. Any other mode leaves the state and the icon unchanged.
        binding.btnPlaymode.setOnClickListener {
              checkBind {
                  when (QueueSingleton.getInstance(QueueType.YT).playMode) {
                      PlayMode.SHUFFLE -> {
                          QueueSingleton.getInstance(QueueType.YT).playMode = PlayMode.LOOP_ONE
                          // repeat one
                          binding.btnPlaymode.setImageResource(R.drawable.ic_yt_play_repeat_one)
                          toast(resources.getString(R.string.mode_loop_one))
                      }

                      PlayMode.LOOP_ONE -> {
                          // Repeat list
                          QueueSingleton.getInstance(QueueType.YT).playMode = PlayMode.LOOP_LIST
                          binding.btnPlaymode.setImageResource(R.drawable.ic_yt_play_repeat)
                          toast(resources.getString(R.string.mode_loop))
                      }

                      PlayMode.LOOP_LIST -> {
                          // Play shuffle
                          QueueSingleton.getInstance(QueueType.YT).playMode = PlayMode.SHUFFLE
                          binding.btnPlaymode.setImageResource(R.drawable.ic_yt_play_shuffle)
                          toast(resources.getString(R.string.mode_shuffle))
                      }
                      else -> {

                      }
                  }
            }
        }
        // Each previous or next tap counts toward the interstitial threshold in
        // showInterstitialAds before the track changes.
        binding.btnPrevious.setOnClickListener {
            checkBind {
                showInterstitialAds()
                mService!!.playPrevious()
            }
        }
        binding.btnNext.setOnClickListener {
            checkBind {
                showInterstitialAds()
                mService!!.playNext()
            }
        }
        binding.btnPlayPause.setOnClickListener {
                checkBind {
                    // An ad tap is counted only when playOrPause returns false.
                    if(!mService!!.playOrPause()){
                        showInterstitialAds()
                    }
                }
        }

        // The flag flips at once for immediate feedback. The LiveData from loadAlbumInfo later
        // resets it from the stored result.
        binding.btnFavourite.setOnClickListener {
            mCurrentMusicBean?.let {
                if(!mIsFavorite){
                    mFolderItemViewModel.addToFavorite(it)
                    mIsFavorite = true
                }else{
                    mFolderItemViewModel.deleteFromFavoriteFolderList(mCurrentMusicBean!!)
                    mIsFavorite = false
                }
                initFavButton()
            }
        }

        // The native banner goes into adContainer. Every listener callback is empty, so success
        // and failure look the same to this screen.
        var banner = AdmobNativeBanner()
        banner.load(this@YTPlayerAct, binding.adContainer, object: AdmobListener{
            override fun failed() {

            }

            override fun success() {

            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }

        }, "YOUR_ADMOB_NATIVE_AD_UNIT_ID")
        // INVISIBLE rather than GONE keeps the button's space, so the neighbouring controls do not
        // shift.
        if(AppUtils.getAppConfig().enableDownload){
            binding.btnDown.visibility = View.VISIBLE
        }else{
            binding.btnDown.visibility = View.INVISIBLE
        }
    }

    /**
     * Runs the block only while bound. Taps made before the connection completes, or after onStop,
     * are dropped without any message.
     */
    fun checkBind(function: () -> Unit) {
        if(mBound){
            function.invoke()
        }
    }

    /**
     * The LiveData currently observed for the current track's favourite status. loadAlbumInfo
     * keeps it so the observer can be detached before the next lookup.
     */
    var mFavoriteLookup: LiveData<FolderItemBean?>? = null
    /**
     * Maps the lookup result to the flag: a non-null FolderItemBean means favourite, and null
     * means not.
     */
    var mFavoriteObserver = Observer<FolderItemBean?> { folderItem ->
        if (folderItem != null) {
            mIsFavorite = true
        } else {
            mIsFavorite = false
        }
        initFavButton()
    }

    fun initFavButton() {
        if (mIsFavorite == true) {
            binding.btnFavourite.setImageResource(R.drawable.ic_yt_favorite_real)
        } else {
            binding.btnFavourite.setImageResource(R.drawable.ic_yt_favorite)
        }
    }

    /**
     * On connect, it registers this activity in the service's observer list, marks it bound, and
     * syncs the play/pause icon with the service's current state, because callbacks only report
     * later changes.
     */
    val connection: ServiceConnection = object: ServiceConnection{
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            mService = (binder as YTMusicService.YTServiceBinder).getService()
            mService?.mPlayerStatusObserver?.add(this@YTPlayerAct)
            mBound = true
            // Sent with true here and false in onStop, so other components know whether this
            // screen is attached.
            EventBus.getDefault().post(PinWindowEvent(true))

            checkBind {
                if (mService!!.isPlaying()) {
                    binding.btnPlayPause.setImageResource(R.drawable.ic_yt_pause)
                } else {
                    binding.btnPlayPause.setImageResource(R.drawable.ic_yt_play)
                }
            }
        }

        // Only the flag is cleared here. The observer registration and the pin event are handled
        // in onStop.
        override fun onServiceDisconnected(name: ComponentName?) {
            mBound = false
        }

    }
    /**
     * Bound on every start and unbound in onStop, so each visible period has exactly one
     * connection.
     */
    override fun onStart() {
        super.onStart()
        bindService(Intent(this, YTMusicService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Swaps the play/pause button for the buffering indicator and refreshes every queue row.
     */
    override fun onBuffering() {
        binding.btnBuffering.visibility = View.VISIBLE
        binding.btnPlayPause.hide()
        mYTAdapter?.notifyDataSetChanged()
        LogUtil.d(TAG, " onBuffering")
    }

    override fun onReadyCall() {

    }

    /**
     * Pause and playing both restore the play/pause button from the buffering state and differ
     * only in the icon.
     */
    override fun onPauseCall() {
        binding.btnBuffering.visibility  = View.GONE
        binding.btnPlayPause.showView()
        binding.btnPlayPause.setImageResource(R.drawable.ic_yt_play)
        mYTAdapter?.notifyDataSetChanged()
        LogUtil.d(TAG, " onPauseCall")
    }

    override fun onPlayingCall() {
        binding.btnBuffering.visibility  = View.GONE
        binding.btnPlayPause.showView()
        binding.btnPlayPause.setImageResource(R.drawable.ic_yt_pause)
        mYTAdapter?.notifyDataSetChanged()
        LogUtil.d(TAG, " onPlayingCall")
    }

    override fun onPlayEndCall() {
    }

    /**
     * The track argument is not used. The new track is read again from the YT queue singleton.
     */
    override fun onMediaChangeCall(track: MusicBean) {
        // After the reload, scrolls the queue to the new current track. indexOf gives -1 when that
        // bean is not in the list.
        loadAlbumInfo()
        if (binding.rvContent != null) {
            if (binding.rvContent.layoutManager != null) {
                val index = mMusicDataList.indexOf(mCurrentMusicBean)
                binding.rvContent.layoutManager!!
                    .scrollToPosition(index)
            }
        }
    }


    /**
     * Unbinds first, then removes this activity from the service's observers, so no callbacks
     * reach a stopped screen.
     */
    override fun onStop() {
        super.onStop()
        unbindService(connection)
        mService?.mPlayerStatusObserver?.remove(this@YTPlayerAct)
        mBound = false
        EventBus.getDefault().post(PinWindowEvent(false))
    }

    /**
     * Called on the main thread for each time update. Both values are truncated with toInt. Any
     * exception while updating the views is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleTime(event: YTPlayerTimeEvent) {
        try {
            binding.durationStart.text = CommonUtils.formatDuration(event.current.toInt())
            binding.durationEnd.text = CommonUtils.formatDuration(event.total.toInt())
            binding.seekBar.setProgress(event.current.toInt())
            // The max changes only when the total differs. For example, a total of 215 on a bar
            // whose max is already 215 skips the call.
            if(binding.seekBar.getMax() != event.total.toInt()){
                binding.seekBar.setMax(event.total.toInt())
            }
        }catch (e:Exception) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCloseWindow(event: CloseWindow) {
        finish()
    }
    /**
     * Recreated on every onResume, so it holds the adapter that rvContent currently shows.
     */
    var mYTAdapter: YtPlayQueueAdapter? = null
    /**
     * Each resume shows the rate dialog helper, reloads the queue state and builds a fresh
     * adapter, so changes made while the screen was away are picked up.
     */
    override fun onResume() {
        super.onResume()
        RateHelper.showRateDialog(this@YTPlayerAct, false);
        loadAlbumInfo()
        // The row-action callback checks the position against the current list size before opening
        // the more dialog for that row.
        mYTAdapter = YtPlayQueueAdapter({
            if (it < mMusicDataList.size) {
                val bean = mMusicDataList[it]
                val moreDialog = BottomVideoMoreDialog.newInstance(bean)
                moreDialog.show(supportFragmentManager, "more")
                // Deleting from the dialog reloads the list so the rows stay in sync with the
                // queue.
                moreDialog.delete = { loadAlbumInfo() }
            }
        })

        binding.rvContent.adapter = mYTAdapter
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        mYTAdapter!!.setList(mMusicDataList)
        // A row tap starts that track directly on the player, and only while the service is bound.
        mYTAdapter!!.setOnItemClickListener(OnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            checkBind {
                if (mService != null) {
                    // The adapter positions index mMusicDataList directly, because loadAlbumInfo
                    // hands each refill of it to setList.
                    val musicBean: MusicBean = mMusicDataList[i]
                    mService?.ytMusicPlayer?.start(musicBean)
                }
            }
        })
        // Same scroll as in onMediaChangeCall, so the queue opens on the current track.
        if (binding.rvContent != null) {
            if (binding.rvContent.layoutManager != null) {
                val index = mMusicDataList.indexOf(mCurrentMusicBean)
                binding.rvContent.layoutManager!!
                    .scrollToPosition(index)
            }

        }
    }

    /**
     * Rebuilds every piece of queue-derived UI: the list, the current track, the favourite lookup,
     * the artwork, the titles, the seek bar and the play-mode icon. When the current track is
     * null, its block is skipped and the earlier values stay on screen.
     */
    fun loadAlbumInfo() {
        // Clears this local list and refills it from the queue. setList below copies it into the
        // adapter, so the rows match it.
        mMusicDataList.clear()
        mMusicDataList.addAll(QueueSingleton.getInstance(QueueType.YT).queueList)
        mCurrentMusicBean  = QueueSingleton.getInstance(QueueType.YT).current
        // The observer sets mIsFavorite from the lookup result: a non-null bean means favorite,
        // null means not. It leaves the previous track's lookup, so only the current one sets it.
        mFavoriteLookup?.removeObserver(mFavoriteObserver)
        mFavoriteLookup = mFolderItemViewModel.repository.queryFavVideoById(
            mCurrentMusicBean?.video_id
        )
        mFavoriteLookup!!.observe(this, mFavoriteObserver)
        // On the first resume this runs before the adapter exists, so the call does nothing and
        // onResume sets the list itself.
        mYTAdapter?.setList(mMusicDataList)
        mCurrentMusicBean?.let {
            // The cover is cropped to 480 by 270 px, a 16:9 ratio. default_banner is shown if the
            // thumbnail fails to load.
            Glide.with(this).load(it.thumbnail).error(R.drawable.default_banner).apply(RequestOptions.bitmapTransform(CropTransformation(480.px, 270.px)))
                .into(
                    binding.ivAlbumCover)
            binding.tvTitle.setText(it.title)
            binding.tvSubtitle.setText(it.sub_title)
            // The same thumbnail is loaded again as a bitmap with a radius-8 blur for the screen
            // background.
            Glide.with(this).asBitmap()
                .load(it.thumbnail).apply(RequestOptions.bitmapTransform(
                    BlurTransformation(8)))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val drawable: BitmapDrawable = BitmapDrawable(resources, resource)
                        // SRC_ATOP tints only the bitmap's opaque pixels with black_40, which
                        // darkens the blur behind the controls.
                        drawable.setColorFilter(
                            PorterDuffColorFilter(
                                ContextCompat.getColor(this@YTPlayerAct, R.color.black_40),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        )
                        // The background is set 100 ms later, after the current layout pass.
                        binding.rootView.postDelayed({ binding.rootView.background = drawable }, 100)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
            // The bar is reset to zero, with the max taken from the bean's duration, until the
            // first time event arrives.
            binding.durationStart.text = "00:00"
            binding.durationEnd.text = CommonUtils.formatDuration(it.duration)
            binding.seekBar.setProgress(0)
            binding.seekBar.setMax(it.duration)
        }
        // The icon mapping matches the cycle in the play-mode button, so the icon is correct on
        // entry.
        when (QueueSingleton.getInstance(QueueType.YT).playMode) {
            PlayMode.SHUFFLE -> {

                binding.btnPlaymode.setImageResource(R.drawable.ic_yt_play_shuffle)
            }

            PlayMode.LOOP_ONE -> {

                binding.btnPlaymode.setImageResource(R.drawable.ic_yt_play_repeat_one)
            }

            PlayMode.LOOP_LIST -> {
                // Repeat list
                binding.btnPlaymode.setImageResource(R.drawable.ic_yt_play_repeat)
            }
            else -> {

            }
        }
    }

    /**
     * Draws under a transparent status bar, pads the top layout by the status bar height, and
     * makes the navigation bar opaque black.
     */
    override fun setStatusBarColor() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setPaddingTop(this, binding.rlTopLayout)
        getWindow().setNavigationBarColor(Color.parseColor("#000000"));
    }

    override fun onErrorCall() {
        toast("Play error")
    }

    /**
     * Same task-root rule as the back button in the layout.
     */
    override fun onBackPressed() {
        if(isTaskRoot) {
            startActivity(Intent(this@YTPlayerAct, MainActivity::class.java))
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Counts previous and next taps, plus play/pause taps where playOrPause returned false.
     */
    var click_count = 0
    fun showInterstitialAds(){
        click_count++;
        // An interstitial is shown on every sixth counted tap: counts 6, 12, 18 and so on. The
        // count is never reset.
        if(click_count%6 ==0){
            AdmobInterstitialAdSingle.show(false, this@YTPlayerAct);
        }
    }
}
