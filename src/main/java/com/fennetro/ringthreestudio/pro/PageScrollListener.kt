/*
 * Tells ProGenresPlaylistAct which page to load next when the grid scrolls near its end.
 */
package com.fennetro.ringthreestudio.pro

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.fennetro.ringthreestudio.utils.LogUtil

class PageScrollListener(layoutManager: GridLayoutManager, private val act: ProGenresPlaylistAct) :
    InfiniteScrollListener(layoutManager) {
    override fun onLoadMore(currentPage: Int) {
        LogUtil.d(act.TAG, " current page = $currentPage")
        // 请求更多数据     上拉加载更多
        act.mCurrentPage = currentPage
        act.requestHomeData()

        // Shown after queuing the request; the reply's callback hides it again.
        act.binding.loadingLayout.rootView.visibility = View.VISIBLE
    }
}
