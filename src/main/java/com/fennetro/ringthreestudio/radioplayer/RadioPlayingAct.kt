/*
 * Drives the radio now-playing screen. It takes the station to show from the launch intent or from
 * the radio queue, then fills in the title, cover, blurred background and favourite state.
 * Play/pause, next and previous taps go to RadioPlayerService through a bound connection. Playback
 * status comes back as MusicEvent posts on the EventBus, which switch between the play and
 * buffering buttons and reload the screen on a station change. A CloseService post for the radio
 * queue closes the screen. initView registers with the EventBus and starts and binds the service,
 * and onDestroy undoes both, so these calls stay paired.
 */
package com.fennetro.ringthreestudio.radioplayer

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
import android.os.IBinder

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.activity.viewModels

import com.app.adscore.admob_ad.AdmobListener
import com.app.adscore.admob_ad.AdmobNativeBanner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.base.BaseVMActivity
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.databinding.ActivityRadioPlayingBinding
import com.fennetro.ringthreestudio.eventbus.CloseService
import com.fennetro.ringthreestudio.eventbus.MusicEvent
import com.fennetro.ringthreestudio.extensions.hidden
import com.fennetro.ringthreestudio.extensions.showView
import com.fennetro.ringthreestudio.home.me.ViewModel.FavoriteRadioViewModel
import com.fennetro.ringthreestudio.main.MainActivity
import com.fennetro.ringthreestudio.utils.ImageUtil
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.utils.ToastUtils
import com.fennetro.ringthreestudio.widget.StatusBarUtil
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList

import jp.wasabeef.glide.transformations.BlurTransformation

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class RadioPlayingAct : Hilt_RadioPlayingAct<ActivityRadioPlayingBinding>() {
    private val TAG = "RadioPlayingAct"
    private val favRadioViewModel: FavoriteRadioViewModel by viewModels()
    /**
     * Station currently shown. It is set from the intent extra, from the queue on a notification
     * launch, or from the queue on status 295. While it is null, loadUIInfo does nothing.
     */
    private var mCurrentMusicRadio: MusicBean? = null

    /**
     * Set only in onServiceConnected. The click handlers check mBound before dereferencing it with
     * !!.
     */
    private var mService: RadioPlayerService? = null
    private var mBound = false
    /**
     * Mirrors the latest favoriteState emission and picks insert or delete in the favourite click
     * handler. It stays false until the first emission, so a tap before the query delivers always
     * inserts.
     */
    private var isFavorite = false
    /**
     * Kept so that loadUIInfo can detach the previous station's observer before mapping the new
     * one.
     */
    private var favoriteState: LiveData<Boolean>? = null

    override fun getViewBinding(): ActivityRadioPlayingBinding {
        return ActivityRadioPlayingBinding.inflate(layoutInflater)
    }

    /**
     * Delivered on the main thread because every branch changes views. Any status other than the
     * five handled below leaves the screen unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMusicEvent(event: MusicEvent) {
        if (event.type == QueueType.RADIO) {
            when (event.status) {
                // buffering
                291 -> {
                    binding.btnPlayPause.hidden()
                    binding.btnBuffering.showView()
                    LogUtil.d(TAG, " onBuffering ")
                }
                // playing
                292 -> {
                    binding.btnPlayPause.showView()
                    binding.btnPlayPause.setImageResource(R.drawable.ic_yt_pause)
                    binding.btnBuffering.hidden()
                    LogUtil.d(TAG, " onPlayingCall")
                }
                // paused
                293 -> {
                    binding.btnPlayPause.showView()
                    binding.btnPlayPause.setImageResource(R.drawable.ic_yt_play)
                    binding.btnBuffering.hidden()
                    LogUtil.d(TAG, " onPauseCall")
                }
                // playback error
                294 -> {
                    ToastUtils.getInstance().showToast(resources.getString(R.string.play_error))
                    binding.btnPlayPause.showView()
                    binding.btnPlayPause.setImageResource(R.drawable.ic_yt_play)
                    binding.btnBuffering.hidden()
                }
                // switched to another station
                295 -> {
                    binding.btnPlayPause.hidden()
                    binding.btnBuffering.showView()
                    // The new station is read from the radio queue, not from the event. loadUIInfo
                    // then rebinds the title, cover, favourite state and background for it.
                    mCurrentMusicRadio = QueueSingleton.getInstance(QueueType.RADIO).getCurrent()
                    loadUIInfo()
                }
            }
        }
    }

    /**
     * Lets the playback side close this screen. Only radio-queue closes are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleService(event: CloseService) {
        if (event.type == QueueType.RADIO) {
            finish()
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        binding.tvTitle.isSelected = true

        // The explicit extra wins. With no extra, a notification launch falls back to the queue's
        // current item, and any other launch finishes. loadUIInfo still runs afterwards but
        // returns at once when the station is null.
        intent?.let {
            mCurrentMusicRadio = it.getParcelableExtra("mCurrentMusicRadio")
            if (mCurrentMusicRadio == null) {
                if (it.getBooleanExtra("notification", false)) {
                    mCurrentMusicRadio =
                        QueueSingleton.getInstance(QueueType.RADIO).getCurrent()
                    LogUtil.d(TAG, " from notification click")
                } else {
                    finish()
                    LogUtil.d(TAG, " not notification and empty music finish")
                }
            }
            loadUIInfo()
        }

        // startService comes before bindService so the service is started, not only bound. It then
        // keeps running after unbindService in onDestroy.
        val serviceIntent = Intent(this, RadioPlayerService::class.java)
        startService(serviceIntent)
        bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
        binding.llBack.setOnClickListener {
            // When this screen is the only activity in its task, MainActivity is started before
            // finishing so that leaving does not close the app.
            if (isTaskRoot) {
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }
        // Taps made before the connection is established are dropped silently rather than queued.
        binding.btnPlayPause.setOnClickListener {
            if (mBound) {
                mService!!.playOrPause()
            }
        }
        binding.btnNext.setOnClickListener {
            if (mBound) {
                mService!!.playNext()
            }
        }
        binding.btnPrevious.setOnClickListener {
            if (mBound) {
                mService!!.playPrevious()
            }
        }

        // Loads a native ad into adContainer. Every listener callback is empty, so the ad's
        // outcome does not affect the rest of the screen.
        val banner = AdmobNativeBanner()
        banner.load(this, binding.adContainer, object : AdmobListener {
            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }

            override fun failed() {
            }

            override fun success() {
            }
        }, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")

    }

    /**
     * Rebinds every station-specific view and is called from initView and on each station switch.
     * The favourite listener is replaced each time and reads mCurrentMusicRadio and isFavorite
     * when tapped. It requires a non-null video_id, which it dereferences with !!.
     */
    private fun loadUIInfo() {
        if (mCurrentMusicRadio == null) return

        binding.btnFavourite.setOnClickListener {
            if (!isFavorite) {
                favRadioViewModel.insertFavRadio(mCurrentMusicRadio!!)
            } else {
                favRadioViewModel.deleteById(mCurrentMusicRadio!!.video_id!!)
            }
        }

        binding.tvTitle.text = mCurrentMusicRadio?.title
        ImageUtil.loadImage(this, mCurrentMusicRadio?.thumbnail, binding.ivCover)
        // Maps the matching rows of the favourites table to a Boolean. Any row present means
        // favourite. The result drives both the icon and the favourite click branch. The previous
        // station's mapping is no longer observed, so only the current station sets them.
        favoriteState?.removeObservers(this)
        favoriteState = Transformations.map(
            favRadioViewModel.repository.favoriteRadioDao.queryFavoriteRadioByID(mCurrentMusicRadio!!.video_id!!)
        ) { rows -> rows.isNotEmpty() }
        favoriteState!!.observe(this) { favorite ->
            isFavorite = favorite
            binding.btnFavourite.setImageResource(if (isFavorite) R.drawable.ic_loved else R.drawable.ic_unloved)
        }


        // The background is built from the same thumbnail as the cover. Glide loads it as a bitmap
        // and applies BlurTransformation with radius 8 before handing it to the target.
        Glide.with(this)
            .asBitmap()
            .load(mCurrentMusicRadio?.thumbnail)
            .apply(
                RequestOptions.bitmapTransform(
                    BlurTransformation(8)
                )
            )
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap?>?
                ) {
                    // 将资源设置为背景
                    var drawable: Drawable? = BitmapDrawable(resources, resource)
                    // SRC_ATOP draws the black_40 colour only over the image's own pixels, which
                    // darkens the blurred picture without changing its shape.
                    drawable?.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(this@RadioPlayingAct, R.color.black_40),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    // Posted to the root view, so the background is applied on the UI thread 100
                    // ms after the bitmap arrives. The local reference is dropped once it is set.
                    binding.root.postDelayed(
                        {
                            binding.root.background = drawable
                            drawable = null
                        }, 100
                    )
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })


    }

    companion object {
        /**
         * Fills the radio queue with the whole list and marks music as current before launching.
         * Next and previous therefore move through this list. The same music is also passed as the
         * extra that initView checks first.
         */
        fun startActivity(context: Context, music: MusicBean, list: ArrayList<MusicBean>) {
            QueueSingleton.getInstance(QueueType.RADIO).setQueueList(list)
            QueueSingleton.getInstance(QueueType.RADIO).setCurrent(music)
            val intent = Intent(context, RadioPlayingAct::class.java)
            intent.putExtra("mCurrentMusicRadio", music)
            context.startActivity(intent)
        }
    }

    /**
     * Follows the same task-root rule as the on-screen back button.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    override fun onDestroy() {
        // Called without checking mBound. It pairs with the bindService call that initView makes
        // for every created instance.
        unbindService(connection)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The binder is cast straight to RadioPlayerService.RadioBinder, so this works only with the
     * in-process service started in initView.
     */
    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, iBinder: IBinder?) {
            val binder = iBinder as RadioPlayerService.RadioBinder
            mService = binder.getService()
            mBound = true
            LogUtil.d(TAG, " onServiceConnected ")
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            // Clearing mBound makes the control buttons ignore taps. mService keeps its last
            // reference.
            mBound = false
            LogUtil.d(TAG, " onServiceDisconnected ")
        }
    }


    /**
     * Status bar handling is delegated to StatusBarUtil, with rlTopLayout passed as the view to
     * pad. Only the navigation bar colour is set directly here.
     */
    override fun setStatusBarColor() {
        StatusBarUtil.setTransparentForWindow(this@RadioPlayingAct);
        StatusBarUtil.setLightMode(this@RadioPlayingAct);
        StatusBarUtil.setPaddingTop(this@RadioPlayingAct, binding.rlTopLayout);
        window.navigationBarColor = Color.parseColor("#000000")
    }

}
