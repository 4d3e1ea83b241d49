/*
 * Binds local-page items into RecyclerView rows, and every row uses the same item layout.
 * getItemViewType returns each item's layout_type, and onCreateViewHolder switches on it, but
 * every branch builds a LocalSimpleHolder. Binding sets the title and shows an "open" label only
 * for LOCAL_MUSIC items. Row taps always pass the item to holderItemClick, and label taps do so
 * for every kind except LOCAL_MUSIC.
 */
package com.fennetro.ringthreestudio.home.local.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.home.local.bean.LocalItemBeanType
import com.fennetro.ringthreestudio.home.local.bean.LocalItemDataBean

class LocalFragmentAdapter(
    context: FragmentActivity,
    dataList: ArrayList<LocalItemDataBean>,
    val holderItemClick: (LocalItemDataBean) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context

    /**
     * This is the same object as the constructor's ArrayList, exposed read-only and not copied.
     */
    val dataList: List<LocalItemDataBean> = dataList

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return dataList.get(position).layout_type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LocalSimpleHolder -> {
                val bean = dataList.get(position)
                holder.tv_recently_title.text = bean.name
                if (bean.item_type == LocalItemBeanType.LOCAL_MUSIC) {
                    holder.tv_more.text = context.resources.getString(R.string.open)
                } else {
                    holder.tv_more.text = ""
                }
                // A tap on the label of a LOCAL_MUSIC item stops here. Other kinds reach
                // holderItemClick. The label has its own listener, so it takes its own taps
                // instead of the row's listener.
                holder.tv_more.setOnClickListener {
                    if(bean.item_type == LocalItemBeanType.LOCAL_MUSIC){
                        return@setOnClickListener
                    }
                    holderItemClick(bean)
                }
            }

        }
        // This is set for every holder type, so tapping anywhere else on a row passes its item on,
        // LOCAL_MUSIC included.
        holder.itemView.setOnClickListener {
            holderItemClick(dataList.get(position))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var mLayoutInflater: LayoutInflater = LayoutInflater.from(parent.context)

        when (viewType) {
            // 13 is the code that every LocalItemDataBean carries, and 23 or any other code gets
            // the same layout.
            13 -> {
                return LocalSimpleHolder(mLayoutInflater.inflate(R.layout.local_recent_item_layout, parent, false))
            }

            23 -> {
                return LocalSimpleHolder(mLayoutInflater.inflate(R.layout.local_recent_item_layout, parent, false))
            }

            else -> {
                return LocalSimpleHolder(mLayoutInflater.inflate(R.layout.local_recent_item_layout, parent, false))
            }
        }


    }
}
