/*
 * Runs a search screen where one container shows either a default page or a result page, swapped
 * by fragment transactions. Typing feeds a 300 ms debounced text flow: non-empty text fetches
 * suggestions into the dropdown, and empty text brings back the default page. A search can start
 * in three ways: the keyboard's search action, tapping a suggestion, or a history click from the
 * default page. Each way ends in startSearch, which shows a new result page, stores the key and
 * logs an event. Back first clears the query and only closes the screen once the box is empty.
 */
package com.fennetro.ringthreestudio.search.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels

import com.app.adscore.admob_ad.AdsManager
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.databinding.ActivitySearchBaseBinding
import com.fennetro.ringthreestudio.extensions.px
import com.fennetro.ringthreestudio.search.ViewModel.SearchDefaultViewModel
import com.fennetro.ringthreestudio.utils.Constants
import com.fennetro.ringthreestudio.utils.SearchSuggestionUtil
import com.fennetro.ringthreestudio.utils.hideKeyboard
import com.fennetro.ringthreestudio.utils.showKeyboard
import com.fennetro.ringthreestudio.utils.textChanges
import com.fennetro.ringthreestudio.widget.StatusBarUtil
import com.google.firebase.analytics.FirebaseAnalytics

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class SearchBaseActivity : Hilt_SearchBaseActivity<ActivitySearchBaseBinding>()  {
    /**
     * Starts empty and is replaced by a new adapter each time a batch of suggestions arrives.
     */
    private var searchAdapter: ArrayAdapter<String>? = null
    lateinit var mAutoCompleteTextView: AutoCompleteTextView
    lateinit var mSearchContainer: FrameLayout
    /**
     * Reassigned in initView when the fragment manager restores a default page after recreation.
     */
    private var mSearchDefaultFragment: SearchDefaultFragment = SearchDefaultFragment()
    /**
     * Holds the latest result page; startSearch builds a new one each time, and onResume checks
     * whether it is visible.
     */
    private var mSearchResultFragment: SearchResultFragment? = SearchResultFragment()
    private val mSearchDefaultViewModel: SearchDefaultViewModel by viewModels()
    /**
     * Backing list shared by each new adapter; it is cleared and refilled with every suggestion
     * batch.
     */
    private val mSuggestionData = arrayListOf<String>()

    override fun getViewBinding(): ActivitySearchBaseBinding =
        ActivitySearchBaseBinding.inflate(layoutInflater)

    override fun initView() {
        binding.let {
            it.topSearch.ivBack.setOnClickListener { this.onBackPressed() }
            mAutoCompleteTextView = it.topSearch.icSearchText
            mSearchContainer = it.searchFragmentContainer
        }
        mAutoCompleteTextView.dropDownVerticalOffset = 1.px
        mAutoCompleteTextView.requestFocus()
        mAutoCompleteTextView.postDelayed({
            mAutoCompleteTextView.showKeyboard()
        }, 50)
        searchAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, arrayListOf())
        mAutoCompleteTextView.setAdapter(searchAdapter)
        // AutoCompleteTextView writes the chosen suggestion into the box before calling this
        // listener, so the box text is the tapped item.
        mAutoCompleteTextView.setOnItemClickListener { _, _, _, _ ->
            val searchKey = mAutoCompleteTextView.editableText.toString()
            startSearch(searchKey)
        }
        // Returning true consumes the search action even when the box is empty; other actions
        // return false and keep their default handling.
        mAutoCompleteTextView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty box has nothing to search for or to keep in the history.
                if (!TextUtils.isEmpty(mAutoCompleteTextView.editableText)) startSearch(mAutoCompleteTextView.editableText.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Fetch suggestions for the typed text, or go back to the default page when it is empty
        val suggestionFlow = mAutoCompleteTextView.textChanges().debounce(300)
        suggestionFlow.onEach {
            if (TextUtils.isEmpty(it.toString())) {
                // Show the default page again once the query has been cleared
                if (!isFinishing && !mSearchDefaultFragment.isVisible){
                    supportFragmentManager.commit {
                        replace(R.id.search_fragment_container, mSearchDefaultFragment)
                    }
                }
            } else {
                SearchSuggestionUtil.fetchSuggestionData(it.toString()) {
                    // The result is applied on the UI thread, and the isFinishing check drops it
                    // once the activity is closing.
                    runOnUiThread {
                        if (!isFinishing) {
                            mSuggestionData.clear()
                            mSuggestionData.addAll(it)
                            // A fresh adapter is built over the refilled list and set on the box
                            // instead of changing the old adapter's contents.
                            searchAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, mSuggestionData)
                            mAutoCompleteTextView.setAdapter(searchAdapter!!)
                            searchAdapter?.notifyDataSetChanged()
                        }
                    }

                }
            }
        }.launchIn(lifecycleScope)
        // The default page is added once here; later changes replace it. A recreated activity
        // gets its shown page back from the fragment manager and tracks that one instead.
        val shown = supportFragmentManager.findFragmentById(R.id.search_fragment_container)
        if (shown is SearchDefaultFragment) mSearchDefaultFragment = shown
        if (shown is SearchResultFragment) mSearchResultFragment = shown
        if (shown == null) supportFragmentManager.commit {
            add(
                R.id.search_fragment_container,
                mSearchDefaultFragment
            )
        }
        // A history entry fills the box, puts the cursor at its end and searches through the same
        // path as typed text.
        mSearchDefaultFragment.hisClick = { str ->
            mAutoCompleteTextView.setText(str)
            mAutoCompleteTextView.setSelection(str.length)
            startSearch(str)
        }
        // Entry animation: the search bar slides in from 100 px above and the container from 200
        // px below, both over 250 ms.
        val heightAnimate = TranslateAnimation(0f, 0f, -100f, 0f)
        heightAnimate.duration = 250
        binding.topSearch.mainSearchView.startAnimation(heightAnimate)
        val bottomAnimate = TranslateAnimation(0f, 0f, 200f, 0f)
        bottomAnimate.duration = 250
        mSearchContainer.startAnimation(bottomAnimate)
    }

    /**
     * Clearing the text also feeds the debounced flow, which restores the default page after 300
     * ms, so a second back press is needed to leave.
     */
    override fun onBackPressed() {
        if (!TextUtils.isEmpty(mAutoCompleteTextView.editableText.toString())) {
            mAutoCompleteTextView.setText("")
            mAutoCompleteTextView.setSelection(0)
            return
        }
        super.onBackPressed()

    }

    override fun onResume() {
        super.onResume()
        // When returning to a visible result page, the keyboard stays hidden and the box loses
        // focus, so typing does not resume by itself.
        if (mSearchResultFragment?.isVisible == true) {
            hideKeyboard()
            mAutoCompleteTextView.clearFocus()
        }
    }

    override fun setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white))
        StatusBarUtil.setDarkMode(this)
    }

    /**
     * The dropdown, keyboard and focus are all cleared before the page swap. The key travels to
     * the result page in its arguments under Constants.SEARCH_KEY.
     */
    fun startSearch(key: String) {
        mAutoCompleteTextView.dismissDropDown()
        hideKeyboard()
        mAutoCompleteTextView.clearFocus()
        mSearchResultFragment = SearchResultFragment().apply {
            arguments = Bundle().apply {
                putString(Constants.SEARCH_KEY, key)
            }
        }
        // There is no addToBackStack, so each search replaces the previous page outright and back
        // never steps through earlier results.
        supportFragmentManager.commit {
            replace(
                R.id.search_fragment_container,
                mSearchResultFragment!!
            )
        }
        // Every search is stored in history, including those started from a suggestion or from
        // history itself.
        mSearchDefaultViewModel.insertHis(key)
        val analytics = FirebaseAnalytics.getInstance(AdsManager.sContext!!)
        analytics.logEvent("user_search", Bundle().apply {
            putString("user_search", "ok")
        })
    }
}
