/*
 * Helpers that drive Robolectric's main looper until something happens, each giving up with an
 * AssertionError after 5 seconds of wall time. The file also has setup helpers for the database
 * and ANDROID_ID, and a helper that reads a view's texts.
 */
package com.fennetro.ringthreestudio

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.robolectric.RuntimeEnvironment
import com.fennetro.ringthreestudio.db.AppDatabase
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until the LiveData holds a value that passes the check. */
fun <T> LiveData<T>.await(check: (T) -> Boolean = { true }): T {
    var last: T? = null
    // seen tells a null value apart from no value yet, since last also starts as null.
    var seen = false
    val observer = Observer<T> { last = it; seen = true }
    observeForever(observer)
    try {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            @Suppress("UNCHECKED_CAST")
            if (seen && check(last as T)) return last as T
            Thread.sleep(10)
        }
        throw AssertionError("no matching value; last=$last")
    } finally {
        // Removed in every case, so the observer never outlives the call and keeps receiving
        // values.
        removeObserver(observer)
    }
}

/** Runs the main looper until the condition holds. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    // The condition is checked before any idling, so a condition that already holds returns
    // without running the looper.
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Runs the main looper (and its clock) until the activity has started another one: its class name. */
fun nextStarted(activity: Activity): String {
    var name: String? = null
    waitUntil {
        // Each check also moves the looper clock 500 ms, so starts posted with a delay come due
        // while waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        name = shadowOf(activity).nextStartedActivity?.component?.className
        name != null
    }
    return name!!
}

/** A fresh database for this test's application (the app keeps one per process). */
fun freshDatabase(): AppDatabase {
    // Clears the static instance field by reflection, so getInstance builds a new database for the
    // current test application.
    AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    return AppDatabase.getInstance(RuntimeEnvironment.getApplication())
}

/** What a device has and Robolectric's host lacks: an ANDROID_ID (the pro API sends it). */
fun hostDevice() {
    android.provider.Settings.Secure.putString(
        RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef"
    )
}

/** Every text shown inside the view, nested lists included. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
