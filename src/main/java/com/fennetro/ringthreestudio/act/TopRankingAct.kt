/*
 * Shows entries from the bundled country.json asset in a vertical list, with a loading layout
 * covering the wait and a native banner ad loaded alongside. initView sets the title bar and
 * reveals the loading view, then an IO coroutine reads and parses the JSON into countryList. Back
 * on the main thread it hides the loading view, wires a TopRanksAdapter with an item click
 * listener and attaches a LinearLayoutManager.
 */
package com.fennetro.ringthreestudio.act

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.app.adscore.admob_ad.AdmobListener
import com.app.adscore.admob_ad.AdmobNativeBanner
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.act.adapter.TopRanksAdapter
import com.fennetro.ringthreestudio.base.BaseVMActivity
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.databinding.ActivityRankingBinding
import com.fennetro.ringthreestudio.extensions.hidden
import com.fennetro.ringthreestudio.extensions.showView
import com.fennetro.ringthreestudio.main.App
import com.fennetro.ringthreestudio.utils.FileUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader
import java.lang.reflect.Type
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TopRankingAct : BaseVMActivity<ActivityRankingBinding>() {

    /**
     * Filled inside the IO coroutine, before the switch to the main thread, and then passed to the
     * adapter as its data.
     */
    var countryList = ArrayList<PlaylistBean>()

    override fun getViewBinding(): ViewBinding {
        return ActivityRankingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.commonTitleBar.tvCenterTitle.text =
            resources.getString(R.string.world)
        binding.commonTitleBar.llBack.setOnClickListener(
            FinishClickListener(this, 3)
        )

        val view = binding.loadingLayout.root
        // Shown before the coroutine starts so it covers the file read and parse; it is hidden
        // only inside the main-thread block below.
        view.showView()

        lifecycleScope.launch(Dispatchers.IO) {

            val jsonString = FileUtils.loadJSONFromAsset(App.instance!!, "country.json")
            // The anonymous TypeToken subclass carries the list's element type to Gson at runtime,
            // so the parsed elements are PlaylistBean objects.
            val listType: Type = object : TypeToken<List<PlaylistBean?>?>() {}.type
            val list2: List<PlaylistBean> = Gson().fromJson(StringReader(jsonString), listType)

            countryList.clear()
            countryList.addAll(list2)


            withContext(Dispatchers.Main) {


                val loadingView = binding.loadingLayout.root
                // Hidden first, so the loading layout is gone by the time the list rows appear.
                loadingView.hidden()


                // The adapter is created only once the data is ready, so the list is bound in a
                // single step with the full set of entries.
                val mAdapter = TopRanksAdapter()
                mAdapter.setList(countryList)
                mAdapter.setOnItemClickListener(TopListItemClickListener(this@TopRankingAct,2))
                binding.rvContent.adapter = mAdapter
                binding.rvContent.layoutManager =
                    LinearLayoutManager(this@TopRankingAct)
            }
        }

        // 加载 native banner
        val nativeBanner = AdmobNativeBanner()
        // Started right after the coroutine is launched, so the ad request runs alongside the file
        // read; the empty callbacks leave the screen unchanged whatever the ad outcome.
        nativeBanner.load(this, binding.adContainer,object : AdmobListener{
            override fun success() {
            }

            override fun failed() {
            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }
        },"ca-app-pub-0000000000000000/0000000000")
    }


}
