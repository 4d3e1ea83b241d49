/*
 * Builds a favorites screen with three tabs, each a FavCommonFragment created with its own string
 * key, paged through a ViewPager that is linked to a tab strip, and loads a native banner ad below
 * them. The title list and the fragment list are paired by index.
 */
package com.fennetro.ringthreestudio.home.me.ui

import androidx.fragment.app.Fragment

import com.app.adscore.admob_ad.AdmobListener
import com.app.adscore.admob_ad.AdmobNativeBanner
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.databinding.ActivityFavoriteBinding
import com.fennetro.ringthreestudio.home.me.adapter.MyFragmentPagerAdapter

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FavoriteActivity : Hilt_FavoriteActivity<ActivityFavoriteBinding>() {
    override fun getViewBinding(): ActivityFavoriteBinding {
        return ActivityFavoriteBinding.inflate(layoutInflater)
    }


    override fun initView() {
        binding.favToolbar.tvCenterTitle.text = resources.getString(R.string.favorite)
        binding.favToolbar.llBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // These titles must stay in the same order and count as favItemFragment, because the
        // adapter pairs them by position; for example, index 1 is the radio title with the
        // fav_radio fragment.
        val favItemTitle = listOf(
            resources.getString(R.string.video),
            resources.getString(R.string.radio),
            resources.getString(R.string.singer)
        )
        val favItemFragment = listOf<Fragment>(
            FavCommonFragment.newInstance("fav_video"),
            FavCommonFragment.newInstance("fav_radio"),
            FavCommonFragment.newInstance("fav_singer")
        )
        binding.vpFav.adapter =
            MyFragmentPagerAdapter(supportFragmentManager, favItemTitle, favItemFragment)
        // Linking happens after the adapter is assigned, so the tabs can take their labels from
        // the adapter's titles.
        binding.tabFav.setupWithViewPager(binding.vpFav)

        // Every listener callback is empty, so the screen does nothing different when the ad
        // loads, fails, is clicked or is closed.
        AdmobNativeBanner().load(this,
            binding.adContainer,
            object : AdmobListener {
                override fun onAdClicked() {
                }

                override fun onAdClosed() {
                }

                override fun failed() {
                }

                override fun success() {
                }
            },
            "ca-app-pub-0000000000000000/0000000000"
        )
    }


}
