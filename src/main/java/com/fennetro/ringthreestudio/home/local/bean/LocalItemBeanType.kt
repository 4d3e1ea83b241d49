/*
 * Kinds of entry a local-page list row can stand for, which the adapter checks.
 */
package com.fennetro.ringthreestudio.home.local.bean

enum class LocalItemBeanType {
    RECENTLY,
    COLLECTION,
    LOCAL_MUSIC,
    DOWNLOAD_FILE
}
