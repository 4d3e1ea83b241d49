/*
 * Extension helpers over InputMethodManager and TextWatcher. The keyboard helpers look up the
 * input method service from their own context. textChanges turns a TextView's edits into a Flow
 * that registers a watcher for each collector.
 */
package com.fennetro.ringthreestudio.utils

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Hides the soft keyboard from the focused view, or from the window when nothing has focus.
 */
fun Activity.hideKeyboard() {
    // hideSoftInputFromWindow needs a window token; the decor view supplies one when no view has
    // focus.
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Asks for the soft keyboard on this view, with no extra show flags.
 */
fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, 0)
}

/**
 * Emits the text after each change; the watcher is removed when the collector stops.
 */
fun TextView.textChanges(): Flow<CharSequence?> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // toString() takes a copy, since s may be the TextView's live editable buffer. trySend
            // does not suspend, and a value the channel cannot take is dropped.
            trySend(s?.toString())
        }

        override fun afterTextChanged(s: Editable?) {}
    }
    // Nothing is sent for the text present before collection starts; only later changes are
    // emitted.
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}
