/*
 * Shows playlist folders in a RecyclerView, followed by one trailing create tile that opens a
 * dialog and asks FolderViewModel to create a user folder. Rows arrive through submitList and are
 * diffed by the comparator. The item count and the view types both reserve the extra last slot,
 * and onCreateViewHolder picks big or small layouts from big_size. Taps on a row and on its play
 * button go out through the optional itemClick and playClick callbacks, with the holder's layout
 * position.
 */
package com.fennetro.ringthreestudio.home.me.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.folder.FolderBean
import com.fennetro.ringthreestudio.dialog.CreateFolderDialog
import com.fennetro.ringthreestudio.home.me.ViewModel.FolderViewModel
import com.fennetro.ringthreestudio.home.me.holder.MyPlayListCreateViewHolder
import com.fennetro.ringthreestudio.home.me.holder.MyPlayListViewHolder
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.ImageUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyPlaylistAdapter(val activity: FragmentActivity, val activityType: Int, val mFolderViewModel: FolderViewModel, val big_size: Boolean) : ListAdapter<FolderBean, RecyclerView.ViewHolder>(
    REPO_COMPARATOR) {


    companion object{

        /**
         * Rows match by id, and contents compare with equals, so a matched row is rebound only
         * when FolderBean.equals reports a difference.
         */
        val REPO_COMPARATOR = object : DiffUtil.ItemCallback<FolderBean>() {
            override fun areItemsTheSame(oldItem: FolderBean, newItem: FolderBean): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: FolderBean, newItem: FolderBean): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * On confirm, builds a user folder from the entered name, with thumbnail type 1 and the
         * current epoch milliseconds as its date string, and hands it to the view model in a
         * main-thread coroutine; the trailing lambda does nothing.
         */
        fun showCreateFolderDialog(adapter: MyPlaylistAdapter) {

            CreateFolderDialog(adapter.activity,
                    { content -> //创建文件夹
                        CoroutineScope(Dispatchers.Main).launch {
                            val folderBean = FolderBean(
                                folder_name = content,
                                folder_type = "user",
                                thumbnail_type = 1,
                                mDate = System.currentTimeMillis().toString()
                            )
                            adapter.mFolderViewModel.createUserFolder(folderBean)
                        }
                    }) { }
                .show(adapter.activity.supportFragmentManager, "create")
        }
    }

    /**
     * View type of the create tile; folder rows use 0, and onCreateViewHolder treats any non-zero
     * type as the create tile.
     */
    private var TYPE_CREATE = 1

    override fun getItemCount(): Int {
        // One slot is always added for the create tile: no folders gives 1, and three folders give
        // 4.
        return if (null == currentList || currentList.isEmpty()) 1 else currentList.size + 1
    }

    var itemClick: ((position: Int) -> Unit)? = null
    var playClick: ((position: Int) -> Unit)? = null

    /**
     * Shows the given folders; a null list leaves only the create slot.
     */
    fun setData(list: List<FolderBean>?) {
        submitList(list)
    }

    /**
     * The create tile sits at index currentList.size, just past the last folder, so it is position
     * 3 with three folders and position 0 with none.
     */
    override fun getItemViewType(position: Int): Int {
        return if (null == currentList || currentList.isEmpty()) {
            TYPE_CREATE
        } else {
            if (position == currentList.size) {
                TYPE_CREATE
            } else {
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyPlayListViewHolder) {
            // Only folder rows reach this branch, so position is below currentList.size.
            val myPlayListBean = currentList[position]
            // Play button is hidden when activityType is 2 and shown for every other value.
            if (activityType == 2) {
                holder.iv_play.visibility = View.GONE
            } else {
                holder.iv_play.visibility = View.VISIBLE
            }
            holder.tv_title.setText(myPlayListBean.folder_name)
            // The song label depends on folder type. "net" shows count_net, "pro" hides the label,
            // and every other type shows count_local; an empty count shows none.
            holder.tv_songs.text = ""
            if ("net".equals(myPlayListBean.folder_type)) {
                holder.tv_songs.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(myPlayListBean.count_net)) {
                    holder.tv_songs.text = myPlayListBean.count_net + " songs"
                }
            } else if ("pro".equals(myPlayListBean.folder_type)) {
                holder.tv_songs.visibility = View.GONE
            } else {
                holder.tv_songs.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(myPlayListBean.count_local)) {
                    holder.tv_songs.text = myPlayListBean.count_local + " songs"
                }
            }
            // Cover falls back from thumbnail to thumbnail_path, then to the default drawable; a
            // path starting with http loads from the network, any other path from the genres_img
            // asset folder.
            var logoPath = myPlayListBean.thumbnail
            if (TextUtils.isEmpty(logoPath)) logoPath = myPlayListBean.thumbnail_path
            if (TextUtils.isEmpty(logoPath)) {
                holder.iv_logo.setImageResource(R.drawable.ic_playlist_cover)
            } else {
                if (logoPath!!.startsWith("http")) {
                    ImageUtil.loadImage(CommonUtils.getActivity(holder.itemView), logoPath, holder.iv_logo)
                } else {
                    ImageUtil.loadImageFromAsset(CommonUtils.getActivity(holder.itemView), "genres_img/$logoPath", holder.iv_logo)
                }
            }
            // layoutPosition is read at click time, so the callback gets the row's current place
            // even after the list has shifted.
            holder.itemView.setOnClickListener {
                if (null != itemClick) {
                    itemClick!!(holder.layoutPosition)
                }
            }
            holder.iv_play.setOnClickListener {
                if (null != playClick) {
                    playClick!!(holder.layoutPosition)
                }
            }
        } else if (holder is MyPlayListCreateViewHolder) {
            // Each tap opens a new create dialog tied to this adapter.
            holder.itemView.setOnClickListener { showCreateFolderDialog(this)
            }
        }
    }

    /**
     * viewType 0 builds a folder row and any other value the create tile, each in the big or small
     * layout chosen by big_size.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == 0) {
            if (big_size) {
                MyPlayListViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_u_i_playlist, parent, false))
            } else {
                MyPlayListViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_u_i_playlist_small, parent, false))
            }
        } else {
            if (big_size) {
                MyPlayListCreateViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_u_i_create_playlist, parent, false))
            } else {
                MyPlayListCreateViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_u_i_create_playlist_small, parent, false))
            }
        }
    }


}
