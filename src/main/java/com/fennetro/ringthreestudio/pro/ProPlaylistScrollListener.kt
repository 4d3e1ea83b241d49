/*
 * Links grid scrolling to paging: when the base listener asks for more, it stores the page on the
 * screen, requests that page and shows the loading view until the reply hides it.
 */
package com.fennetro.ringthreestudio.pro

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.fennetro.ringthreestudio.utils.LogUtil

class ProPlaylistScrollListener(
    layoutManager: GridLayoutManager, private val act: ProPlaylistAct
) : InfiniteScrollListener(layoutManager) {
    override fun onLoadMore(currentPage: Int) {
        LogUtil.d(act.TAG, " current page = $currentPage")
        act.mCurrentPage = currentPage
        act.requestHomeData()
        act.binding.loadingLayout.rootView.visibility = View.VISIBLE
    }
}
