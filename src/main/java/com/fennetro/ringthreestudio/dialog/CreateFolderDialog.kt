package com.fennetro.ringthreestudio.dialog

import androidx.fragment.app.FragmentActivity
import com.fennetro.ringthreestudio.databinding.DialogUICreatePlaylistBinding
import com.fennetro.ringthreestudio.dialog.base.BaseDialog

class CreateFolderDialog(
    activity: FragmentActivity,
    val createClick: ((String)->Unit)? = null,
    val cancelClick: (()->Unit)? = null
) :
    BaseDialog<DialogUICreatePlaylistBinding>(DialogUICreatePlaylistBinding::inflate) {
    override fun initView() {

        binding.tvCreate.setOnClickListener {
            val content = binding.etName.editableText.toString()
            // An empty name skips createClick, yet the dialog still closes and cancelClick is not
            // called. Whitespace-only names pass this check.
            if (content.isNotEmpty()) {
                createClick?.invoke(content)
            }

            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            cancelClick?.invoke()
            dismiss()
        }

    }
}
