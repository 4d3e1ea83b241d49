/*
 * Event value carrying current and total values as non-null strings.
 */
package com.fennetro.ringthreestudio.eventbus

class YTPlayerTimeEvent
    (val current: String, val total: String)
