/*
 * Declares two no-argument hooks that an implementer supplies to report failure or success.
 */
package com.fennetro.ringthreestudio.db

interface DBCallBack {
    fun error()
    fun success()
}
