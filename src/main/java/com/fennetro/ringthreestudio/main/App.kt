/*
 * Sets up process-wide state once per process start. It fills in screen metrics, keeps first-run
 * and launch-count records in two preference stores, starts the ad SDK and the local playback and
 * download libraries, restores the saved play queues, checks the store version, and routes Glide
 * through OkHttp. All of this runs in onCreate in a fixed order, with the static instance assigned
 * first. The app then registers itself for activity lifecycle events.
 */
package com.fennetro.ringthreestudio.main

import android.app.Activity
import android.app.Application
import android.os.Bundle

import code.name.monkey.retromusic.RLocalApp

import com.app.adscore.admob_ad.AdmobAppOpenManager
import com.app.adscore.admob_ad.AdsManager
import com.app.adscore.utils.SuperAdSp
import com.lanlevan.downlib.core.DownloadConfig
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.LogUtil
import com.fennetro.ringthreestudio.utils.SuperSp
import com.fennetro.ringthreestudio.utils.VersionOnGooglePlayCallback
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

import dagger.hilt.android.HiltAndroidApp

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl

import java.io.InputStream
import java.util.concurrent.TimeUnit

import com.fennetro.ringthreestudio.di.withAppServer
import okhttp3.OkHttpClient
import okhttp3.Request

@HiltAndroidApp
class App : Hilt_App(), Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else, because the store URL below reads instance.packageName.
        instance = this
        // The floating player's size and drag bounds read the screen size and status bar height.
        AppScreenSize.SCREEN_WIDTH = resources.displayMetrics.widthPixels
        AppScreenSize.SCREEN_HEIGHT = resources.displayMetrics.heightPixels
        // getIdentifier returns 0 when the dimension is missing, and then STATUS_BAR_HEIGHT stays
        // at its default of 0.
        val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarId > 0) AppScreenSize.STATUS_BAR_HEIGHT = resources.getDimensionPixelSize(statusBarId)
        val preference = SuperSp.sharedPreferences
        // A missing key reads as 0, so the current time is written once and later starts keep the
        // first value.
        if (preference.getLong("BASE_KEY5", 0) == 0L) {
            preference.edit()
                .putLong("BASE_KEY5", System.currentTimeMillis()).apply()
        }
        // This count goes up by one on every process start: for example, 0 becomes 1 on the first
        // launch and 1 becomes 2 on the next.
        preference.edit()
            .putInt(
                "BASE_KEY6",
                preference.getInt("BASE_KEY6", 0) + 1
            )
            .apply()

        // Assigned before the ad SDK and the app-open manager are set up below.
        AdsManager.sContext = this
        val preferenceAd = SuperAdSp.sharedPreferences
        // This uses the same first-time pattern as BASE_KEY5, but in the separate ad preference
        // store.
        if (preferenceAd.getLong("BASE_KEY3", 0) == 0L) {
            preferenceAd.edit()
                .putLong("BASE_KEY3", System.currentTimeMillis()).apply()
        }
        preferenceAd.edit()
            .putInt(
                "BASE_KEY4",
                preferenceAd.getInt("BASE_KEY4", 0) + 1
            )
            .apply()

        // MobileAds.initialize finishes asynchronously, and the empty listener ignores the status
        // it reports.
        val listener = OnInitializationCompleteListener { }
        MobileAds.initialize(this, listener)

        AdmobAppOpenManager(this)

        RLocalApp.init(this)

        DownloadConfig.init(applicationContext)
        // Each queue is restored in its own try block, so bad JSON for one queue does not stop the
        // other from loading. Only currentIndex, queueList and playMode are copied into the
        // existing singleton. The singleton itself is not replaced, so any other fields keep their
        // defaults.
        try {
            val cacheJson = SuperSp.cacheSp.getString("BASE_KEY1", "") ?: ""
            // An empty string means nothing was saved, and in that case the YT queue is left
            // untouched.
            if (cacheJson.isNotEmpty()) {
                val cacheQ = CommonUtils.getGson().fromJson(cacheJson, QueueSingleton::class.java)
                LogUtil.d("YTPlayerUtils", "ytcache =$cacheJson")

                QueueSingleton.getInstance(QueueType.YT).currentIndex = cacheQ.currentIndex
                QueueSingleton.getInstance(QueueType.YT).queueList = cacheQ.queueList
                QueueSingleton.getInstance(QueueType.YT).playMode = cacheQ.playMode
            }
        } catch (e: Exception) {
        }
        // The RADIO queue is restored the same way from BASE_KEY2. A parse failure is swallowed,
        // and the queue keeps its defaults.
        try {
            val cacheJson = SuperSp.cacheSp.getString("BASE_KEY2", "") ?: ""
            if (cacheJson.isNotEmpty()) {
                val cacheQ = CommonUtils.getGson().fromJson(cacheJson, QueueSingleton::class.java)
                LogUtil.d("YTPlayerUtils", "radiocache =$cacheJson")

                QueueSingleton.getInstance(QueueType.RADIO).currentIndex = cacheQ.currentIndex
                QueueSingleton.getInstance(QueueType.RADIO).queueList = cacheQ.queueList
                QueueSingleton.getInstance(QueueType.RADIO).playMode = cacheQ.playMode
            }
        } catch (e: Exception) {
        }

        val googlePlayPreference = SuperSp.sharedPreferences
        // This request is repeated on every start until BASE_KEY14 becomes true.
        if (!googlePlayPreference.getBoolean("BASE_KEY14", false)) {
            val url =
                "https://play.google.com/store/apps/details?id=" + instance.packageName + "&hl=en"
            // The 5-second read timeout bounds how long the page download can wait for data.
            val client = OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .withAppServer()
                .build()
            val request = Request.Builder().url(url).build()
            val call = client.newCall(request)
            // Fetches the app's Play Store page; the callback stores whether the store's version
            // is at least this one (BASE_KEY14), which stops the check.
            call.enqueue(VersionOnGooglePlayCallback())
        }

        // Glide's image requests follow the app's network setting like its other requests.
        Glide.get(this).registry.replace(
            GlideUrl::class.java, InputStream::class.java,
            OkHttpUrlLoader.Factory(OkHttpClient.Builder().withAppServer().build())
        )

        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        activity.isChangingConfigurations
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

}
