/*
 * Shows the default search state: a flow of past searches and a flow of popular keys, where
 * tapping either passes the tag's text to hisClick. initView fills the popular keys from the app
 * config, or from a fixed list when there are none. It also wires the delete-all button to the
 * shared view model and observes its stored history. Each history emission rebuilds mHistoryList
 * and calls initFlowLayout to rebind the history flow. Both click handlers look up text by
 * position in the fragment's lists, so each adapter's data must keep that list's order.
 */
package com.fennetro.ringthreestudio.search.ui

import androidx.fragment.app.activityViewModels
import com.common.widget.flowlayout.TagAdapter
import com.fennetro.ringthreestudio.config.AppUtils
import com.fennetro.ringthreestudio.databinding.FragmentDefaultSearchBinding
import com.fennetro.ringthreestudio.search.ViewModel.SearchDefaultViewModel
import com.fennetro.ringthreestudio.search.view.MyFlowTagAdapter
import com.fennetro.ringthreestudio.search.view.MyPopularTagAdapter
import com.fennetro.ringthreestudio.utils.LogUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchDefaultFragment :
    Hilt_SearchDefaultFragment<FragmentDefaultSearchBinding>(FragmentDefaultSearchBinding::inflate) {

    /**
     * Set by the host to receive the tapped tag's text; while it is null, taps do nothing.
     */
    var hisClick: ((String) -> Unit)? = null

    val TAG: String = "SearchDefaultFragment"
    // The activity's view model: the activity removes and re-adds this same instance, which would
    // keep a view model of its own after that one was cleared (its writes then never run).
    private val mSearchDefaultViewModel by activityViewModels<SearchDefaultViewModel>()

    var mFlowAdapter: MyFlowTagAdapter = MyFlowTagAdapter()
    var mPopularAdapter: MyPopularTagAdapter = MyPopularTagAdapter()

    var mHistoryList: ArrayList<String> = ArrayList()
    var mPopularList: ArrayList<String> = ArrayList()

    fun initFlowLayout() {
        // The adapter gets a copy of mHistoryList, so the click position maps back correctly only
        // because the copy keeps the same order.
        mFlowAdapter.mDataList.clear()
        mFlowAdapter.mDataList.addAll(mHistoryList)
        (mFlowAdapter as TagAdapter).mListener?.onDataChanged()

        mFlowAdapter.mListener = object : MyFlowTagAdapter.OnItemSelect {
            override fun onClick(pos: Int) {
                hisClick?.invoke(mHistoryList.get(pos))
            }
        }
        // This runs on every history emission, so the flow is given its adapter again each time.
        binding.hisFlow.setAdapter(mFlowAdapter)
    }

    override fun initView() {

        mPopularList.clear()
        // Any exception while reading the config is swallowed, and the finally block still
        // supplies defaults.
        try {
            AppUtils.getAppConfig().hotKeys?.let {
                // An empty key list adds nothing, so it also ends in the fallback below.
                if (it.isNotEmpty()) {
                    mPopularList.addAll(it)
                }
            }
        } catch (ignored: Exception) {
        } finally {
            // Fall back to default popular keys when the config has none
            if (mPopularList.size == 0) {
                mPopularList.add("Ed Sheeran")
                mPopularList.add("Drake")
                mPopularList.add("Taylor Swift")
                mPopularList.add("Billie Eilish")
                mPopularList.add("BTS")
            }
        }


        mPopularAdapter.mDataList.clear()
        mPopularAdapter.mDataList.addAll(mPopularList)
        (mPopularAdapter as TagAdapter).mListener?.onDataChanged()
        mPopularAdapter.mListener = object : MyPopularTagAdapter.OnItemSelect {
            override fun onClick(pos: Int) {
                // Looks up mPopularList, which holds the same entries in the same order as the
                // adapter's copy.
                hisClick?.invoke(mPopularList.get(pos))
            }
        }
        binding.popularFlow.setAdapter(mPopularAdapter)

        binding.searchDeleteAllHis.setOnClickListener {
            // Only asks the view model to clear the history; the flow empties once the cleared
            // list is observed.
            mSearchDefaultViewModel.deleteAllHis()
        }



        // Each stored history list replaces the one shown; an empty list (after clearing) empties
        // the flow.
        mSearchDefaultViewModel.hisList.observe(this) {
            it?.let {
                    mHistoryList.clear()
                    for (mhisBean in it) {
                        // Only the search_history text of each entry is kept, both for display and
                        // for the click lookup.
                        mHistoryList.add(mhisBean.search_history)
                    }
                    LogUtil.d(TAG," hitstory size =${mHistoryList.size}")
                    initFlowLayout()
            }

        }


    }
}
