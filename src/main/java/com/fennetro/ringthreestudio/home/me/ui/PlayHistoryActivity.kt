/*
 * Builds the history screen. It sets the title and back button, then fills a pager with two tabs,
 * video history and radio history, and links the tab strip to the pager. Last, it loads a native
 * banner into the ad container.
 */
package com.fennetro.ringthreestudio.home.me.ui

import com.app.adscore.admob_ad.AdmobListener
import com.app.adscore.admob_ad.AdmobNativeBanner
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.databinding.ActivityUIGenreBinding
import com.fennetro.ringthreestudio.home.me.adapter.MyFragmentPagerAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlayHistoryActivity : Hilt_PlayHistoryActivity<ActivityUIGenreBinding>() {
    override fun getViewBinding() = ActivityUIGenreBinding.inflate(layoutInflater)

    override fun initView() {
        binding.commonTitleBar.tvCenterTitle.text = resources.getString(R.string.history)
        binding.commonTitleBar.llBack.setOnClickListener { finish() }
        // The titles and fragments are paired by position, so both lists must keep the same order
        // and length. Item 0 is the video tab and item 1 is the radio tab.
        val strings =
            listOf(resources.getString(R.string.video), resources.getString(R.string.radio))
        val fragmentList = listOf(MusicHistoryFragment(), RadioHistoryFragment())
        binding.vpGenre.adapter =
            MyFragmentPagerAdapter(supportFragmentManager, strings, fragmentList)
        // The tab strip is linked to the pager so that picking a tab switches pages and swiping
        // the pager moves the selected tab.
        binding.tlGenre.setupWithViewPager(binding.vpGenre)
        loadAd()
    }

    // Loads a native banner into the ad container; ad callbacks are ignored.
    private fun loadAd() {
        AdmobNativeBanner().load(this, binding.adContainer, object : AdmobListener {
            override fun failed() {}

            override fun onAdClicked() {}

            override fun onAdClosed() {}

            override fun success() {}
        }, "ca-app-pub-0000000000000000/0000000000")
    }
}
