/*
 * Drives an AutoCompleteTextView that shows search suggestions while the user types. Text changes
 * pass through a 300 ms debounce and a blank filter before SearchSuggestionUtil fetches
 * suggestions. Each result is copied into mSuggestionData on the UI thread and shown through a
 * fresh ArrayAdapter. Picking a suggestion or pressing the search key hides the keyboard and
 * closes the dropdown.
 */
package com.fennetro.ringthreestudio.test

import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter

import androidx.lifecycle.lifecycleScope

import com.fennetro.ringthreestudio.base.BaseVMActivity
import com.fennetro.ringthreestudio.databinding.ActivityTestBinding
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.utils.SearchSuggestionUtil
import com.fennetro.ringthreestudio.utils.hideKeyboard
import com.fennetro.ringthreestudio.utils.textChanges

import java.util.ArrayList

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TestActivity : BaseVMActivity<ActivityTestBinding>() {


    val TAG = "TestActivity"
    var searchAdapter: ArrayAdapter<String>? = null
    /**
     * Reused as the backing list of every adapter built from results; its contents are replaced,
     * not the list itself.
     */
    var mSuggestionData: ArrayList<String> = ArrayList()
    override fun getViewBinding(): ActivityTestBinding {
        return ActivityTestBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val emptySuggestions = ArrayList<String>()
        // The adapter starts empty, so no dropdown appears until the first suggestions arrive.
        searchAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, emptySuggestions)

        // 绑定到 AutoCompleteTextView
        binding.autocompleteCountry.setAdapter(searchAdapter)

        // 点击下拉项
        binding.autocompleteCountry.setOnItemClickListener { parent, view, position, id ->
            val selected = searchAdapter?.getItem(position)
            hideKeyboard()
            binding.autocompleteCountry.dismissDropDown()
        }

        // 点击搜索键
        binding.autocompleteCountry.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = view?.text.toString()
                hideKeyboard()
                binding.autocompleteCountry.dismissDropDown()
            }
            // Returning true consumes every editor action, not only the search action.
            true
        }

        //用来获取搜索建议
        binding.autocompleteCountry.textChanges()
            .debounce(300)
            .filterNot { it.isNullOrBlank() }
            .onEach { text ->
                SearchSuggestionUtil.fetchSuggestionData(text.toString()) {
                    // The callback is moved onto the UI thread before the views and the adapter
                    // are touched.
                    runOnUiThread {
                        // Results that arrive after the activity starts finishing are dropped.
                        if (!isFinishing) {
                            // Clearing before adding replaces the old suggestions, so results [a,
                            // b] followed by [c] leave just [c].
                            mSuggestionData.clear()
                            mSuggestionData.addAll(it)
                            // Each time results arrive, a new adapter is built over the refilled
                            // list and set on the view.
                            searchAdapter =
                                ArrayAdapter(
                                    this,
                                    android.R.layout.simple_dropdown_item_1line,
                                    mSuggestionData
                                )
                            // 需要重新设置 adapter
                            binding.autocompleteCountry.setAdapter(searchAdapter!!)
                            searchAdapter?.notifyDataSetChanged()
                            LogUtil.d(TAG, "get data successs = $it")
                        }
                    }
                }
            }
            .launchIn(lifecycleScope)
    }


}
