package com.fennetro.ringthreestudio.home.me.ui

import android.content.Intent

import androidx.lifecycle.Transformations
import androidx.activity.viewModels

import com.app.adscore.admob_ad.AdmobListener
import com.app.adscore.admob_ad.AdmobNativeBanner
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fennetro.ringthreestudio.act.VideoPlayActivity
import com.fennetro.ringthreestudio.act.adapter.VideoListAdapter
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.folder.FolderBean
import com.fennetro.ringthreestudio.databinding.LayoutUIFolderPlaylistBinding
import com.fennetro.ringthreestudio.dialog.BottomVideoMoreDialog
import com.fennetro.ringthreestudio.home.me.ViewModel.FolderItemViewModel
import com.fennetro.ringthreestudio.utils.Constants
import com.fennetro.ringthreestudio.utils.VideoPlayUtils

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FolderPlaylistActivity : Hilt_FolderPlaylistActivity<LayoutUIFolderPlaylistBinding>() {
    private val mFolderItemViewModel: FolderItemViewModel by viewModels()

    /**
     * Mirrors the adapter's data, so a position from a click or "more" callback indexes the same
     * item here.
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

        // Throws if the "folder_bean" extra is absent. The title, deletes and the queue tag all
        // depend on it.
        folderBean = intent.getParcelableExtra("folder_bean")!!
        // Defaults to 0 when absent. This id alone selects the items loaded, while deletes and the
        // queue tag use folderBean.id.
        val folderId = intent.getIntExtra("folder_id", 0)
        binding.commonTitleBar.tvCenterTitle.text = folderBean.folder_name

        // The callback receives the position of the item whose "more" button was tapped
        adapter = VideoListAdapter(moreCallback = {
            val current = mDataList[it]
            val showMoreDialog = BottomVideoMoreDialog.newInstance(current)
            showMoreDialog.show(supportFragmentManager, "more")
            showMoreDialog.delete = {
                mFolderItemViewModel.deleteFromFoldList(folderBean.id, current.video_id!!)
            }

        }, isEdit = false)

        binding.folderPlaylistRv.adapter = adapter

        // Hands the whole list plus the tapped position to the player, so playback can continue
        // through the folder.
        adapter.mOnItemClickListener = OnItemClickListener { adapter, view, position ->
            VideoPlayUtils.putData(mDataList, position)
            // Marks the queued list as coming from this folder.
            VideoPlayUtils.listType = Constants.USER_CREATE_ID + folderBean.id
            startActivity(Intent(this, VideoPlayActivity::class.java))
        }
        // A null result becomes an empty list, so the list clears rather than keeping stale rows.
        Transformations.map(mFolderItemViewModel.repository.folderItemDao.getMusicListById(folderId)) {
            return@map it ?: emptyList()
        }.observe(this) {
            // Clearing first keeps mDataList equal to the emitted list, never appended to.
            mDataList.clear()
            mDataList.addAll(it)
            adapter.setList(it)
        }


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
