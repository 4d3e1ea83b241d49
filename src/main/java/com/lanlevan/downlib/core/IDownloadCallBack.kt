/*
 * Callback for when the download dialog is dismissed.
 */
package com.lanlevan.downlib.core

/** Told when the download dialog goes away, whether a download was started or not. */
interface IDownloadCallBack {
    fun onDialogDismiss()
}
