package com.fennetro.ringthreestudio.home.me.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.Transformations
import com.fennetro.ringthreestudio.act.adapter.VideoListAdapter
import com.fennetro.ringthreestudio.base.BaseVMFragment
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.databinding.FragmentUIHistoryBinding
import com.fennetro.ringthreestudio.dialog.BottomVideoMoreDialog
import com.fennetro.ringthreestudio.home.me.ViewModel.PlayHistoryViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MusicHistoryFragment : BaseVMFragment<FragmentUIHistoryBinding>(FragmentUIHistoryBinding::inflate) {
    lateinit var adapter: VideoListAdapter
    /**
     * Kept in step with the adapter's data, so a click position or a more-button index picks the
     * same song from either list.
     */
    var mSongList = mutableListOf<MusicBean>()
    private val playHistoryViewModel: PlayHistoryViewModel by viewModels()

    override fun initView() {
        adapter = VideoListAdapter({
            // The index comes from the adapter and is valid only while mSongList matches
            // adapter.data.
            val musicBean = mSongList[it]
            BottomVideoMoreDialog.newInstance(musicBean)
                .show(
                    childFragmentManager,
                    "more"
                )
        }, false)

        adapter.mOnItemClickListener = { _, position ->
            val mSongStateList = mSongList
            MusicDataManager.playCurrent(position = position, mSongStateList)
            NavigationUtils.navigateToPlay(activity)
        }
        binding.recHistory.adapter = adapter

        // Each emission of the history query is turned into MusicBean items before it reaches the
        // observer.
        val transformations = Transformations.map(
            playHistoryViewModel.repository.playHistoryDao.getAllPlayHis(1),
        ) { playHisList ->
            val musicList = playHisList.map {
                it.playHistoryToMusic()
            }
            musicList
        }
        transformations.observe(this) {
            // Cleared first so a shorter history leaves no stale entries behind.
            mSongList.clear()
            mSongList.addAll(it)
            adapter.data = it
        }
    }
}
