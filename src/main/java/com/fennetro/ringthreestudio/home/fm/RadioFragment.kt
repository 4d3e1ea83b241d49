/*
 * Builds the FM radio screen as one scrolling list stacked from four adapters: a header row,
 * genres, hot stations and the station list. Genre and hot data come from RadioViewModel's
 * LiveData and are pushed into their adapters by observers. The station list is read here from a
 * bundled per-country JSON asset chosen by a saved preference. It is parsed, collected into the
 * view model's tempList and posted to radioListData, whose observer then refreshes the list
 * adapter.
 */
package com.fennetro.ringthreestudio.home.fm

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import com.fennetro.ringthreestudio.base.BaseVMFragment
import com.fennetro.ringthreestudio.databinding.FragmentFmRadioBinding
import com.fennetro.ringthreestudio.home.fm.genre.RadioGenresAdapter
import com.fennetro.ringthreestudio.home.fm.hot.RadioHotAdapter
import com.fennetro.ringthreestudio.home.fm.list.RadioListAdapter
import com.fennetro.ringthreestudio.utils.LocalJsonResolutionUtils
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.utils.SuperSp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray

class RadioFragment : BaseVMFragment<FragmentFmRadioBinding>(FragmentFmRadioBinding::inflate) {
    lateinit var headAdapter: RadioHeadAdapter
    lateinit var genreAdapter: RadioGenresAdapter
    lateinit var hotAdapter: RadioHotAdapter
    lateinit var listAdapter: RadioListAdapter
    private val TAG = "RadioFragment"
    private val radioViewModel: RadioViewModel by viewModels()
    override fun initView() {
        // Lets radioViewModel receive lifecycle events through the fragment's registry.
        mLifecycleRegistry.addObserver(radioViewModel)
        headAdapter = RadioHeadAdapter()
        // Each LiveData must already hold a value when the view is built; a null value throws
        // here.
        genreAdapter = RadioGenresAdapter(radioViewModel.radioGenreData.value!!)
        hotAdapter = RadioHotAdapter(radioViewModel.radioHotData.value!!)
        listAdapter = RadioListAdapter(radioViewModel.radioListData.value!!)
        // Sections appear top to bottom in this order: header, genres, hot, station list.
        binding.recRadio.adapter =
            ConcatAdapter(headAdapter, genreAdapter, hotAdapter, listAdapter)
        binding.progressbarRadio.visibility = View.GONE
        radioViewModel.radioGenreData.observe(viewLifecycleOwner) {
            // An empty list is ignored, so the adapter keeps whatever it showed before.
            if (it?.size != 0) {
                genreAdapter.genreList = it!!
                genreAdapter.notifyDataSetChanged()
                LogUtil.d(TAG, " genreAdapter get succes")
            }
        }
        radioViewModel.radioHotData.observe(viewLifecycleOwner) {
            if (it?.size != 0) {
                hotAdapter.data = it!!
                hotAdapter.notifyDataSetChanged()
                LogUtil.d(TAG, " hotAdapter get succes")
            }
        }
        val context = requireContext()
        // The view model outlives the fragment's view, so clearing keeps a rebuilt view from
        // appending the same stations twice.
        radioViewModel.tempList.clear()
        // The asset path comes from the saved country code, for example "US" gives
        // radio_country/US.json.
        var radioListJson = LocalJsonResolutionUtils.getJson(
            context,
            "radio_country/" + SuperSp.sharedPreferences.getString(
                "BASE_KEY1",
                "US"
            ) + ".json"
        )
        if (radioListJson == null || radioListJson.length == 0) {
            radioListJson = LocalJsonResolutionUtils.getJson(
                context, "radio_country/us.json"
            )
        }
        // Gson reads the text as a generic list, which is wrapped in a JSONArray because
        // radioJsonToMusicList takes that type.
        if (!(radioListJson == null || radioListJson.length == 0)) {
            try {
                val gson = Gson()
                val listType = object : TypeToken<List<Any?>>() {}.type
                val deserialized: List<Any?> = gson.fromJson(radioListJson, listType)
                val jArray = JSONArray(deserialized)
                radioViewModel.tempList.addAll(RadioViewModel.radioJsonToMusicList(jArray))
                // postValue delivers later on the main thread; the observer added below still gets
                // the list because LiveData hands its latest value to a new active observer.
                radioViewModel.radioListData.postValue(radioViewModel.tempList)
            } catch (e: Exception) {
                // Fall back to the bundled US station list
                val fallbackJson = LocalJsonResolutionUtils.getJson(
                    context, "radio_country/us.json"
                )
                // The US file is parsed the same way, but an exception thrown here is not caught
                // and propagates out of initView.
                val gson = Gson()
                val listType = object : TypeToken<List<Any?>>() {}.type
                val deserialized: List<Any?> = gson.fromJson(fallbackJson, listType)
                val jArray = JSONArray(deserialized)
                radioViewModel.tempList.addAll(RadioViewModel.radioJsonToMusicList(jArray))
                radioViewModel.radioListData.postValue(radioViewModel.tempList)
            }
        }
        radioViewModel.radioListData.observe(viewLifecycleOwner) {
            if (it!!.size != 0) {
                listAdapter.data = it
                listAdapter.notifyDataSetChanged()
                LogUtil.d(TAG, " listAdapter get succes")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d(TAG, " onResume")
    }

    override fun onPause() {
        super.onPause()
        LogUtil.d(TAG, " onPause")
    }

}
