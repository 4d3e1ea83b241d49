/*
 * Stamps every request that passes through with a fixed client-name header and a fixed
 * client-version header, replacing any values already set under those names, then lets the chain
 * continue.
 */
package com.fennetro.ringthreestudio.di

import okhttp3.Interceptor
import okhttp3.Response

// Adds the client headers the playlist page needs for its JSON form (pbj=1), with the values
// SearchService sends.
class PlaylistClientHeaderInterceptor : Interceptor {

	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request().newBuilder()
			.header("X-YouTube-Client-Name", "1")
			.header("X-YouTube-Client-Version", "2.20200214.04.00")
			.build()
		return chain.proceed(request)
	}
}
