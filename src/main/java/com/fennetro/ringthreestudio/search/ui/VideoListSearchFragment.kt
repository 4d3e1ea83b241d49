/*
 * Shows playlist search results for the key taken from the arguments, with the data coming from
 * SearchViewModel. The search starts at the end of initView: search_type is set to
 * "search_playlist" and the key is posted to queryVideoListLiveData. Each Resource from
 * videoListResult then sets the MultiStateView state and, on success, the adapter's list.
 * Scrolling reports list positions to the view model so it can load more, and the retry button
 * re-posts the last query value.
 */
package com.fennetro.ringthreestudio.search.ui

import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.widget.views.MultiStateView
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.data.Resource
import com.fennetro.ringthreestudio.databinding.FragmentSearchResultBinding
import com.fennetro.ringthreestudio.search.ViewModel.SearchViewModel
import com.fennetro.ringthreestudio.search.adapter.SearchListResultAdapter
import com.fennetro.ringthreestudio.utils.Constants
import com.fennetro.ringthreestudio.utils.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VideoListSearchFragment :
    Hilt_VideoListSearchFragment<FragmentSearchResultBinding>(FragmentSearchResultBinding::inflate) {
    val TAG = "VideoListSearchFragment"

    /**
     * The view model is scoped to this fragment, so each instance has its own query state.
     */
    private val mSearchListViewModel: SearchViewModel by viewModels<SearchViewModel>()
    @Inject
    lateinit var adapter: SearchListResultAdapter
    lateinit var mRec_search_result: RecyclerView

    var search_key: String? = null

    override fun initView() {
        mRec_search_result = binding.recSearchResult;
        arguments?.let { search_key = it.getString(Constants.SEARCH_KEY) }

        // The RecyclerView must already have a LinearLayoutManager from its layout; any other
        // manager, or none, makes this cast throw.
        val layoutManager = mRec_search_result.layoutManager as LinearLayoutManager

        // Reports the scroll position so the view model can load further results
        mRec_search_result.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Worked example: with 20 items loaded, 6 rows on screen and the last visible row
                // at position 19, the view model receives (6, 19, 20).
                val totalItemCount = layoutManager.itemCount
                val visibleItemCount = layoutManager.childCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                mSearchListViewModel.listScrolled(
                    visibleItemCount = visibleItemCount,
                    lastVisibleItemPosition = lastVisibleItem,
                    totalItemCount = totalItemCount
                )
            }
        })

        // If the state layout has no error view, or that view has no retry button, no retry
        // handler is set.
        binding.stateLayout.getView(MultiStateView.ViewState.ERROR)
            ?.let { errorView ->
                errorView.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                    // Retry does nothing until a query has been posted; otherwise it posts the
                    // same key again so its observers see it a second time.
                    mSearchListViewModel.queryVideoListLiveData.value?.let {
                        mSearchListViewModel.queryVideoListLiveData.postValue(it)
                    }
                }
            }

        mRec_search_result.adapter = adapter

        mSearchListViewModel.videoListResult.observe(this){resource ->
            resource?.let {
                when (resource?.status) {
                    Resource.Status.SUCCESS -> binding.stateLayout.setViewState(
                        MultiStateView.ViewState.CONTENT
                    )
                    Resource.Status.LOADING -> {
                        // Full-screen loading is shown only while the list is empty. With 0 items
                        // the state is LOADING; with 20 items it stays CONTENT, so loading a
                        // further page keeps the existing rows visible.
                        if (adapter.currentList.size <= 0)
                            binding.stateLayout.setViewState(
                                MultiStateView.ViewState.LOADING
                            )
                        else
                            binding.stateLayout.setViewState(
                                MultiStateView.ViewState.CONTENT
                            )
                    }
                    Resource.Status.ERROR -> binding.stateLayout.setViewState(
                        MultiStateView.ViewState.ERROR
                    )
                    else -> {}
                }
                // The list is replaced only on SUCCESS; LOADING and ERROR leave the current rows
                // in the adapter.
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // toList hands the adapter a separate copy, so later changes to the
                        // resource's list don't alter what the adapter holds.
                        adapter.submitList(resource.data?.toList())
                        LogUtil.d(TAG, "Status ： ${resource.status}   Data : ${resource.data!!.size}")
                    }
                    else -> {}

                }
            }
        }
        // Without a search key nothing is queried and the state layout keeps its initial view;
        // search_type is set before the key is posted.
        search_key?.let {
            mSearchListViewModel.search_type = "search_playlist"
            mSearchListViewModel.queryVideoListLiveData.postValue(it)
        }
    }
}
