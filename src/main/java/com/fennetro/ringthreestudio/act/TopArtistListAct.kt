/*
 * Shows the artists passed in the "artist_list" intent extra as a vertical list with spaces
 * between rows. A tapped row opens ArtistDetailAct for that artist. The screen also loads a native
 * banner ad into adContainer. mArtistList is the one source for both the adapter's rows and the
 * click lookup by position.
 */
package com.fennetro.ringthreestudio.act

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.app.adscore.admob_ad.AdmobListener
import com.app.adscore.admob_ad.AdmobNativeBanner
import com.fondesa.recyclerviewdivider.DividerBuilder
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.act.adapter.ArtistListAdapter
import com.fennetro.ringthreestudio.base.BaseVMActivity
import com.fennetro.ringthreestudio.bean.ArtistBean
import com.fennetro.ringthreestudio.databinding.ActivityArtistListBinding

class TopArtistListAct : BaseVMActivity<ActivityArtistListBinding>() {

    /**
     * Public so other code can read the artists by row position; it is filled once in initView
     * before the adapter gets it.
     */
    var mArtistList = arrayListOf<ArtistBean>()
    override fun getViewBinding(): ViewBinding {
        return ActivityArtistListBinding.inflate(layoutInflater)
    }


    override fun initView() {

        val intent = intent
        if (intent != null) {
            val list = intent.getParcelableArrayListExtra<ArtistBean>("artist_list")
            // A missing or empty extra leaves the list empty, so the screen shows no rows.
            if (list != null && list.isNotEmpty()) {
                mArtistList.clear()
                mArtistList.addAll(list)
            }
        }

        binding.commonTitleBar.tvCenterTitle.text = resources.getString(R.string.top_artist)

        binding.commonTitleBar.llBack.setOnClickListener {
            finish()
        }


        val mArtistListAdapter = ArtistListAdapter(false)
        binding.rvContent.adapter = mArtistListAdapter
        binding.rvContent.layoutManager = LinearLayoutManager(this)

        mArtistListAdapter.setList(mArtistList)

        val divider = DividerBuilder(this)
            .asSpace()
            .size(10)
            .build()

        binding.rvContent.removeItemDecoration(divider)
        binding.rvContent.addItemDecoration(divider)

        // The position indexes mArtistList, which matches the adapter because the adapter was
        // filled from that same list.
        mArtistListAdapter.setOnItemClickListener { adapter, view, position ->
            ArtistDetailAct.startActivity(this, mArtistList[position])
        }

        // Every callback is empty, so whether the ad loads, fails or is clicked has no effect on
        // the list.
        AdmobNativeBanner().load(this,binding.adContainer,object : AdmobListener{
            override fun failed() {
            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }

            override fun success() {
            }
        },"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
    }
}
