/*
 * Holds one InfoCache for the whole process, made on first use.
 */
package com.lanlevan.downlib

object ExtractorHelper {
    val CACHE = InfoCache()
}
