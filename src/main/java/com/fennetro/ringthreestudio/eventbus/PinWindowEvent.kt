/*
 * Event value carrying a single boolean flag named fix.
 */
package com.fennetro.ringthreestudio.eventbus

class PinWindowEvent(val fix: Boolean)
