/*
 * Gives network tests a running StandInServer and builds the app's Retrofit services the way its
 * component does. The rule starts the server before each test and stores the server's base URL in
 * the system property app.server. It restores the earlier value afterwards, so the property holds
 * that URL only between before() and after(). Each service's OkHttp client is built through
 * withAppServer after its interceptors are added.
 */
package com.fennetro.ringthreestudio

import com.fennetro.ringthreestudio.data.remote.YTChartsService
import com.fennetro.ringthreestudio.data.remote.YTPlaylistService
import com.fennetro.ringthreestudio.di.PostHeaderInterceptor
import com.fennetro.ringthreestudio.di.PlaylistClientHeaderInterceptor
import com.fennetro.ringthreestudio.di.withAppServer
import com.fennetro.ringthreestudio.search.api.SearchService
import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory
import okhttp3.Headers
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.server.StandInServer

/** Starts the stand-in server for a test and points the app's setting app.server at it. */
class StandInServerRule : ExternalResource() {
    lateinit var server: StandInServer
    private var previous: String? = null

    override fun before() {
        server = StandInServer.start(0)
        // System.setProperty returns the value it replaces, which is kept so after() can put it
        // back.
        previous = System.setProperty("app.server", server.baseUrl())
    }

    override fun after() {
        // When there was no earlier value, the property is cleared rather than left pointing at a
        // stopped server.
        previous?.let { System.setProperty("app.server", it) } ?: System.clearProperty("app.server")
        server.stop()
    }
}

// The services as the app's component (DaggerApp_HiltComponents_SingletonC) builds them.

fun chartsService(): YTChartsService {
    val headers = Headers.Builder().add("Host", "charts.youtube.com").add("Content-Type", "application/json")
    // Scalars is added before Gson, and Retrofit tries converters in order, so String bodies go
    // through scalars and other types go through Gson.
    return Retrofit.Builder().baseUrl("https://charts.youtube.com/")
        .client(OkHttpClient.Builder().addInterceptor(PostHeaderInterceptor(headers)).withAppServer().build())
        .addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create())
        .build().create(YTChartsService::class.java)
}

/**
 * Only the scalars converter is added, so this service's methods can take and return only strings
 * and primitives.
 */
fun playlistService(): YTPlaylistService =
    Retrofit.Builder().baseUrl("https://www.youtube.com/")
        .client(OkHttpClient.Builder().addInterceptor(PlaylistClientHeaderInterceptor()).withAppServer().build())
        .addConverterFactory(ScalarsConverterFactory.create())
        .build().create(YTPlaylistService::class.java)

/**
 * Unlike the other two services, the base URL comes from the caller and calls are adapted to
 * RxJava 3 types.
 */
fun searchService(baseUrl: String): SearchService =
    Retrofit.Builder().addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(ScalarsConverterFactory.create()).baseUrl(baseUrl)
        .client(OkHttpClient.Builder().withAppServer().build())
        .build().create(SearchService::class.java)
