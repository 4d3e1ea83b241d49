/*
 * Screen metrics in pixels that App.onCreate fills in; they are 0 until then.
 */
package com.fennetro.ringthreestudio.main

object AppScreenSize {

    @JvmField
    var STATUS_BAR_HEIGHT = 0
    @JvmField
    var SCREEN_HEIGHT = 0
    @JvmField
    var SCREEN_WIDTH = 0

}
