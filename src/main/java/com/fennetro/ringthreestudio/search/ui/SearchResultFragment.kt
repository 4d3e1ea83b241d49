/*
 * Builds a two-page tabbed view of search results for the key passed in the arguments: a music
 * page backed by VideoSearchFragment and a playlist page backed by VideoListSearchFragment, with a
 * native banner ad loaded into the ad container. initView fills mSearchResults and mNameList in
 * matching order, and MainPager reads both by position, so index i of each list must describe the
 * same page. The tab layout takes its tab titles from the pager adapter's getPageTitle.
 */
package com.fennetro.ringthreestudio.search.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.app.adscore.admob_ad.AdmobListener
import com.app.adscore.admob_ad.AdmobNativeBanner
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.base.BaseVMFragment
import com.fennetro.ringthreestudio.databinding.SearchResultLayoutBinding
import com.fennetro.ringthreestudio.utils.Constants

class SearchResultFragment :
    BaseVMFragment<SearchResultLayoutBinding>(SearchResultLayoutBinding::inflate) {

    val mSearchResults = ArrayList<Fragment>()
    val mNameList = ArrayList<String?>()
    var search_key: String? = null

    override fun initView() {
        // The caller must put Constants.SEARCH_KEY in the arguments; otherwise search_key stays
        // null and the !! below throws.
        arguments?.let { search_key = it.getString(Constants.SEARCH_KEY) }

        // Each page gets its own Bundle carrying the same search key.
        var fg: Fragment = VideoSearchFragment()
        var bd = Bundle()
        bd.putString(Constants.SEARCH_KEY, search_key!!)
        fg.arguments = bd
        mSearchResults.add(fg)

        fg= VideoListSearchFragment()
        bd = Bundle()
        bd.putString(Constants.SEARCH_KEY, search_key!!)
        fg.arguments = bd
        mSearchResults.add(fg)

        // Titles are added in page order: index 0 is music for VideoSearchFragment, index 1 is
        // playlist for VideoListSearchFragment.
        mNameList.add(resources.getString(R.string.search_type_music))
        mNameList.add(resources.getString(R.string.search_type_playlist))

        binding.searchMainTab.setupWithViewPager(binding.searchVp)
        binding.searchVp.adapter = MainPager(childFragmentManager)
        val nativeBanner = AdmobNativeBanner()
        nativeBanner.load(requireActivity(), binding.adContainer, object :AdmobListener{
            override fun onAdClosed() {
            }

            override fun onAdClicked() {
            }

            override fun success() {
            }

            override fun failed() {
            }
        }, "ca-app-pub-0000000000000000/0000000000")
    }

    /**
     * Serves the pre-built page instances rather than creating new ones.
     */
    inner class MainPager internal constructor(fm: FragmentManager?) :
        FragmentStatePagerAdapter(fm!!) {

        override fun getItem(position: Int): Fragment {
            return mSearchResults[position]
        }

        override fun getCount(): Int {
            return mSearchResults.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mNameList[position]
        }
    }
}
