/*
 * Shows a title bar and a three-page tabbed ViewPager2 for a LocalItemDataBean passed in through
 * the launching Intent. initView reads the bean, puts its name in the title bar and makes the back
 * button finish the activity. It then connects a LocalViewPagerAdapter to the pager and a
 * TabLayoutMediator to the tabs.
 */
package com.fennetro.ringthreestudio.home.local

import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.fennetro.ringthreestudio.base.BaseVMActivity
import com.fennetro.ringthreestudio.databinding.ActivityLocalTabBinding
import com.fennetro.ringthreestudio.home.local.bean.LocalItemDataBean
import com.fennetro.ringthreestudio.utils.LogUtil

class LocalTabAct : BaseVMActivity<ActivityLocalTabBinding>() {

    var localItemDataBean:LocalItemDataBean? = null

    val TAG: String = "LocalTabAct"

    lateinit var viewPagerAdapter: LocalViewPagerAdapter

    override fun getViewBinding(): ViewBinding {
        return ActivityLocalTabBinding.inflate(layoutInflater)
    }

    override fun initView() {
        intent?.let {
            // The bean is read from the "LocalItemDataBean" extra. The !! on the next lines means
            // the launching Intent must carry this extra.
            localItemDataBean = it.getSerializableExtra("LocalItemDataBean") as LocalItemDataBean?
        }
        LogUtil.d(TAG," title ="+localItemDataBean!!.name)
        binding.commonTitleBar.tvCenterTitle.text = localItemDataBean!!.name

        binding.commonTitleBar.llBack.setOnClickListener {
            finish()
        }


        localItemDataBean?.let {
            viewPagerAdapter = LocalViewPagerAdapter(it,this)
            binding.viewPager.adapter = viewPagerAdapter
            // A limit of 3 keeps the adapter's three pages alive next to the visible one instead
            // of recreating them on swipe.
            binding.viewPager.offscreenPageLimit = 3
            // The mediator makes one tab for each pager page and keeps the selection in sync. Its
            // configure block is empty, so the tabs get no text or icon.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->
            }.attach()
        }

    }
}
