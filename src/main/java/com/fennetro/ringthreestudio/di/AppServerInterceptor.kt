/*
 * Redirects outgoing OkHttp requests according to a system property. The property is read again on
 * every request, so a change affects the next call without rebuilding any client.
 */
package com.fennetro.ringthreestudio.di

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * The app's network setting, read here only: the system property "app.server", the base URL of
 * the stand-in server (stubs/server). When it is set, each request goes to that server's scheme,
 * host and port, and the host it was meant for travels in the "X-Original-Host" header; when it
 * is unset, requests go out unchanged.
 */
class AppServerInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A property that is absent or does not parse as an HTTP URL sends the request on
        // unchanged.
        val server = System.getProperty("app.server")?.toHttpUrlOrNull() ?: return chain.proceed(request)
        // Only scheme, host and port change; the path, query and fragment of the original URL are
        // kept.
        val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        return chain.proceed(request.newBuilder().url(url).header("X-Original-Host", request.url.host).build())
    }
}

/** Every OkHttpClient the app builds takes the setting through this call, after its own interceptors. */
fun OkHttpClient.Builder.withAppServer(): OkHttpClient.Builder = addInterceptor(AppServerInterceptor())
