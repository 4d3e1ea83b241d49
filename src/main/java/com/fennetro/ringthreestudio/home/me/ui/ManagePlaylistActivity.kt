/*
 * Lets the user check folders from the list that getFolderList returns for "favorite", then delete
 * them or close the screen. The DAO's LiveData feeds the list to PlaylistManageAdapter, and the
 * adapter reports back through two callbacks: a select-all flag and a SparseBooleanArray of
 * checked row positions. Those two values drive the title count and the select button's label.
 * Deleting maps checked positions to folder ids, hands them to FolderViewModel and finishes the
 * activity.
 */
package com.fennetro.ringthreestudio.home.me.ui

import android.util.SparseBooleanArray
import android.view.View

import androidx.activity.viewModels

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.folder.FolderBean
import com.fennetro.ringthreestudio.databinding.ActivityUIManagePlaylistBinding
import com.fennetro.ringthreestudio.home.me.ViewModel.FolderViewModel
import com.fennetro.ringthreestudio.home.me.adapter.PlaylistManageAdapter

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ManagePlaylistActivity :
    Hilt_ManagePlaylistActivity<ActivityUIManagePlaylistBinding>(), View.OnClickListener {
    private val viewModel: FolderViewModel by viewModels()
    var adapter: PlaylistManageAdapter? = null
    var list: List<FolderBean>? = null
    var booleanArray: SparseBooleanArray? = null
    var mSelectAll: Boolean? = false

    override fun getViewBinding() = ActivityUIManagePlaylistBinding.inflate(layoutInflater)

    override fun initView() {
        // The spinner stays up until the observer below receives the first list.
        setProgressVisible(true)
        binding.llDelete.setOnClickListener(this)
        binding.ivFinish.setOnClickListener(this)
        binding.tvSelect.setOnClickListener(this)
        // The first callback carries the adapter's select-all flag; the second carries the
        // position-to-checked map that onClick later reads.
        adapter = PlaylistManageAdapter({
            mSelectAll = it
            refreshSelectAll()
        }, {
            booleanArray = it
            var num = 0
            // Positions are used as keys, one per row of the list
            for (i in list!!.indices) {
                if (it.get(i)) num++
            }
            // For example, three rows with positions 0 and 2 checked give a title of "2" followed
            // by the selected_item text.
            val strSelected = "$num ${getString(R.string.selected_item)}"
            binding.tvTitle.text = strSelected
        })
        binding.rvManage.adapter = adapter
        //初始化用户播放列表数据
        viewModel.repository.folderDao.getFolderList("favorite").observe(this) {
            list = it
            adapter?.setFolder(it)
            setProgressVisible(false)
            if (it?.isEmpty() == true) {
                binding.searchNull.visibility = View.VISIBLE
            }
        }
    }

    fun setProgressVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.progressbarBase.visibility = View.VISIBLE
        } else {
            binding.progressbarBase.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //删除文件
            R.id.ll_delete -> {
                val deleteIds = ArrayList<Int>()
                for (i in list.orEmpty().indices) {
                    // For example, list ids [5, 9] with only position 1 checked give deleteIds
                    // [9].
                    if (booleanArray?.get(i) == true) deleteIds.add(list!![i].id)
                }
                viewModel.deleteFolder(deleteIds)
                // The activity closes right after the delete request, without waiting for it to
                // finish.
                finish()
            }

            //关闭页面
            R.id.iv_finish -> finish()

            //全选 全不选按钮
            R.id.tv_select -> {
                // The toggle does nothing until the adapter has reported a selection array.
                if (booleanArray != null) {
                    mSelectAll = !mSelectAll!!
                    refreshSelectAll()
                    // Every row gets the same value, and the adapter receives the array and
                    // redraws all rows so its checkboxes match.
                    booleanArray?.clear()
                    for (i in list!!.indices) {
                        booleanArray!!.put(i, mSelectAll!!)
                    }
                    adapter?.let {
                        it.booleanArray = booleanArray!!
                        it.notifyDataSetChanged()
                    }
                }

            }

        }
    }

    //刷新全选按钮
    fun refreshSelectAll() {
        var strSelected = "0 ${getString(R.string.selected_item)}"
        // When select-all is on, the title count is the full list size; otherwise it is reset to
        // 0.
        if (mSelectAll!!) {
            binding.tvSelect.text = getString(R.string.select_unselect_all)
            strSelected = "${list!!.size} ${getString(R.string.selected_item)}"
        } else {
            binding.tvSelect.text = getString(R.string.select_select_all)
        }
        binding.tvTitle.text = strSelected
    }
}
