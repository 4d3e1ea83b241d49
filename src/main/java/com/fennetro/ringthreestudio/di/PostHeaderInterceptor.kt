/*
 * Sends POST requests with a fixed header set in place of their own, and passes requests with any
 * other method through unchanged.
 */
package com.fennetro.ringthreestudio.di

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

// Replaces all headers of POST requests with the given headers.
class PostHeaderInterceptor(private val headers: Headers.Builder) : Interceptor {

	override fun intercept(chain: Interceptor.Chain): Response {

		val request = chain.request()
		var req: Request
		if ("POST" == request.method) {
			// The shared builder is rebuilt on every POST, so later edits to it reach later
			// requests.
			req = request.newBuilder().headers(headers.build()).build()
		}else{
			req=request
		}
		return chain.proceed(req)
	}
}
