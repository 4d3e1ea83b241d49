/*
 * Base dialog that inflates its ViewBinding with the supplied Inflate function and shows it
 * frameless, non-cancelable and on a rounded white background. Setup is then handed to the
 * subclass through initView. The binding exists from onCreateView until onDestroyView, and reading
 * binding outside that window throws.
 */
package com.app.adscore.bill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.fennetro.ringthreestudio.R

abstract class BaseDialogA<VB : ViewBinding>(
    private val inflate: Inflate<VB>
) : DialogFragment() {

    // PremiumDialogListener reads it to show the price once billing answers.
    internal var _binding: VB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_MaterialComponents_Light_Dialog_MinWidth)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = inflate.invoke(inflater, container, false)
        // Back presses and outside touches do not dismiss the dialog, so each subclass must
        // dismiss it itself.
        isCancelable = false
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    protected val binding get() = _binding!!

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then.
        dialog?.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.dialog_white_round12_bg
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so subclasses can use binding inside initView.
        initView()
    }

    abstract fun initView()

}
