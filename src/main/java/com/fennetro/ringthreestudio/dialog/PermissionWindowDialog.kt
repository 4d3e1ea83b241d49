/*
 * Two-button dialog that reports the user's choice to the callback it was given, then closes
 * itself. Closing it by back press or an outside tap calls neither callback method.
 */
package com.fennetro.ringthreestudio.dialog

import com.fennetro.ringthreestudio.databinding.CommonTitleDialogLayoutBinding
import com.fennetro.ringthreestudio.dialog.base.BaseDialog
import com.fennetro.ringthreestudio.dialog.base.IDialogCallback

class PermissionWindowDialog
constructor(private val callback: IDialogCallback) :
    BaseDialog<CommonTitleDialogLayoutBinding>(CommonTitleDialogLayoutBinding::inflate) {
    override fun initView() {
        binding.btCancel.setOnClickListener {
            callback.negative()
            dismiss()
        }
        binding.btOk.setOnClickListener {
            callback.positive()
            dismiss()
        }
    }

    // Overrides the base default explicitly, so this dialog can always be dismissed without an
    // answer.
    override fun setDialogCancelable(): Boolean {
        return true
    }
}
