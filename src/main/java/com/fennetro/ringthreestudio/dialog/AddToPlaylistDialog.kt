/*
 * Shows the user's playlist folders so one song can be added to a chosen folder. The folder list
 * arrives as LiveData from the folder DAO, and each emission is stored in folderList and handed to
 * the adapter. A tap builds a FolderItemBean from the song's fields, filling absent ones with
 * defaults, passes it to the item view model together with the tapped folder, and then closes the
 * dialog.
 */
package com.fennetro.ringthreestudio.dialog

import androidx.fragment.app.viewModels
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.folder.FolderBean
import com.fennetro.ringthreestudio.bean.folder.FolderItemBean
import com.fennetro.ringthreestudio.databinding.ItemUIAddToPlaylistBinding
import com.fennetro.ringthreestudio.home.me.ViewModel.FolderItemViewModel
import com.fennetro.ringthreestudio.home.me.ViewModel.FolderViewModel
import com.fennetro.ringthreestudio.home.me.adapter.MyPlaylistAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AddToPlaylistDialog(val musicBean: MusicBean) :
    Hilt_AddToPlaylistDialog<ItemUIAddToPlaylistBinding>(ItemUIAddToPlaylistBinding::inflate) {

    private val mFolderViewModel: FolderViewModel by viewModels<FolderViewModel>()

    private val folderItemViewModel: FolderItemViewModel by viewModels<FolderItemViewModel>()

    /**
     * Holds the latest observed folder list. The click handler indexes into it with the adapter
     * position, so it must stay in step with the adapter's data.
     */
    var folderList: List<FolderBean>? = null

    override fun initView() {
        binding.let {
            val adapter = MyPlaylistAdapter(requireActivity(),2,mFolderViewModel,false)
            // The lambda's argument is the tapped position. The folder id falls back to 0 if
            // folderList is null.
            adapter.itemClick = {
                val folderItemBean = FolderItemBean(
                    musicBean.title ?: "null",
                    musicBean.thumbnail?:"",
                    System.currentTimeMillis().toString(),
                    "",
                    "",
                    "",
                    musicBean.views?:"",
                    musicBean.sub_title?:"",
                    "",
                    folderList?.get(it)?.id?:0,
                    musicBean.video_id?:"",
                    musicBean.duration,
                    "",
                    musicBean.current_rank,
                    musicBean.previous_rank,
                    ""
                )
                CoroutineScope(Dispatchers.Main).launch {
                    folderItemViewModel.addToPlaylist(folderList!![it],folderItemBean)
                    // Runs in the same coroutine after addToPlaylist returns, so the dialog closes
                    // only once that call has finished.
                    dismiss()
                }
            }
            binding.rvPlaylist.adapter = adapter
            // The observer is tied to viewLifecycleOwner, so updates stop when the dialog's view
            // is destroyed. Each emission replaces folderList and the adapter data together, which
            // keeps click positions pointing at the right folder.
            mFolderViewModel.repository.folderDao.getFolderList()
                .observe(viewLifecycleOwner) { list ->
                    folderList = list
                    adapter.setData(list)
                }
        }
    }
}
