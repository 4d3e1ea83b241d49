/*
 * Event type with no fields, where only the class itself matters.
 */
package com.fennetro.ringthreestudio.eventbus

class CloseWindow
