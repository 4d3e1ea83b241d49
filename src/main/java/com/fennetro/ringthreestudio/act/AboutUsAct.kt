/*
 * Shows the about screen. getViewBinding inflates activity_about_us and builds its binding from
 * five looked-up views. initView reaches the views through binding: it sets the shared title bar's
 * heading, and its back control finishes the activity. It shows the app name with the version
 * returned by CommonUtils.getVersionName. The privacy row opens CustomWebAct, and the contact row
 * hands off to CommonUtils.writeEmail.
 */
package com.fennetro.ringthreestudio.act

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.base.BaseVMActivity
import com.fennetro.ringthreestudio.databinding.ActivityAboutUsBinding
import com.fennetro.ringthreestudio.databinding.CommonTitleBarLayoutBinding
import com.fennetro.ringthreestudio.utils.CommonUtils

class AboutUsAct: BaseVMActivity<ActivityAboutUsBinding>() {

    // Binds the layout by hand; fails with the id of the first missing view
    override fun getViewBinding(): ViewBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_about_us, null, false)
        // missingId is moved forward just before each lookup, so when a lookup returns null the
        // exception names that exact view.
        var missingId = R.id.app_name
        val appName = ViewBindings.findChildViewById(rootView, R.id.app_name) as TextView?
        if (appName != null) {
            missingId = R.id.common_title_bar
            val titleBarView = ViewBindings.findChildViewById(rootView, R.id.common_title_bar) as View?
            if (titleBarView != null) {
                val commonTitleBar = CommonTitleBarLayoutBinding.bind(titleBarView)
                missingId = R.id.contact
                val contact = ViewBindings.findChildViewById(rootView, R.id.contact) as RelativeLayout?
                if (contact != null) {
                    missingId = R.id.icon
                    // The icon is only checked for presence and is not passed to the binding, but
                    // a layout without it still fails here.
                    if (ViewBindings.findChildViewById(rootView, R.id.icon) as ImageView? != null) {
                        missingId = R.id.privacy
                        val privacy = ViewBindings.findChildViewById(rootView, R.id.privacy) as RelativeLayout?
                        if (privacy != null) {
                            // The root is cast to RelativeLayout, so a layout with another root
                            // type fails with ClassCastException instead of the message below.
                            return ActivityAboutUsBinding(rootView as RelativeLayout, appName, commonTitleBar, contact, privacy)
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full "package:id/name" form for a readable
        // error.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The lint warning is suppressed because the label is built by string concatenation, not from
     * a formatted resource.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.commonTitleBar.tvCenterTitle.text = resources.getString(R.string.about_us)
        binding.commonTitleBar.llBack.setOnClickListener {
            finish()
        }
        // The label reads as the app name, then " : ", then whatever getVersionName returns for
        // this context.
        binding.appName.text = resources.getString(R.string.app_name) + " : " + CommonUtils.getVersionName(this)
        binding.privacy.setOnClickListener {
            startActivity(Intent(this, CustomWebAct::class.java))
        }
        binding.contact.setOnClickListener {
            CommonUtils.writeEmail(this)
        }
    }
}
