/*
 * Shows the user's radio play history with hot radio recommendations beneath it. The
 * activity-scoped RadioViewModel supplies hot radios, which fill the recommendation list capped at
 * twenty. The play history query, called with argument 2, is cut to five entries, converted to
 * music items and shown in the history list, with an empty view swapped in when nothing remains.
 */
package com.fennetro.ringthreestudio.home.me.ui

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import com.fennetro.ringthreestudio.databinding.FragmentUIHistoryBinding
import com.fennetro.ringthreestudio.home.fm.RadioViewModel
import com.fennetro.ringthreestudio.home.fm.list.RadioListAdapter
import com.fennetro.ringthreestudio.home.me.ViewModel.PlayHistoryViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RadioHistoryFragment : Hilt_RadioHistoryFragment<FragmentUIHistoryBinding>(FragmentUIHistoryBinding::inflate) {
    lateinit var adapter: RadioListAdapter

    lateinit var listAdapter: RadioListAdapter

    var radioViewModel: RadioViewModel? = null
    private val playHistoryViewModel: PlayHistoryViewModel by viewModels()
    override fun initView() {
        adapter = RadioListAdapter(ArrayList())
        binding.recHistory.adapter = adapter
        radioViewModel =
            ViewModelProvider(requireActivity())[RadioViewModel::class.java]
        lifecycle.addObserver(radioViewModel!!)
        // Requires radioHotData to already hold a value here, because the non-null assertion
        // throws otherwise.
        listAdapter = RadioListAdapter(radioViewModel!!.radioHotData.value!!)
        binding.recEmpty.adapter = listAdapter
        radioViewModel!!.radioHotData.observe(requireActivity()){
            // Recommendations are only shown when there are hot radios
            if ((it?.size ?: 0) > 0){
                binding.rlRecommend.visibility= View.VISIBLE
            }else{
                binding.rlRecommend.visibility= View.GONE
            }
            if (this::listAdapter.isInitialized){
                // Caps the recommendations at twenty, so for example 35 hot radios show only the
                // first 20.
                if (it.size > 20) {
                    listAdapter.data = it.subList(0, 20)
                    listAdapter.notifyDataSetChanged()
                } else {
                    listAdapter.data = it
                    listAdapter.notifyDataSetChanged()
                }
            }
        }
        // Keeps at most the first five history entries, so eight stored entries become five, while
        // shorter or null results pass through unchanged.
        Transformations.map(playHistoryViewModel.repository.playHistoryDao.getAllPlayHis(2)) {
            if (it!=null&&it.size>5){
                it.subList(0,5)
            } else {
                it
            }
        }.observe(this) {
            // The elvis binds tighter than the comparison, so a null or empty list shows the empty
            // view and hides the history list.
            if (it?.size ?: 0 < 1) {
                binding.svListEmpty.visibility = View.VISIBLE
                binding.recHistory.visibility = View.GONE
            } else {
                binding.svListEmpty.visibility = View.GONE
                binding.recHistory.visibility = View.VISIBLE
            }
            // Null entries are dropped and a null list becomes empty before each entry is
            // converted for the adapter.
            adapter.data = it.orEmpty().filterNotNull().map { bean -> bean.playHistoryToMusic() }
            adapter.notifyDataSetChanged()
        }
    }
}
