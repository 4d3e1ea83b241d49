/*
 * Supplies string tags to a flow-layout tag widget. Callers fill mDataList in place, and each tag
 * is inflated from flow_text_highlight and bound by position into its text view.
 */
package com.fennetro.ringthreestudio.search.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.common.widget.flowlayout.TagAdapter
import com.fennetro.ringthreestudio.R

import java.util.ArrayList

class MyFlowTagAdapter : TagAdapter() {

    val mDataList: ArrayList<String> = ArrayList()

    override fun getItemCount(): Int  = mDataList.size


    override fun createView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        // The non-null assertion throws if the widget passes a null inflater.
        return inflater!!.inflate(R.layout.flow_text_highlight, parent, false)
    }

    override fun bindView(position: Int, view: View?) {
        view!!.findViewById<TextView>(R.id.text).text = mDataList[position]
    }

    override fun onItemSelected(position: Int) {
        // With no listener set, a selection is ignored.
        mListener?.onClick(position)
    }

    override fun onItemUnSelected() {

    }

    interface OnItemSelect{
        fun onClick(position: Int)
    }

    var mListener: OnItemSelect? = null

}
