/*
 * Holds the reply in data classes whose fields all default, so keys missing from the reply leave
 * null or zero; Data's three playlist lists all use the RecommendPlaylist type.
 */
package com.fennetro.ringthreestudio.pro.probean

/**
 * Reply of the pro playlist and category lists; a page carries one of the three playlist lists.
 */
data class HomeProCategoryBean(
    val status: Int = 0,
    val msg: String? = null,
    val data: Data? = null
) {
    data class Data(
        val recommendPlaylist: List<RecommendPlaylist>? = null,
        val newmodulePlaylist: List<RecommendPlaylist>? = null,
        val moodPlaylist: List<RecommendPlaylist>? = null
    )

    /**
     * One playlist entry; every field is a nullable String, counts included, so playCnts is kept
     * as text.
     */
    data class RecommendPlaylist(
        val id: String? = null,
        val name: String? = null,
        val cover: String? = null,
        val createTime: String? = null,
        val playCnts: String? = null,
        val desc: String? = null,
        val api_value: String? = null,
        val playlist_key: String? = null,
        val module_key: String? = null
    )
}
