/*
 * Listener that a dialog calls when the user confirms or declines.
 */
package com.fennetro.ringthreestudio.dialog.base

interface IDialogCallback {

    fun positive()
    fun negative()
}
