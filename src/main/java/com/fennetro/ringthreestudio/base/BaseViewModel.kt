/*
 * Common parent for the app's ViewModels; it adds nothing to ViewModel.
 */
package com.fennetro.ringthreestudio.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
