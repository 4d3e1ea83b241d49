package com.app.adscore.bill

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * A binding's inflate(inflater, parent, attachToParent), as BaseDialogA takes it.
 */
typealias Inflate<T> = (LayoutInflater, ViewGroup?, Boolean) -> T
