/*
 * Supplies the fixed pages for the ViewPager2 in LocalTabAct, creating a fresh LocalFragment with
 * an empty arguments Bundle for each position.
 */
package com.fennetro.ringthreestudio.home.local

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fennetro.ringthreestudio.home.local.bean.LocalItemDataBean

class LocalViewPagerAdapter(dataBean: LocalItemDataBean, fm: FragmentActivity) :
    FragmentStateAdapter(fm) {

    override fun getItemCount(): Int {
        // The count is fixed at 3, whatever dataBean holds.
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        val fragment: LocalFragment = LocalFragment()
        val args: Bundle = Bundle()
        fragment.arguments = args
        return fragment
    }
}
