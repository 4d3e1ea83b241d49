/*
 * Shows the privacy policy page in a WebView below the shared title bar, with a progress bar that
 * follows the load. getViewBinding builds the binding from three views. initView then loads a
 * fixed page address and attaches two clients. The chrome client copies load progress into the
 * bar. The web client calls hide on the bar when a page finishes. Nothing shown here makes the bar
 * visible again, so later navigations in the same screen show no progress.
 */
package com.fennetro.ringthreestudio.act

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.base.BaseVMActivity
import com.fennetro.ringthreestudio.databinding.ActivityCustomWebBinding
import com.fennetro.ringthreestudio.databinding.CommonTitleBarLayoutBinding
import com.fennetro.ringthreestudio.extensions.hide

class CustomWebAct: BaseVMActivity<ActivityCustomWebBinding>() {

    // Binds the layout by hand; fails with the id of the first missing view
    override fun getViewBinding(): ViewBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_custom_web, null, false)
        // Unlike the other screens, missingId starts at the title bar and is reassigned in each
        // failure branch below. This way the thrown message still names the first view that was
        // not found.
        var missingId = R.id.common_title_bar
        val titleBarView = ViewBindings.findChildViewById(rootView, R.id.common_title_bar) as View?
        if (titleBarView != null) {
            val commonTitleBar = CommonTitleBarLayoutBinding.bind(titleBarView)
            val progressbar = ViewBindings.findChildViewById(rootView, R.id.progressbar) as ProgressBar?
            if (progressbar != null) {
                val webview = ViewBindings.findChildViewById(rootView, R.id.webview) as WebView?
                if (webview != null) {
                    return ActivityCustomWebBinding(rootView as RelativeLayout, commonTitleBar, progressbar, webview)
                }
                // Reached only when the progress bar exists but the WebView lookup returned null.
                missingId = R.id.webview
            } else {
                missingId = R.id.progressbar
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        binding.commonTitleBar.tvCenterTitle.text = resources.getString(R.string.privacy_policy)
        binding.commonTitleBar.llBack.setOnClickListener {
            finish()
        }
        binding.webview.loadUrl("https://privacy-policy.example/view/app-privacy")
        binding.webview.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, progress: Int) {
                // WebChromeClient reports progress on a 0–100 scale, which the bar receives
                // unchanged.
                binding.progressbar.progress = progress
            }
        }
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // onPageFinished can fire for each completed page load, but once hidden, the bar
                // stays hidden.
                binding.progressbar.hide()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Defers to the default WebViewClient, which returns false, so tapped links keep
                // loading inside this WebView.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
}
