/*
 * Creates the fragment's view from the binding inflater passed to its constructor, and keeps the
 * binding only while that view exists. initView runs after the view is created. Subclasses pass
 * their binding's inflate function, which has the same shape as the Inflate alias.
 */
package com.fennetro.ringthreestudio.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding

/**
 * Base of every fragment: the view comes from [inflate], and [initView] runs once it is created.
 */
abstract class BaseVMFragment<VB : ViewBinding>(
    private val inflate: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB
) : Fragment() {

    protected var _binding: VB? = null

    /**
     * Set between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val binding: VB get() = _binding!!

    /**
     * Another name for binding, valid in the same window.
     */
    val mBinding: VB get() = binding

    /**
     * The fragment's own lifecycle, for observers that follow the fragment rather than its view.
     */
    val mLifecycleRegistry: Lifecycle get() = lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = inflate.invoke(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    abstract fun initView()
}
