/*
 * Runs the app from SplashActivity under Robolectric and follows it through each activity it
 * starts, saving a PNG of every screen that comes to the front. A StandInServer is started once
 * for the class, and its URL is stored in app.server before any activity exists. The loop advances
 * the main looper in half-second steps and reads the next started intent from the current front
 * activity. It then builds that activity with the intent and saves its screen. The names of the
 * started activities are printed at the end.
 */
package com.fennetro.ringthreestudio

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.fennetro.ringthreestudio.main.SplashActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer
import java.io.File
import java.time.Duration

/**
 * The start command (README): not a test. Robolectric is the host: it runs the launcher activity
 * and lets the app's own start-up go on, starting each activity the app asks for, for up to
 * START_SECONDS (default 20) seconds of app time. Each screen that comes to the front is saved as
 * target/screens/NN-Name.png; the activities started are printed at the end.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        private lateinit var server: StandInServer

        // Before the App is created, so that its own start-up already talks to the server.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(0)
            System.setProperty("app.server", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * The folder is cleared and recreated when the class is instantiated, so each run leaves only
     * its own screens.
     */
    private val screens = File("target/screens").apply { deleteRecursively(); mkdirs() }

    private fun save(activity: Activity, n: Int) {
        val view: View = activity.window.decorView
        // A window that is not yet laid out reports 0, so 720 by 1280 pixels is used instead, and
        // the view is measured and laid out at that size before drawing.
        val width = if (view.width > 0) view.width else 720
        val height = if (view.height > 0) view.height else 1280
        if (view.width == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, width, height)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // n is padded to two digits, so the first screen is saved as 01-SplashActivity.png and the
        // files sort in start order.
        File(screens, "%02d-%s.png".format(n, activity.javaClass.simpleName)).outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    @Test
    fun run() {
        hostDevice()
        val started = mutableListOf<String>()
        var front: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        started.add(front.javaClass.name)
        save(front, started.size)
        // Each step idles 500 ms, so seconds are doubled into steps: the default of 20 gives 40
        // steps.
        val end = System.getProperty("START_SECONDS", "20").toLong() * 2
        for (step in 0 until end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // nextStartedActivity hands each intent over only once; when there is none, the step
            // only advances the clock.
            val intent: Intent = shadowOf(front).nextStartedActivity ?: continue
            @Suppress("UNCHECKED_CAST")
            val next = Class.forName(intent.component!!.className) as Class<out Activity>
            // The new activity is built with the intent that started it, so it receives that
            // intent's extras.
            front = Robolectric.buildActivity(next, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            started.add(next.name)
            save(front, started.size)
        }
        println("Activities started: " + started.joinToString(" -> "))
        println("Screens: " + screens.list()!!.sorted().joinToString(", ") { "target/screens/$it" })
    }
}
