/*
 * Turns grid scrolling into paging by saving the requested page number on the fragment, showing
 * the loading view and asking for that page.
 */
package com.fennetro.ringthreestudio.pro

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.fennetro.ringthreestudio.utils.LogUtil

class HomeProInfiniteScrollListener(layoutManager: GridLayoutManager?, val fragment: HomeProFragment) :
    InfiniteScrollListener(layoutManager) {
    override fun onLoadMore(currentPage: Int) {
        LogUtil.d(fragment.TAG, " current page = $currentPage")
        // This must happen before requestHomeData, which reads the field.
        fragment.mCurrentPage = currentPage
        fragment.binding.loadingLayout.rootView.visibility = View.VISIBLE
        fragment.requestHomeData()
    }

}
