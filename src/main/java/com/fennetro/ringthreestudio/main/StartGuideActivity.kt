/*
 * Shows a start-guide screen that inflates its layout and checks that its required views are
 * present. It initializes the interstitial ad singleton, then wires the action view so that a tap
 * shows an ad block and closes the screen from the ad's callback.
 */
package com.fennetro.ringthreestudio.main

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.app.adscore.admob_ad.AdmobInterstitialAdSingle
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.base.BaseVMActivity
import com.fennetro.ringthreestudio.databinding.ActivityStartGuideBinding

class StartGuideActivity : BaseVMActivity<ActivityStartGuideBinding>() {
    // Inflates the layout and fails with the missing view's name if a required view is absent.
    override fun getViewBinding(): ViewBinding {
        val view: View = layoutInflater.inflate(R.layout.activity_start_guide, null, false)
        // The ID is advanced before each lookup, so a failed check leaves that view's ID for the
        // error; if guideline2 exists but news_action is missing, the message names news_action.
        var missingId = R.id.guideline2
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2) != null) {
            missingId = R.id.news_action
            val newsAction = ViewBindings.findChildViewById<TextView>(view, R.id.news_action)
            if (newsAction != null) {
                missingId = R.id.tv_title
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                    // The guideline and title are only checked for presence; the binding keeps
                    // just the root and newsAction.
                    return ActivityStartGuideBinding(view as ConstraintLayout, newsAction)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        // Initialization runs here, before the listener that calls showAdBlock is attached.
        AdmobInterstitialAdSingle.init(this)
        binding.newsAction.setOnClickListener {
            AdmobInterstitialAdSingle.showAdBlock(this@StartGuideActivity) {
                // Finishing happens only when showAdBlock invokes this callback, not directly on
                // the click.
                finishAfterTransition()
            }
        }
    }
}
