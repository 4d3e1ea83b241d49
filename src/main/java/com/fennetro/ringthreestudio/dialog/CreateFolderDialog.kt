package com.fennetro.ringthreestudio.dialog

import androidx.fragment.app.FragmentActivity
import com.fennetro.ringthreestudio.databinding.DialogUICreatePlaylistBinding
import com.fennetro.ringthreestudio.dialog.base.BaseDialog

class CreateFolderDialog(
    activity: FragmentActivity,
    val negative: ((String)->Unit)? = null,
    val positive: (()->Unit)? = null
) :
    BaseDialog<DialogUICreatePlaylistBinding>(DialogUICreatePlaylistBinding::inflate) {
    override fun initView() {

        binding.tvCreate.setOnClickListener {
            val content = binding.etName.editableText.toString()
            // An empty name skips negative, yet the dialog still closes and positive is not
            // called. Whitespace-only names pass this check.
            if (content.isNotEmpty()) {
                negative?.invoke(content)
            }

            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            positive?.invoke()
            dismiss()
        }

    }
}
