/*
 * Handles the two buttons of the overlay-permission dialog. Positive opens the system screen where
 * the user grants this app's overlay permission, and negative shows a toast.
 */
package com.fennetro.ringthreestudio.permission

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.fragment.app.FragmentActivity

import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.dialog.base.IDialogCallback
import com.fennetro.ringthreestudio.utils.ToastUtils

class PermissionDialogCallback(private val activity: FragmentActivity) : IDialogCallback {
    override fun positive() {
        // Below API 23 the overlay permission is granted at install time, so nothing happens here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent =
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            intent.data = Uri.parse("package:" + activity.packageName)
            // The result comes back to the activity's onActivityResult with request code 9991,
            // which must match the code the activity checks for.
            activity.startActivityForResult(intent, 9991)
        }
    }

    override fun negative() {
        ToastUtils.getInstance()
            .showToast(activity.resources.getString(R.string.prompt_app))
    }

}
