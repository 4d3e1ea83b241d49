/*
 * Feeds string tags from mDataList to a flow-layout tag widget. Each tag is inflated from
 * flow_text_highlight_popular, its string is written into the view's text field, and selections
 * are passed on by index.
 */
package com.fennetro.ringthreestudio.search.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.common.widget.flowlayout.TagAdapter
import com.fennetro.ringthreestudio.R

import java.util.ArrayList

class MyPopularTagAdapter : TagAdapter() {

    val mDataList: ArrayList<String> = ArrayList()

    override fun getItemCount(): Int  = mDataList.size


    override fun createView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        return inflater!!.inflate(R.layout.flow_text_highlight_popular, parent, false)
    }

    override fun bindView(position: Int, view: View?) {
        // position must be a valid index into mDataList, or the lookup throws.
        view!!.findViewById<TextView>(R.id.text).text = mDataList[position]
    }

    override fun onItemSelected(position: Int) {
        // The index reaches mListener only when one is set.
        mListener?.onClick(position)
    }

    override fun onItemUnSelected() {

    }

    interface OnItemSelect{
        fun onClick(position: Int)
    }

    var mListener: OnItemSelect? = null

}
