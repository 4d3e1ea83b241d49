/*
 * Base DialogFragment that builds its view binding with the supplied inflate function and releases
 * it when the view is destroyed. It hands setup to subclasses through initView once the view
 * exists. Styling is applied in onCreate and onStart.
 */
package com.fennetro.ringthreestudio.dialog.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.dialog.AppRateDialog

abstract class BaseDialog<VB : ViewBinding>(private val inflate: (
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
) -> VB) :  DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    protected var _binding: VB? = null
    protected val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE,
            R.style.Theme_MaterialComponents_Light_Dialog_MinWidth
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflate.invoke(inflater, container, false)
        // Applied here so a subclass's setDialogCancelable override decides whether back press and
        // outside taps close the dialog.
        isCancelable = setDialogCancelable()
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, after the dialog window exists, and replaces the window background with
        // the rounded drawable.
        dialog?.window?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_white_round12_bg))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    abstract fun initView()

    protected open fun setDialogCancelable(): Boolean {
        // Default is cancelable for every dialog except AppRateDialog instances.
        return this !is AppRateDialog
    }
}
