/*
 * Builds the two-row menu on the local tab, with one row for local music and one for downloaded
 * files, and sends each row tap to the matching screen. In initView the rows are built with their
 * titles and item types, handed to LocalFragmentAdapter together with a click callback, and
 * attached to a vertical RecyclerView. holderItemClick switches on the tapped row's item_type to
 * pick the screen to open.
 */
package com.fennetro.ringthreestudio.home.local

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlevan.downlib.core.ui.DownloadMissionAct
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.base.BaseVMFragment
import com.fennetro.ringthreestudio.databinding.FragmentLocalBinding
import com.fennetro.ringthreestudio.home.local.bean.LocalItemBeanType
import com.fennetro.ringthreestudio.home.local.bean.LocalItemDataBean
import com.fennetro.ringthreestudio.home.local.ui.LocalFragmentAdapter
import com.fennetro.ringthreestudio.utils.ActLauncherUtils

class LocalFragment : BaseVMFragment<FragmentLocalBinding>(FragmentLocalBinding::inflate) {

    /**
     * Assigned in initView. Reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLocalAdapter: LocalFragmentAdapter

    override fun initView() {

        // The rows appear in the order they are added here: local music first, then downloaded
        // files.
        val list: ArrayList<LocalItemDataBean> = ArrayList()

        val localMusicItem =  LocalItemDataBean()
        localMusicItem.name = resources.getString(R.string.local_local_music)
        localMusicItem.setLayout_type()
        localMusicItem.item_type = LocalItemBeanType.LOCAL_MUSIC
        list.add(localMusicItem)

        val downloadFileItem =  LocalItemDataBean()
        downloadFileItem.name = resources.getString(R.string.local_download_file)
        downloadFileItem.setLayout_type()
        downloadFileItem.item_type = LocalItemBeanType.DOWNLOAD_FILE
        list.add(downloadFileItem)

        // The adapter calls this lambda with the tapped row's bean, so routing happens in
        // holderItemClick and not in the adapter.
        mLocalAdapter = LocalFragmentAdapter(requireActivity(), list ){
            holderItemClick(it)
        }

        binding.recyclerview.adapter = mLocalAdapter
        binding.recyclerview.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)


    }

    /**
     * Only DOWNLOAD_FILE and LOCAL_MUSIC lead anywhere. Every other item_type falls into the empty
     * else branch, so tapping such a row does nothing.
     */
    private fun holderItemClick(dataBean: LocalItemDataBean){
        when (dataBean.item_type) {
            LocalItemBeanType.DOWNLOAD_FILE -> {
                val context: Context = requireActivity()
                // Opens the download-mission screen directly with an explicit Intent, using the
                // hosting activity as the Context.
                context.startActivity(Intent(context, DownloadMissionAct::class.java))
            }

            LocalItemBeanType.LOCAL_MUSIC -> {
                ActLauncherUtils.openLocalMusicAct(requireActivity())
            }

            else -> {}
        }
    }

}
