/*
 * Runs one of many unrelated one-shot actions, picked by the integer classId, on two untyped
 * captured values. The subject or receiver goes in first and the argument in second, and run()
 * casts both to the types that tag expects. Pairing a tag with values of other types fails only
 * when run() executes, as a ClassCastException or NullPointerException, so a tag and its casts
 * must change together. Tags 0 to 28 have their own branches, and every other value, negative ones
 * included, goes to the final else branch. Nothing is kept between runs except the two captured
 * values.
 */
package com.applovin.exoplayer2.l

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.recyclerview.widget.GridLayoutManager
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.TransactionExecutor

import code.name.monkey.appthemehelper.util.ToolbarContentTintHelper
import code.name.monkey.retromusic.fragments.player.color.ColorFragment
import code.name.monkey.retromusic.fragments.player.tiny.TinyPlayerFragment
import code.name.monkey.retromusic.glide.RetroMusicColoredTarget
import code.name.monkey.retromusic.lyrics.CoverLrcView
import code.name.monkey.retromusic.lyrics.LrcView
import code.name.monkey.retromusic.misc.UpdateToastMediaScannerCompletionListener
import code.name.monkey.retromusic.service.PlaybackManager
import code.name.monkey.retromusic.util.color.MediaNotificationProcessor

import com.app.adscore.admob_ad.AdsManager
import com.app.adscore.bill.PremiumDialog
import com.app.adscore.databinding.PremiumDialogLayoutBinding
import com.applovin.exoplayer2.i.`c$$ExternalSyntheticLambda0`
import com.lanlevan.downlib.giga.get.DownloadMission
import com.lanlevan.downlib.giga.postprocessing.Postprocessing
import com.lanlevan.downlib.giga.service.DownloadManager
import com.lanlevan.downlib.giga.service.DownloadManagerService
import com.lanlevan.downlib.giga.util.Utility
import com.lanlevan.downlib.streams.io.StoredFileHelper
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.databinding.FragmentHomeProBinding
import com.fennetro.ringthreestudio.home.discover.homeitems.InsetItemDecoration
import com.fennetro.ringthreestudio.home.discover.homeitems.ProVideoTitleItem
import com.fennetro.ringthreestudio.pro.HomeProFragment
import com.fennetro.ringthreestudio.pro.HomeProFragmentInitAdapterScrollListener
import com.fennetro.ringthreestudio.pro.ProGenresPlaylistAct
import com.fennetro.ringthreestudio.pro.ProGenresPlaylistActInitAdapterScrollListener
import com.fennetro.ringthreestudio.pro.ProPlaylistAct
import com.fennetro.ringthreestudio.pro.ProPlaylistActInitAdapterScrollListener
import com.fennetro.ringthreestudio.pro.ProTopChartsPlaylistAct
import com.fennetro.ringthreestudio.pro.ProTopChartsPlaylistActRequestHomeDataCallback
import com.fennetro.ringthreestudio.pro.ProVideoListAct
import com.fennetro.ringthreestudio.pro.ProVideoListActItemAction
import com.fennetro.ringthreestudio.pro.ProVideoListActItemClick
import com.fennetro.ringthreestudio.pro.probean.HomeProCategoryBean
import com.fennetro.ringthreestudio.pro.probean.HomeProRootBean
import com.fennetro.ringthreestudio.pro.probean.HomeProVideoRootBean
import com.fennetro.ringthreestudio.radioplayer.RadioPlayingAct
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.ytplayer.ui.YTPlayerAct
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section

import java.io.File
import java.io.IOException

import kotlin.jvm.internal.Ref

import us.shandian.giga.get.MissionRecoveryInfo

/**
 * Holds the two captured values and the tag that selects the branch; both values are nullable, and
 * each branch decides whether null is accepted.
 */
class `w$$ExternalSyntheticLambda0`(val first: Any?, val second: Any?, val classId: Int) : Runnable {
    override fun run() {
        // No branch produces a value. A branch either performs side effects or throws out of
        // run(), and a throw reaches whatever thread executes this Runnable.
        when(classId){
            0->{
                // Hands both values unchanged to a static method of w; the cast of second requires
                // a w.b.
                w.`$r8$lambda$0ZXhG_u_bR9si_PHXYpdT4_gTh4`(first as w, second as w.b)
            }
            1->{
                (first as ResourcesCompat.FontCallback).onFontRetrieved(second as Typeface)
            }
            2->{
                first as FragmentStrictMode.Policy
                second as Violation
                throw NullPointerException()
            }
            3->{
                // Logs first as the fragment name ("null" if it is null) together with the
                // violation, then rethrows that same Violation so the executing thread dies.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + (first as String?), second as Violation)
                throw second as Violation
            }
            4->{
                (first as DispatchQueue).run {
                    // offer returns false when the queue will not take the runnable, and error()
                    // then throws IllegalStateException. The runnable is enqueued before the drain
                    // so this same drain can run it.
                    if (!this.queue.offer(second as Runnable)) {
                        error("cannot enqueue any more runnables")
                    }
                    this.drainQueue()
                }
            }
            5 -> {
                val tracker = (first as MultiInstanceInvalidationClient).invalidationTracker
                val tables = second as Array<String>
                // The lock on observerMap keeps other threads from adding or removing observers
                // while this loop iterates the map.
                synchronized(tracker.observerMap) {
                    for ((observer, wrapper) in tracker.observerMap) {
                        // the client's own observer is not notified
                        if (!observer.isRemote) {
                            // The full array of invalidated table names is passed to each wrapper,
                            // which does its own matching against the tables it observes.
                            wrapper.notifyByTableNames(tables)
                        }
                    }
                }
            }
            6 -> {
                // scheduleNext sits in finally, so a task that throws still lets the next queued
                // task run; the exception then continues past run().
                try {
                    (first as Runnable).run()
                } finally {
                    (second as TransactionExecutor).scheduleNext()
                }
            }
            7 -> (first as ColorFragment).run {
                // _binding!! throws if the fragment's view binding has been cleared, and
                // requireActivity throws if the fragment is detached, so this must run while the
                // view exists.
                val playerToolbar = _binding!!.playerToolbar
                ToolbarContentTintHelper.colorizeToolbar((second as MediaNotificationProcessor).secondaryTextColor,
                    requireActivity(), playerToolbar)
            }
            8 -> (first as TinyPlayerFragment).run {
                // Same tinting as tag 7 but for the tiny player, with the same view-alive
                // precondition.
                val playerToolbar = _binding!!.playerToolbar
                ToolbarContentTintHelper.colorizeToolbar((second as MediaNotificationProcessor).secondaryTextColor,
                    requireActivity(), playerToolbar)
            }
            // Passes the view and the lyrics file to a static method of CoverLrcView.
            9 -> { CoverLrcView.lambdaOnSetFile((first as CoverLrcView),(second as File)) }
            // The label may be null. invalidate() follows the assignment so the view redraws with
            // the new text.
            10 -> {
                (first as LrcView).mDefaultLabel = (second as String?)
                (first as LrcView).invalidate()
            }
            11 -> {
                (first as UpdateToastMediaScannerCompletionListener).run {
                    // Called once per scanned path: a null Uri counts as a failure and any other
                    // Uri as a success, so scanned plus failed counts the completed paths.
                    if (second as Uri? == null) {
                        failed++
                    } else {
                        scanned++
                    }
                    // The same toast object is updated and shown again after each file. For
                    // example, with 3 scanned, 1 failed and 5 paths, the text is a space,
                    // scannedFiles formatted with 3 and 5, then a space and couldNotScanFiles
                    // formatted with 1. The failure part is omitted while failed is 0.
                    toast.setText(" ${String.format(scannedFiles, scanned, toBeScanned.size)}${if (failed > 0) " ${String.format(couldNotScanFiles, failed)}" else ""}")
                    toast.show()
                }
            }
            12-> {
                (first as PlaybackManager).run{
                    // Pausing is skipped when playback is null. The audio effect session is closed
                    // next, and the callback in second runs last so it sees playback already
                    // stopped.
                    playback?.pause()
                    closeAudioEffectSession()
                    (second as ()->Unit).invoke()
                }
            }
            // Shows a short toast with the text in second, using first as the Context.
            13->{ Toast.makeText(first as Context, second as String?, Toast.LENGTH_SHORT).show()
            }
            14->{
                val processor = first as MediaNotificationProcessor
                // The colored target is not passed directly: it is read from the f$0 field of the
                // captured c$$ExternalSyntheticLambda0, which must hold a RetroMusicColoredTarget.
                val target = (second as `c$$ExternalSyntheticLambda0`).`f$0` as RetroMusicColoredTarget
                target.onColorReady(processor)
            }

            // Shows the price text and enables the subscribe button in one step. A null _binding
            // makes the cast throw.
            15->{ (first as PremiumDialog).run {
                (_binding as PremiumDialogLayoutBinding).price.text = (second as String)
                (_binding as PremiumDialogLayoutBinding).btnSub.isClickable = true
            } }
            // Forwards to a static method of com.applovin.exoplayer2.b.g.a with a nullable String.
            16->{ com.applovin.exoplayer2.b.g.a.`$r8$lambda$cYuNIlFxpHDJTJilMh6it02x4s4`(first as com.applovin.exoplayer2.b.g.a, second as String?) }
            // Tags 17 to 19 all forward to static methods of n.a; they differ only in second,
            // which is an o, a String or an Exception, each possibly null.
            17->{ com.applovin.exoplayer2.m.n.a.`$r8$lambda$Tkf2zkRT4TjTA79DJdRxY9LZvuI`(first as com.applovin.exoplayer2.m.n.a, second as com.applovin.exoplayer2.m.o?) }
            18->{ com.applovin.exoplayer2.m.n.a.`$r8$lambda$Q99S3DUuF_XYHe_u0ZZ8FxrXyzA`(first as com.applovin.exoplayer2.m.n.a, second as String?) }
            19->{ com.applovin.exoplayer2.m.n.a.`$r8$lambda$1H3HgAEnFuQl4uzx5qfYy7XjZsM`(first as com.applovin.exoplayer2.m.n.a, second as Exception?) }
            20->{ (first as DownloadManagerService).run{
                // Reads the whole download request from the Intent extras. A missing urls, paths,
                // tag, source or postprocessing name gives null, threads defaults to 1, kind to
                // '?', and nearLength to 0.
                val urls: Array<String>? = (second as Intent).getStringArrayExtra("DownloadManagerService.extra.urls")
                val storagePath: Uri? = (second as Intent).getParcelableExtra<Uri>("DownloadManagerService.extra.storagePath")
                val parentPath: Uri? = (second as Intent).getParcelableExtra<Uri>("DownloadManagerService.extra.storageParentPath")
                val threads: Int = (second as Intent).getIntExtra("DownloadManagerService.extra.threads", 1)
                var st: StoredFileHelper
                val kind: Char = (second as Intent).getCharExtra("DownloadManagerService.extra.kind", '?')
                val psName: String? = (second as Intent).getStringExtra("DownloadManagerService.extra.postprocessingName")
                val psArgs: Array<String>? = (second as Intent).getStringArrayExtra("DownloadManagerService.extra.postprocessingArgs")
                val source: String? = (second as Intent).getStringExtra("DownloadManagerService.extra.source")
                val nearLength: Long = (second as Intent).getLongExtra("DownloadManagerService.extra.nearLength", 0)
                val storageTag: String? = (second as Intent).getStringExtra("DownloadManagerService.extra.storageTag")
                val parcels: Array<Parcelable>? = (second as Intent).getParcelableArrayExtra("DownloadManagerService.extra.recoveryInfo")
                try {
                    // StoredFileHelper resolves the target file from the parent path, file path
                    // and tag. Its IOException is rethrown unchecked, which ends run() before any
                    // mission exists.
                    st = StoredFileHelper(this, parentPath, storagePath, storageTag)
                } catch (e: IOException) {
                    throw RuntimeException(e)
             }
                // A postprocessing algorithm is built only when a name was supplied; psArgs may be
                // null.
                val ps: Postprocessing? = if (psName == null) null else Postprocessing.getAlgorithm(psName, psArgs)
                // The recovery-info extra is required: a missing one makes parcels!! throw, and
                // each element must be a MissionRecoveryInfo or the cast fails.
                val recovery = arrayOfNulls<MissionRecoveryInfo>(parcels!!.size)
                for (i in parcels.indices) {
                    recovery[i] = parcels[i] as MissionRecoveryInfo
                }
                val mission: DownloadMission = DownloadMission(urls, st, kind, ps)
                mission.threadCount = threads
                mission.source = source
                mission.nearLength = nearLength
                mission.recoveryInfo = recovery
                // The temporary directory is set only when postprocessing exists, because only
                // then is there a ps to set it on.
                ps?.setTemporalDir(DownloadManager.pickAvailableTemporalDir(this))

                handleConnectivityState(true)
                mManager.run{
                    // Locking on the manager serialises mission registration, so two requests
                    // cannot both pick the same free timestamp and claim the same metadata file.
                    synchronized(this) {
                        // Re-reads the clock until no file in the pending directory has that name.
                        // Two requests in the same millisecond therefore get distinct timestamps,
                        // and the timestamp also becomes the metadata file name.
                        do {
                            // Ensure unique timestamp
                            mission.timestamp = System.currentTimeMillis()
                        } while ((File(mPendingMissionsDir, mission.timestamp.toString()).isFile
                                ) || File(mPendingMissionsDir, mission.timestamp.toString()).exists())

                        mission.metadata = File(mPendingMissionsDir, mission.timestamp.toString())
                        try {
                            // createNewFile returns false if the file appeared after the check
                            // above; both that case and an IOException are rethrown unchecked.
                            if (!mission.metadata.createNewFile()) {
                                throw RuntimeException("Cant create download metadata file")
                            }
                        } catch (e: IOException) {
                            throw RuntimeException(e)
                        }

                        // The handler and retry limit must be set before start(). The mission is
                        // added to the pending list and written to its metadata file before the
                        // storage check, so even a mission with no storage is recorded.
                        mission.mHandler = mHandler
                        mission.maxRetry = mPrefMaxRetry
                        mSelfMissionsControl = true
                        mMissionsPending.add(mission)
                        Utility.writeToFile(mission.metadata, mission)

                        // Without storage, the mission keeps its error code and the first error
                        // object, and run() returns at once. This return leaves the whole run(),
                        // not just the lambda, so the mission stays pending and is never started.
                        if (mission.storage == null) {
                            mission.errCode = 1001
                            if (mission.errObject != null) return
                            mission.errObject = IOException("DownloadMission.storage == NULL")
                            return
                        }

                        // With the queue limit off, start is always true. With it on, start is
                        // true only when no mission is running: for example, one running mission
                        // leaves the new one pending.
                        val start = !mPrefQueueLimit || runningMissionsCount < 1

                        // Both conditions are needed: the network must allow downloading and the
                        // queue rule must permit starting.
                        if (mManager.canDownloadInCurrentNetwork() && start)
                            mission.start()
                    }
                } }

            }
            21->{ (first as HomeProFragment).run {
                // The loaded result arrives wrapped in a Ref, and element may be null when nothing
                // was loaded.
                val result=second as Ref.ObjectRef<HomeProRootBean?>
                (_binding as FragmentHomeProBinding).loadingLayout.rootView.visibility = View.GONE
                LogUtil.e(TAG, " init adadpter !!  msg =${result.element?.status}" +
                        "---code  =${result.element?.ip2Country}---data_lsit =${result.element?.itemList?.size}page===$mCurrentPage")
                // The success or error analytics event fires only for the first page, so later
                // pages do not log extra events. AdsManager.sContext!! throws if that context was
                // never set.
                if (mCurrentPage == 1){
                    if (result.element != null && 200 == result.element!!.status) {
                        FirebaseAnalytics.getInstance(AdsManager.sContext!!)
                            .logEvent("pro_home_success", Bundle().apply {
                                putInt("pro_home_success",1)
                            })
                        LogUtil.e("dadadasd","success")
                    }else{
                        FirebaseAnalytics.getInstance(AdsManager.sContext!!)
                            .logEvent("pro_home_error", Bundle().apply {
                                putInt("pro_home_error",2)
                            })
                        LogUtil.e("dadadasd","error")
                    }
                }
                // The adapter is built once, with 12 spans. Its first content is added before the
                // RecyclerView is wired up, and later pages only append through addChildAdapters.
                if (groupieAdapter==null){
                    groupieAdapter = GroupieAdapter().apply {
                        spanCount = 12
                    }
                    addChildAdapters(result.element)

                    // The grid takes its span count and spanSizeLookup from the adapter, so every
                    // item's span is measured against the same 12 columns.
                    val gridLayoutManager = GridLayoutManager(
                        requireActivity(),
                        groupieAdapter!!.spanCount
                    ).apply {
                        spanSizeLookup = groupieAdapter!!.spanSizeLookup
                    }

                    (_binding as FragmentHomeProBinding).rvContent.apply {
                        layoutManager = gridLayoutManager
                        addItemDecoration(
                            InsetItemDecoration(
                                ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.background_color
                                ),
                                requireActivity().resources.getDimensionPixelSize(R.dimen.dp_8)
                            )
                        )
                        // The scroll listener gets both the grid and the fragment, so it can read
                        // scroll positions from the grid and reach the fragment for further pages.
                        addOnScrollListener(HomeProFragmentInitAdapterScrollListener(gridLayoutManager, this@run))
                        adapter = groupieAdapter
                    }
                }else{
                    addChildAdapters(result.element)
                }
            }}
            22->{ (first as ProGenresPlaylistAct).run {
                val result=second as Ref.ObjectRef<HomeProCategoryBean?>
                binding.loadingLayout.rootView.visibility = View.GONE
                LogUtil.e(TAG, " init adadpter !!  msg =${result.element?.status}" +
                        "---code  =${result.element?.msg}---data_lsit =${result.element?.data?.recommendPlaylist?.size}")
                // Unlike the home fragment, the RecyclerView is wired up here before the first
                // content is added, and no analytics event is sent.
                if (groupieAdapter==null){
                    groupieAdapter = GroupieAdapter().apply {
                        spanCount = 6
                    }
                    // The grid's 6 is written separately from the adapter's spanCount of 6, so the
                    // two values must be changed together or span sizes will not fit the grid.
                    val gridLayoutManager = GridLayoutManager(
                        this,
                        6
                    ).apply {
                        spanSizeLookup = groupieAdapter!!.spanSizeLookup
                    }

                    binding.rvContent.apply {
                        layoutManager = gridLayoutManager
                        addItemDecoration(
                            InsetItemDecoration(
                                ContextCompat.getColor(
                                    this@run,
                                    R.color.background_color
                                ),
                                this@run.resources.getDimensionPixelSize(R.dimen.dp_8)
                            )
                        )
                        addOnScrollListener(ProGenresPlaylistActInitAdapterScrollListener(gridLayoutManager, this@run))
                        adapter = groupieAdapter
                    }

                    addChildAdapters(result.element)

                }
                else{
                    addChildAdapters(result.element)
                }
            }}
            23->{ (first as ProPlaylistAct).run {
                val result=second as Ref.ObjectRef<HomeProCategoryBean?>
                binding.loadingLayout.rootView.visibility = View.GONE
                LogUtil.e(TAG, " init adadpter !!  msg =${result.element?.status}" +
                        "---code  =${result.element?.msg}---data_lsit =${result.element?.data?.recommendPlaylist?.size}"+"----page$mCurrentPage")
                // The genre-list analytics event fires only for the first page; any status other
                // than 200, or a null result, counts as an error.
                if (mCurrentPage == 1){
                if (result.element != null&&200==result.element!!.status) {
                    FirebaseAnalytics.getInstance(AdsManager.sContext!!)
                        .logEvent("pro_genres_list_success", Bundle().apply {
                            putInt("pro_genres_list_success",1)
                        })
                     LogUtil.e("dadadasd","success222")
                }else{
                    FirebaseAnalytics.getInstance(AdsManager.sContext!!)
                        .logEvent("pro_genres_list_error", Bundle().apply {
                            putInt("pro_genres_list_error",2)
                        })
                    LogUtil.e("dadadasd","error2222")
                }
                }
                // The adapter is built once with 6 spans, matching the literal 6 given to the grid
                // below. Later pages only append content.
                if (groupieAdapter==null){
                    groupieAdapter = GroupieAdapter().apply {
                        spanCount = 6
                    }
                    val gridLayoutManager = GridLayoutManager(
                        this,
                        6
                    ).apply {
                        spanSizeLookup = groupieAdapter!!.spanSizeLookup
                    }

                    binding.rvContent.apply {
                        layoutManager = gridLayoutManager
                        addItemDecoration(
                            InsetItemDecoration(
                                ContextCompat.getColor(
                                    this@run,
                                    R.color.background_color
                                ),
                                this@run.resources.getDimensionPixelSize(R.dimen.dp_8)
                            )
                        )
                        addOnScrollListener(ProPlaylistActInitAdapterScrollListener(gridLayoutManager, this@run))
                        adapter = groupieAdapter
                    }

                    addChildAdapters(result.element)
                }
                else{
                    addChildAdapters(result.element)
                }

            }}
            // Passes the activity and the loaded Ref unchanged to a static handler.
            24->{ ProTopChartsPlaylistActRequestHomeDataCallback.applyHomeData(first as ProTopChartsPlaylistAct, second as Ref.ObjectRef<*>) }
            25->{ (first as ProVideoListAct).run {
                val result=second as Ref.ObjectRef<HomeProVideoRootBean?>
                // Unlike the paged screens, this analytics event fires on every call, because
                // there is no page check.
                if (result.element != null&&200==result.element!!.status) {
                    FirebaseAnalytics.getInstance(AdsManager.sContext!!)
                        .logEvent("pro_playlist_success", Bundle().apply {
                            putInt("pro_playlist_success",1)
                        })
                    LogUtil.e("dadadasd","success111")
                }else{
                    FirebaseAnalytics.getInstance(AdsManager.sContext!!)
                        .logEvent("pro_playlist_error", Bundle().apply {
                            putInt("pro_playlist_error",2)
                        })
                    LogUtil.e("dadadasd","error2222")
                }
                binding.loadingLayout.rootView.visibility = View.GONE
                LogUtil.d(TAG, "add child list data now!!!!!")
                // A fresh adapter replaces any previous one on each call. It is attached to the
                // list only when songsInfo is non-null; otherwise the RecyclerView keeps its old
                // adapter.
                groupieAdapter = GroupieAdapter().apply {
                    spanCount = 12
                }
                    result.element?.data?.songsInfo?.let { detailBeans ->
                        mMusicList.clear()
                        val musicListRef = Ref.ObjectRef<List<MusicBean>>()
                        val musicBeans = detailBeans.map { info ->
                            MusicBean().apply {
                                title = info.songName
                                sub_title = info.artistName
                                duration = info.length
                                views = info.browserCount.toString()
                                video_id = info.youtubeId
                                // youtubeId is preferred, and yid is used when youtubeId is null
                                // or empty. For example, an empty youtubeId with yid "abc" builds
                                // the thumbnail path from "abc".
                                if(TextUtils.isEmpty(info.youtubeId)){
                                    video_id = info.yid
                                }
                                thumbnail = "https://i.ytimg.com/vi/$video_id/hqdefault.jpg"
                            }
                        }
                        // The click handler receives the Ref rather than a copy of the list, so
                        // every row reaches the same full song list.
                        musicListRef.element = musicBeans
                        mMusicList.addAll(musicBeans)
                        val section = Section().apply {
                            musicListRef.element.forEach { soundsBeanX ->
                                add(
                                    ProVideoTitleItem(
                                        this@run,
                                        soundsBeanX,
                                        ProVideoListActItemClick(0, musicListRef, this@run, soundsBeanX),
                                        ProVideoListActItemAction(this@run, soundsBeanX),
                                        ProVideoListActItemAction(soundsBeanX, this@run)
                                    )
                                )
                            }
                        }
                        groupieAdapter?.add(section)

                        // The grid again takes the adapter's 12 spans and its span lookup, so item
                        // spans add up against the same column count.
                        val gridLayoutManager = GridLayoutManager(
                            this,
                            groupieAdapter!!.spanCount
                        ).apply {
                            spanSizeLookup = groupieAdapter!!.spanSizeLookup
                        }

                    binding.rvContent.apply {
                        layoutManager = gridLayoutManager
                        addItemDecoration(
                            InsetItemDecoration(
                                ContextCompat.getColor(
                                    this@run,
                                    R.color.background_color
                                ),
                                this@run.resources.getDimensionPixelSize(R.dimen.dp_8)
                            )
                        )
                        adapter = groupieAdapter
                    }
                }
            }}
            26->{ (first as RadioPlayingAct).binding.run {
                // The background may be null, which clears it. The 500 ms fade from 0.95 to full
                // alpha runs after the swap.
                rootView.background = (second as Ref.ObjectRef<Drawable?>).element
                val alphaAnimation = AlphaAnimation(0.95f, 1.0f)
                alphaAnimation.duration = 500
                rootView.startAnimation(alphaAnimation)
            } }
            27->{ (first as YTPlayerAct).binding.run {
                // Same background swap and 500 ms fade as tag 26, applied to the player activity's
                // root view.
                rootView.background = (second as Ref.ObjectRef<Drawable?>).element
                val alphaAnimation = AlphaAnimation(0.95f, 1.0f)
                alphaAnimation.duration = 500
                rootView.startAnimation(alphaAnimation)
            } }
            // Reports the job as finished with needsReschedule false, so the system does not retry
            // it.
            28->{ (first as JobInfoSchedulerService).jobFinished(second as JobParameters, false) }
            else->{ AudioRendererEventListener.EventDispatcher.`$r8$lambda$qVO9pa_4YLmYUz_tomYMJyAcdFw`(first as AudioRendererEventListener.EventDispatcher, second as String?) }
        }
    }
}
