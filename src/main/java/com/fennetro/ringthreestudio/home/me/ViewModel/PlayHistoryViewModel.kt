/*
 * Wraps a play-history repository in a ViewModel without adding state or behaviour.
 */
package com.fennetro.ringthreestudio.home.me.ViewModel

import androidx.lifecycle.ViewModel

import com.fennetro.ringthreestudio.home.me.data.PlayHistoryRepository

class PlayHistoryViewModel(val repository: PlayHistoryRepository) : ViewModel() {

}
