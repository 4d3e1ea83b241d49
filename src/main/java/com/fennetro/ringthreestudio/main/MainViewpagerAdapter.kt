/*
 * Backs the main ViewPager2 with four tabs. The pages list holds the tab titles, and its size sets
 * the page count. createFragment maps each position to a new fragment, and FragmentStateAdapter
 * calls it whenever a page has to be built.
 */
package com.fennetro.ringthreestudio.main

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.home.discover.DiscoverFrag
import com.fennetro.ringthreestudio.home.fm.RadioFragment
import com.fennetro.ringthreestudio.home.me.ui.MeFragment
import com.fennetro.ringthreestudio.pro.HomeProFragment

import java.util.ArrayList

class MainViewpagerAdapter(fm: FragmentActivity) :
    FragmentStateAdapter(fm) {

    /**
     * Tab titles indexed by position; each index must match the fragment that createFragment
     * returns for it.
     */
    var pages = ArrayList<String>()

    init {
        pages.add(0, fm.resources.getString(R.string.main_discovery))
        pages.add(1, fm.resources.getString(R.string.navi_top))
        pages.add(2, fm.resources.getString(R.string.main_fm))
        pages.add(3, fm.resources.getString(R.string.main_me))
    }

    /**
     * This is 4, because init adds four titles.
     */
    override fun getItemCount() = pages.size

    /**
     * Positions 0 and 1 get an empty arguments Bundle, while 2 and 3 get none. The else branch
     * covers position 3 and would also catch any position past the list.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                val fragment: Fragment = DiscoverFrag()
                val args = Bundle()
                fragment.arguments = args
                fragment
            }
            1 -> {
                val fragment = HomeProFragment()
                val args = Bundle()
                fragment.arguments = args
                fragment
            }
            2 -> {
                RadioFragment()
            }
            else -> {
                MeFragment()
            }
        }
    }

}
