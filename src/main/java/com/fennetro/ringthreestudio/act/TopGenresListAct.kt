/*
 * Shows a three-column grid of genre playlists read from the bundled genres.json asset, with a
 * native banner ad loaded on the same screen. initView sets the title bar, then launches an IO
 * coroutine that reads and parses the JSON and switches to the main thread to refill mGenresList,
 * attach a HotGenresAdapter with a grid layout and add spacing. The ad load starts right after
 * that coroutine is launched, so it runs alongside the file read rather than after it.
 */
package com.fennetro.ringthreestudio.act

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.app.adscore.admob_ad.AdmobListener
import com.app.adscore.admob_ad.AdmobNativeBanner
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.base.BaseVMActivity
import com.fennetro.ringthreestudio.bean.PlaylistBean
import com.fennetro.ringthreestudio.databinding.ActivityHotGenresListBinding
import com.fennetro.ringthreestudio.home.discover.adapter.child.HotGenresAdapter
import com.fennetro.ringthreestudio.main.App
import com.fennetro.ringthreestudio.utils.FileUtils
import com.fennetro.ringthreestudio.utils.LogUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TopGenresListAct : BaseVMActivity<ActivityHotGenresListBinding>() {

    /**
     * Backing list handed to the adapter; it is cleared before being refilled, so a second load
     * replaces the rows instead of appending duplicates.
     */
    var mGenresList = ArrayList<PlaylistBean>()

    override fun getViewBinding(): ViewBinding {
        return ActivityHotGenresListBinding.inflate(layoutInflater)
    }

    override fun initView() {

        binding.commonTitleBar.tvCenterTitle.text =
            resources.getString(R.string.hot_genres)
        binding.commonTitleBar.llBack.setOnClickListener(
            FinishClickListener(this, 2)
        )


        // 异步读取本地JSON文件并解析
        lifecycleScope.launch(Dispatchers.IO) {
            LogUtil.d("TopGenresListAct", " thread is =" + Thread.currentThread().name)
            val jsonString = FileUtils.loadJSONFromAsset(App.instance!!, "genres.json")
            // The anonymous TypeToken subclass keeps the element type PlaylistBean at runtime,
            // which erasure would drop from a plain List class, so Gson builds PlaylistBean
            // objects rather than generic maps.
            val listType = object : TypeToken<List<PlaylistBean>>() {}.type
            val list: List<PlaylistBean> = Gson().fromJson(
                StringReader(jsonString),
                listType
            )


            // Views and the adapter's list may only be touched on the main thread, hence the
            // switch back before binding.
            withContext(Dispatchers.Main) {

                (mGenresList).clear()
                (mGenresList).addAll(list)

                val mAdapter = HotGenresAdapter()

                mAdapter.setList(mGenresList)

                binding.rvContent.adapter = mAdapter
                // Three spans per row: with 7 genres the grid shows rows of 3, 3 and 1.
                binding.rvContent.layoutManager =
                    GridLayoutManager(this@TopGenresListAct, 3)
                mAdapter.setOnItemClickListener(TopListItemClickListener(this@TopGenresListAct,1))

                // asSpace makes the divider an empty gap of size 5 between cells instead of a
                // drawn line.
                DividerBuilder(this@TopGenresListAct).apply {
                    asSpace()
                    size(5)
                }.build().run {
                    binding.rvContent.removeItemDecoration(this)
                    binding.rvContent.addItemDecoration(this)
                }
            }

        }

        // 加载 native banner
        val nativeBanner = AdmobNativeBanner()
        // All four callbacks are empty, so a failed, clicked or closed ad changes nothing else on
        // screen.
        nativeBanner.load(this, binding.adContainer,object :
            AdmobListener {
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
