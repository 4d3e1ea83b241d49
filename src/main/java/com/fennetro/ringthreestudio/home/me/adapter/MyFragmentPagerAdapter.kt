/*
 * Pages through a fixed list of fragments and titles each page with the tab string at the same
 * index; only the visible fragment is resumed.
 */
package com.fennetro.ringthreestudio.home.me.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyFragmentPagerAdapter(manager: FragmentManager, private val tabs: List<String>,private val fragments: List<Fragment>):FragmentPagerAdapter(manager,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getCount(): Int {
        // The page count comes from tabs, so fragments needs at least as many entries, or getItem
        // fails for the extra positions.
        return tabs.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        // Logs each destroyed position to standard output after the base class detaches that
        // page's fragment.
        System.out.println("position Destory" + position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position]
    }
}
