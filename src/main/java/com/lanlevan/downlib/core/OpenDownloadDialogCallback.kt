/*
 * Finishes the given activity as soon as its download dialog has been dismissed.
 */
package com.lanlevan.downlib.core

/** DownloadStartAct only holds the dialog, so it closes with it. */
class OpenDownloadDialogCallback(private val act: DownloadStartAct) : IDownloadCallBack {

    override fun onDialogDismiss() {
        act.finish()
    }
}
