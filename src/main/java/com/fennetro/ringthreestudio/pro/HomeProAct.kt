/*
 * An activity that shows the inflated ActivityHomeProBinding layout; its Hilt injection comes from
 * the generated base class.
 */
package com.fennetro.ringthreestudio.pro

import com.fennetro.ringthreestudio.databinding.ActivityHomeProBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeProAct : Hilt_HomeProAct<ActivityHomeProBinding>() {

    /**
     * Empty, so the screen shows only the inflated layout.
     */
    override fun initView() {

    }

    override fun getViewBinding(): ActivityHomeProBinding {
        return ActivityHomeProBinding.inflate(layoutInflater)
    }

}
