/*
 * Shows the play history as a list of music rows. It watches the DAO's history LiveData, turns
 * each non-null row into a MusicBean and copies the result into both mSongList and the adapter.
 * Every tap reads mSongList by the adapter's position, so the two lists must stay in the same
 * order. A row tap loads the whole list into the YT queue and plays the tapped song, while the
 * row's more action opens a bottom dialog.
 */
package com.fennetro.ringthreestudio.home.me.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.Transformations
import com.fennetro.ringthreestudio.act.adapter.VideoListAdapter
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.PlayHistory.PlayHisBean
import com.fennetro.ringthreestudio.databinding.FragmentUIHistoryBinding
import com.fennetro.ringthreestudio.dialog.BottomVideoMoreDialog
import com.fennetro.ringthreestudio.home.me.ViewModel.PlayHistoryViewModel
import com.fennetro.ringthreestudio.ytplayer.YTPlayerUtils
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MusicHistoryFragment : Hilt_MusicHistoryFragment<FragmentUIHistoryBinding>() {
    lateinit var adapter: VideoListAdapter
    var mSongList = mutableListOf<MusicBean>()
    private val playHistoryViewModel: PlayHistoryViewModel by viewModels()

    override fun initView() {
        adapter = VideoListAdapter({
            // The index comes from the adapter, so it is only valid while mSongList matches the
            // adapter's list.
            val musicBean = mSongList[it]
            BottomVideoMoreDialog.newInstance(musicBean)
                .show(
                    childFragmentManager,
                    "more"
                )
        }, false)

        adapter.setOnItemClickListener { _, _, position ->
            QueueSingleton.getInstance(QueueType.YT).setQueueList(mSongList)
            YTPlayerUtils.startAndPlayNew(requireActivity(), mSongList[position])
        }
        binding.recHistory.adapter = adapter

        val transformations = Transformations.map(
            playHistoryViewModel.repository.playHistoryDao.getAllPlayHis(1),
        ) { playHisList ->
            playHisList.orEmpty().filterNotNull().map {
                it.playHistoryToMusic()
            }
        }
        transformations.observe(this) {
            // The list is refilled in place before the adapter is updated, so taps that arrive
            // afterwards index the same items the adapter shows.
            mSongList.clear()
            mSongList.addAll(it)
            adapter.setList(it)
        }
    }
}

/**
 * The history row as a MusicBean: channeltitle becomes sub_title and view_count views.
 */
fun PlayHisBean.playHistoryToMusic(): MusicBean = MusicBean(
    video_id = video_id,
    title = title,
    thumbnail = thumbnail,
    sub_title = channeltitle,
    views = view_count,
    duration = duration
)
