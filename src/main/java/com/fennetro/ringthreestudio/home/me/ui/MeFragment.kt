/*
 * The fragment shows the user's playlist folders alongside shortcuts to favorites, play history,
 * local music and playlist management, plus a native ad. initView wires the click handlers and the
 * adapter, then observes the folder list from the DAO; each emission is copied into folderList and
 * submitted to the adapter. Item clicks look up folderList by position, so they rely on that copy
 * matching the list the adapter shows. The ad load starts once, at the end of initView.
 */
package com.fennetro.ringthreestudio.home.me.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.app.adscore.admob_ad.AdmobListener
import com.app.adscore.admob_ad.AdmobNativeMiddle
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.act.TopVideoListAct
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.bean.folder.FolderBean
import com.fennetro.ringthreestudio.databinding.FragmentMeBinding
import com.fennetro.ringthreestudio.home.me.ViewModel.FolderViewModel
import com.fennetro.ringthreestudio.home.me.adapter.MyPlaylistAdapter
import com.fennetro.ringthreestudio.pro.ProVideoListAct
import com.fennetro.ringthreestudio.utils.ActLauncherUtils
import com.fennetro.ringthreestudio.utils.LogUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MeFragment : Hilt_MeFragment<FragmentMeBinding>(), View.OnClickListener {
    val TAG = "MeFragment"

    private lateinit var playAdapter: MyPlaylistAdapter//本地歌单
    /**
     * Mirrors the last list the observer delivered, in the same order as the adapter's list, so an
     * adapter position indexes the right folder.
     */
    private var folderList = ArrayList<FolderBean>()
    private val mFolderViewModel: FolderViewModel by viewModels()

    override fun initView() {
        binding.manage.setOnClickListener(this)
        binding.include.favorite.setOnClickListener(this)
        binding.include.history.setOnClickListener(this)
        binding.include.localMusic.setOnClickListener(this)


        playAdapter = MyPlaylistAdapter(requireActivity(), 1, mFolderViewModel, true)
        // The screen to open depends on folder_type: "net" opens the online playlist screen, "pro"
        // opens the pro video list, and any other value, null included, opens the local folder
        // screen.
        playAdapter.itemClick = { position ->
            if (folderList[position].folder_type == "net") {
                val frombean = folderList[position]
                val playlistBean = PlaylistBean().apply {
                    playlistId = frombean.playlistId
                    // Falls back to thumbnail_path when thumbnail is null or empty.
                    thumbnail = if (TextUtils.isEmpty(frombean.thumbnail)) frombean.thumbnail_path else frombean.thumbnail
                    title = frombean.folder_name
                    count = frombean.count_net
                }
                TopVideoListAct.startActivityForPlaylistID(requireActivity(), playlistBean)
            } else if (folderList[position].folder_type == "pro") {
                val frombean = folderList[position]
                ProVideoListAct.startActivity(
                    requireActivity(),
                    frombean.playlistId,
                    frombean.folder_name,
                    null
                )
            } else {
                val context = requireActivity()
                context.startActivity(
                    Intent(context, FolderPlaylistActivity::class.java).apply {
                        // The folder is sent both as a whole object and by its id.
                        putExtra("folder_bean", folderList[position])
                        putExtra("folder_id", folderList.get(position).id)
                    })
            }
        }
        playAdapter.playClick = { }
        binding.recPlaylist.adapter = playAdapter
        // The fragment is the lifecycle owner, so updates arrive only while it is active. A null
        // emission is skipped and leaves the previous list in place. clear followed by addAll
        // replaces the contents instead of appending.
        mFolderViewModel.repository.folderDao.getFolderList("history").observe(this, {
            it?.apply {
                folderList.clear()
                folderList.addAll(this)
                playAdapter.submitList(this)
                LogUtil.d(TAG, " get folde list size = ${folderList.size}")
            }
        })

        loadAd()
    }

    private fun loadAd() {
        // All four callbacks are empty, so a failed, shown or clicked ad does not change this
        // screen.
        AdmobNativeMiddle().load(
            requireActivity(),
            binding.adContainer,
            object : AdmobListener {
                override fun failed() {

                }

                override fun success() {
                }

                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }
            })
    }

    override fun onClick(v: View?) {
        // A null view or an id not listed here does nothing.
        when (v?.id) {
            R.id.manage -> {
                val context = requireActivity()
                val manage = Intent(context, ManagePlaylistActivity::class.java).apply {
                    // Only the manage screen is started with FLAG_ACTIVITY_NEW_TASK. The other
                    // shortcuts launch without extra flags.
                    this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(manage)
            }
            R.id.favorite -> {
                //收藏
                val context = requireActivity()
                context.startActivity(Intent(context, FavoriteActivity::class.java))
            }
            R.id.history -> {
                //历史
                val context = requireActivity()
                context.startActivity(Intent(context, PlayHistoryActivity::class.java))
            }
            R.id.local_music -> {
                //本地音乐
                ActLauncherUtils.openLocalMusicAct(requireActivity())
            }
        }
    }


}
