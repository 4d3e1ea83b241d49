/*
 * Mission holds one download's state, which the download thread writes and the screens read.
 * Missions keeps the list of all missions in memory, loads it from preferences on first use, and
 * stores it as JSON after each add and each state change. Listeners run after every change,
 * outside the lock.
 */
package com.lanlevan.downlib.core

import android.content.Context

import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONArray
import org.json.JSONObject

/** One download: the stream's URL, the file's name and type, its folder and, once made, its Uri. */
class Mission(val name: String, val url: String, val mime: String, val folder: String) {
    /**
     * Volatile because the download thread writes these fields while the UI thread reads them.
     */
    @Volatile var uri: String? = null
    /**
     * -1 means the length is not known.
     */
    @Volatile var length = -1L
    @Volatile var done = 0L
    @Volatile var state = RUNNING

    companion object {
        /**
         * Stored as plain ints in the JSON.
         */
        const val RUNNING = 0
        const val FINISHED = 1
        const val FAILED = 2
    }
}

/**
 * The app's downloads, newest first, kept in a preferences file. Listeners hear of every change,
 * on the thread that made it.
 */
object Missions {
    private const val PREFS = "downlib_missions"

    /**
     * The application context whose preferences were loaded. Once set, load does nothing more and
     * the in-memory list is the authority.
     */
    private var app: Context? = null
    private val list = ArrayList<Mission>()
    private val listeners = CopyOnWriteArrayList<Runnable>()

    @Synchronized
    fun all(context: Context): List<Mission> {
        load(context)
        // A copy, so later adds never change a list a caller already holds.
        return ArrayList(list)
    }

    fun add(context: Context, mission: Mission) {
        synchronized(this) {
            load(context)
            // Index 0 keeps the newest mission first.
            list.add(0, mission)
            save()
        }
        // Runs after the lock is released. CopyOnWriteArrayList lets a listener add or remove
        // listeners while the list is being walked.
        listeners.forEach { it.run() }
    }

    /** Progress is only told; a change of state is also stored. */
    fun changed(mission: Mission, store: Boolean) {
        // save relies on app, which add's load always sets before any mission can change.
        if (store) synchronized(this) { save() }
        listeners.forEach { it.run() }
    }

    fun addListener(listener: Runnable) {
        listeners.add(listener)
    }

    fun removeListener(listener: Runnable) {
        listeners.remove(listener)
    }

    private fun load(context: Context) {
        val context = context.applicationContext
        // Compared by identity, so every later call with any context of the same app returns here.
        if (app === context) return
        app = context
        list.clear()
        // With nothing stored yet, the default "[]" gives an empty list.
        val stored = JSONArray(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("missions", "[]"))
        for (i in 0 until stored.length()) {
            val o = stored.getJSONObject(i)
            val mission = Mission(o.getString("name"), o.getString("url"), o.getString("mime"), o.getString("folder"))
            mission.uri = if (o.has("uri")) o.getString("uri") else null
            mission.length = o.getLong("length")
            mission.done = o.getLong("done")
            // A download still running when the app was last closed did not finish.
            mission.state = if (o.getInt("state") == Mission.RUNNING) Mission.FAILED else o.getInt("state")
            list.add(mission)
        }
    }

    private fun save() {
        val array = JSONArray()
        for (m in list) {
            array.put(JSONObject().put("name", m.name).put("url", m.url).put("mime", m.mime).put("folder", m.folder)
                .put("uri", m.uri).put("length", m.length).put("done", m.done).put("state", m.state))
        }
        // apply writes in the background, so the caller does not wait for disk.
        app!!.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("missions", array.toString()).apply()
    }
}
