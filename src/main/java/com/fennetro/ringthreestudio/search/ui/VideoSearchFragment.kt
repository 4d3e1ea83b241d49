/*
 * Shows video search results for a key passed in the fragment's arguments. Scroll positions go to
 * SearchViewModel.listScrolled, and a search starts when the key is posted to queryVideoLiveData.
 * Each repoResult emission switches the MultiStateView between loading, content and error, and on
 * success hands the data to the injected adapter. The retry button posts the same key again.
 */
package com.fennetro.ringthreestudio.search.ui

import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import com.common.widget.views.MultiStateView
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.data.Resource
import com.fennetro.ringthreestudio.databinding.FragmentSearchResultBinding
import com.fennetro.ringthreestudio.search.ViewModel.SearchViewModel
import com.fennetro.ringthreestudio.search.adapter.SearchResultAdapter
import com.fennetro.ringthreestudio.utils.Constants
import com.fennetro.ringthreestudio.utils.LogUtil

/**
 * Fragment :  Video List & Search
 */
@AndroidEntryPoint
class VideoSearchFragment :
    Hilt_VideoSearchFragment<FragmentSearchResultBinding>(FragmentSearchResultBinding::inflate) {
    private final val TAG = "VideoSearchFragment"
    private val searchViewModel: SearchViewModel by viewModels()

    private lateinit var mRec_search_result: RecyclerView
    @Inject
    lateinit var adapter: SearchResultAdapter
    /**
     * Stays null when there are no arguments or the key is absent; then no search is posted and
     * retry does nothing.
     */
    private var search_key: String? = null


    override fun initView() {
        mRec_search_result = binding.recSearchResult
        arguments?.let {
            search_key = it.getString(Constants.SEARCH_KEY)
        }
        // The layout's RecyclerView must already have a LinearLayoutManager, or this cast throws.
        val manager = mRec_search_result.layoutManager as LinearLayoutManager
        mRec_search_result.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val totalItemCount = manager.itemCount
                val itemVisibleCount = manager.childCount
                // With 40 items, 8 attached rows and the last visible row at position 37, the view
                // model gets (8, 37, 40).
                val pastVisibleItemCount = manager.findLastVisibleItemPosition()
                searchViewModel.listScrolled(itemVisibleCount, pastVisibleItemCount, totalItemCount)
            }
        })
        binding.stateLayout.getView(MultiStateView.ViewState.ERROR)?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                // Repeat the current search
                search_key?.let { searchViewModel.queryVideoLiveData.postValue(it) }
            }
        mRec_search_result.adapter = adapter
        searchViewModel.repoResult.observe(this, Observer { res ->
            res?.let {
                when (res.status) {
                    Resource.Status.SUCCESS -> {
                        binding.stateLayout.setViewState(MultiStateView.ViewState.CONTENT)
                    }
                    Resource.Status.LOADING -> {
                        // The full-screen loading state appears only while the list is empty, so
                        // loading another page keeps the rows already shown.
                        if (adapter.currentList.size <= 0) binding.stateLayout.setViewState(
                            MultiStateView.ViewState.LOADING
                        )
                        else binding.stateLayout.setViewState(MultiStateView.ViewState.CONTENT)
                    }
                    Resource.Status.ERROR ->
                        binding.stateLayout.setViewState(MultiStateView.ViewState.ERROR)
                    else -> {}
                }
                // Only SUCCESS carries data to show; data!! throws if a success arrives with null
                // data.
                when (res.status) {
                    Resource.Status.SUCCESS -> {
                        LogUtil.d(
                            TAG, "Status \uff1a " + res.status + "   Data : " + res.data!!
                                .size
                        )
                        // toList gives a new list instance, so ListAdapter does not skip an update
                        // that reuses the previous list object.
                        adapter.submitList(res.data.toList())
                    }
                    else -> {}
                }
            }
        })
        search_key?.apply {
            // search_type is set before the key is posted, so it is already in place when the
            // query is emitted.
            searchViewModel.search_type = "search_video"
            searchViewModel.queryVideoLiveData.postValue(this)
        }
    }


}
