/*
 * Declares an empty generic abstract base type with no members.
 */
package com.fennetro.ringthreestudio.ytplayer.player

abstract class Playback<T>
