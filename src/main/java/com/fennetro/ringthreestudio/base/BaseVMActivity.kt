/*
 * Sets up every screen in a fixed order within onCreate: super.onCreate first, which lets the Hilt
 * subclasses inject, then the binding, the content view, the status bar and initView. Subclasses
 * supply the binding and their own view setup. The helpers only change visibility or show a short
 * toast.
 */
package com.fennetro.ringthreestudio.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.fennetro.ringthreestudio.widget.StatusBarUtil

/**
 * Base of every screen: onCreate sets [binding] from [getViewBinding], shows its root, colours the
 * status bar and then calls [initView].
 */
abstract class BaseVMActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses may declare a wider return type; the object they return must be a VB.
        @Suppress("UNCHECKED_CAST")
        binding = getViewBinding() as VB
        // The binding's root becomes the content view, so initView works with views that are
        // already attached.
        setContentView(binding.root)
        setStatusBarColor()
        // Runs last, after injection, the binding and the status bar are all in place.
        initView()
    }

    abstract fun getViewBinding(): ViewBinding?

    abstract fun initView()

    /**
     * White status bar with dark icons unless a screen overrides it.
     */
    open fun setStatusBarColor() {
        StatusBarUtil.setColor(this, Color.WHITE)
        StatusBarUtil.setDarkMode(this)
    }

    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun showTips(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
