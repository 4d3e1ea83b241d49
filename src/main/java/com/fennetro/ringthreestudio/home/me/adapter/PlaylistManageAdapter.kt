/*
 * Lists playlist folders with a checkbox on each row so the user can pick folders to manage.
 * setFolder must run before any row binds, because it creates the shared SparseBooleanArray that
 * binding reads and both click listeners flip. The array is keyed by adapter position. After each
 * flip, ViewHolder.notifyLayout counts the checked slots and reports two things: through
 * selectAll, whether every row is checked, and through select, the array itself.
 */
package com.fennetro.ringthreestudio.home.me.adapter

import android.text.TextUtils
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.folder.FolderBean
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.ImageUtil

class PlaylistManageAdapter(

    val selectAll: (Boolean)->Unit,
    val select: (SparseBooleanArray) -> Unit
) : ListAdapter<FolderBean, RecyclerView.ViewHolder>(REPO_COMPARATOR) {


    /**
     * Stays null until setFolder runs. The same instance is passed by reference to every listener
     * and to the select callback.
     */
    var booleanArray: SparseBooleanArray? = null

    /**
     * Shows the folders. The selection array is made on the first call and kept afterwards; the
     * screen gets it through select.
     */
    fun setFolder(list: List<FolderBean>?) {
        // Created only once, so checked positions carry over to later setFolder calls even when
        // the list changes.
        if (booleanArray == null) booleanArray = SparseBooleanArray()
        submitList(list)
        select(booleanArray!!)
    }


    override fun getItemCount(): Int {
        return currentList.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val bean = currentList[position]

        // Throws if setFolder has not run yet, since the array is only created there.
        val sparseBooleanArray: SparseBooleanArray = booleanArray!!
        // Missing keys read as false, so rows never toggled show unchecked. Setting the state here
        // also replaces whatever a recycled view last showed.
        viewHolder.cb_select.setChecked(sparseBooleanArray.get(position))
        var cover = bean.thumbnail
        if (TextUtils.isEmpty(cover)) cover = bean.thumbnail_path
        if (TextUtils.isEmpty(cover)) cover = bean.thumbnail_path
        // The cover comes from thumbnail and falls back to thumbnail_path. An empty cover shows
        // the bundled placeholder, and a value starting with "http" is loaded as a remote URL.
        if (TextUtils.isEmpty(cover)) {
            viewHolder.iv_logo.setImageResource(R.drawable.ic_album_cover)
        } else if (cover!!.startsWith("http")) {
            ImageUtil.loadImage(
                CommonUtils.getActivity(viewHolder.itemView),
                cover,
                viewHolder.iv_logo
            )
        } else {
            // Any other value is an asset name: "rock.jpg" becomes "genres_img/rock.jpg".
            ImageUtil.loadImageFromAsset(
                CommonUtils.getActivity(viewHolder.itemView),
                "genres_img/" + cover,
                viewHolder.iv_logo
            )
        }
        viewHolder.tv_title.text = bean.folder_name
        // Only folder_type "net" uses count_net; every other type uses count_local. A null or
        // empty count shows no count.
        viewHolder.tv_songs.text = ""
        if (bean.folder_type == "net") {
            if (!bean.count_net.isNullOrEmpty()) {
                // For example, count_net "12" shows "12 songs".
                viewHolder.tv_songs.text = "${bean.count_net} songs"
            }

        } else {
            if (!bean.count_local.isNullOrEmpty()) {
                viewHolder.tv_songs.text = "${
                    bean.count_local
                } songs"
            }
        }


        // Listeners read the holder's position at click time, so a row moved without a rebind
        // toggles its own slot.
        viewHolder.cb_select.setOnClickListener(
            SelectClickListener(
                sparseBooleanArray,
                viewHolder
            )
        )

        // Tapping anywhere on the row flips the same slot as the checkbox.
        viewHolder.itemView.setOnClickListener(
            ItemClickListener(
                sparseBooleanArray,
                viewHolder
            )
        )


    }


    /**
     * Flips the clicked row's slot in the shared array, then reports the new totals.
     */
    inner class SelectClickListener(
        private val booleanArray: SparseBooleanArray,
        private val holder: ViewHolder
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            val position = holder.bindingAdapterPosition
            booleanArray.put(
                position,
                !booleanArray[position]
            )
            holder.notifyLayout()
        }

    }

    inner class ItemClickListener(
        private val booleanArray: SparseBooleanArray,
        private val holder: ViewHolder
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // This is the recyclerview item click
            val position = holder.bindingAdapterPosition
            booleanArray.put(
                position,
                !booleanArray[position]
            )
            holder.notifyLayout()
        }

    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(
                    R.layout.item_u_i_manage_playlist,
                    parent,
                    false
                ))
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val cb_select: AppCompatCheckBox

        val iv_logo: ImageView
        val tv_title: TextView
        val tv_songs: TextView

        /**
         * Views are looked up once per holder, so binding does not search the view tree again.
         */
        init {
            cb_select = itemView.findViewById(R.id.cb_select)

            iv_logo = itemView.findViewById(R.id.iv_logo)
            tv_title = itemView.findViewById(R.id.tv_title)
            tv_songs = itemView.findViewById(R.id.tv_songs)
        }

        /**
         * Counts true slots over 0 until itemCount. With three rows and positions 0 and 2 checked,
         * the count is 2, so selectAll(false). With no rows, both counts are 0, so
         * selectAll(true).
         */
        fun notifyLayout() {
            var selectCount = 0
            val booleanArray: SparseBooleanArray = booleanArray!!
             for (i in 0 until itemCount) {
                 if (booleanArray.get(i)) selectCount++
             }

            selectAll(selectCount == itemCount)
            select(booleanArray)
        }
    }

    companion object {
        val REPO_COMPARATOR: DiffUtil.ItemCallback<FolderBean> =
            object : DiffUtil.ItemCallback<FolderBean>() {
                override fun areItemsTheSame(
                    oldItem: FolderBean, newItem: FolderBean
                ): Boolean {
                    // Rows are matched by id. Contents are then compared with FolderBean's equals
                    // to decide whether a row is rebound.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: FolderBean, newItem: FolderBean
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
