/*
 * Request body. context and its client are created with the body and are val, so callers fill the
 * client settings in place, while browseId and query are set on the root.
 */
package com.fennetro.ringthreestudio.bean.ytcharts

/**
 * JSON body of the charts browse POST: {context:{client:{...}}, browseId, query}.
 */
data class YTPostBodyInfo(
    val context: Context = Context(),
    var browseId: String? = null,
    var query: String? = null
) {
    data class Context(
        val client: Client = Client()
    )

    data class Client(
        var clientName: String? = null,
        var clientVersion: String? = null,
        var gl: String? = null,
        var hl: String? = null,
        var theme: String? = null
    )
}
