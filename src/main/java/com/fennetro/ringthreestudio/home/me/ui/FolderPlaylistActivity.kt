/*
 * Shows the videos saved in one folder, observed from FolderItemViewModel by folder id, and keeps
 * a local copy in mDataList that click handlers index by adapter position. Tapping a row replaces
 * the YT queue with the whole list and starts the tapped video. The more button opens a bottom
 * sheet whose delete action removes that video from the folder by folder id and video id. A native
 * banner ad loads at the bottom.
 */
package com.fennetro.ringthreestudio.home.me.ui

import androidx.activity.viewModels

import com.app.adscore.admob_ad.AdmobListener
import com.app.adscore.admob_ad.AdmobNativeBanner
import com.fennetro.ringthreestudio.act.adapter.VideoListAdapter
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.folder.FolderBean
import com.fennetro.ringthreestudio.databinding.LayoutUIFolderPlaylistBinding
import com.fennetro.ringthreestudio.dialog.BottomVideoMoreDialog
import com.fennetro.ringthreestudio.home.me.ViewModel.FolderItemViewModel
import com.fennetro.ringthreestudio.ytplayer.YTPlayerUtils
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FolderPlaylistActivity : Hilt_FolderPlaylistActivity<LayoutUIFolderPlaylistBinding>() {
    private val mFolderItemViewModel: FolderItemViewModel by viewModels()

    /**
     * Holds the same rows as the adapter, so a position from a click callback maps to the matching
     * MusicBean; it is refilled on every LiveData emission.
     */
    private var mDataList = ArrayList<MusicBean>()

    private lateinit var adapter: VideoListAdapter
    private lateinit var folderBean: FolderBean

    override fun getViewBinding(): LayoutUIFolderPlaylistBinding {
        return LayoutUIFolderPlaylistBinding.inflate(layoutInflater)
    }


    override fun initView() {
        binding.commonTitleBar.llBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The non-null assertion throws if the launching intent has no folder_bean extra, so
        // callers must pass one. A missing folder_id falls back to 0 instead.
        folderBean = intent.getParcelableExtra("folder_bean")!!
        val folderId = intent.getIntExtra("folder_id", 0)
        binding.commonTitleBar.tvCenterTitle.text = folderBean.folder_name

        // The callback receives the position of the item whose "more" button was tapped
        adapter = VideoListAdapter(clickMore = {
            val current = mDataList[it]
            val showMoreDialog = BottomVideoMoreDialog.newInstance(current)
            showMoreDialog.show(supportFragmentManager, "more")
            showMoreDialog.delete = {
                mFolderItemViewModel.deleteFromFolderList(folderBean.id, current.video_id!!)
            }

        }, show_rank = false)

        binding.folderPlaylistRv.adapter = adapter

        // The whole folder becomes the YT queue and the tapped video plays, so playback can continue
        // through the folder.
        adapter.setOnItemClickListener { adapter, view, position ->
            QueueSingleton.getInstance(QueueType.YT).setQueueList(mDataList)
            YTPlayerUtils.startAndPlayNew(this, mDataList[position])
        }
        // Each emission clears and refills mDataList before the adapter is updated, which keeps
        // the list and the shown rows aligned. The observer is tied to this activity's lifecycle.
        mFolderItemViewModel.getMusicListById(folderId).observe(this) {
            mDataList.clear()
            mDataList.addAll(it)
            adapter.setList(it)
        }


        // Every ad callback is empty, so the outcome of the ad load does not change this screen.
        AdmobNativeBanner().load(this,
            binding.adContainer,
            object : AdmobListener {
                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                override fun failed() {
                }

                override fun success() {
                }
            },
            "ca-app-pub-0000000000000000/0000000000"
        )
    }


}
