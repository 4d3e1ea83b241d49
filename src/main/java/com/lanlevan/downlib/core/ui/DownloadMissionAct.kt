/*
 * Screen that lists every mission, redrawn whenever Missions reports a change. Each refresh takes
 * a new snapshot from Missions.all. Rows show the mission's name with its progress, done size or
 * failure, and tapping a finished row opens its file in a viewer app.
 */
package com.lanlevan.downlib.core.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fennetro.ringthreestudio.R
import com.lanlevan.downlib.DownloadToastUtils
import com.lanlevan.downlib.core.Mission
import com.lanlevan.downlib.core.Missions

import java.io.File

/** The downloads, newest first: name, size, progress or done. A finished one opens on a tap. */
class DownloadMissionAct : AppCompatActivity() {

    private val adapter = MissionAdapter()
    /**
     * Missions calls listeners on the thread that made the change, often the download thread, so
     * the refresh is moved to the UI thread.
     */
    private val listener = Runnable { runOnUiThread { refresh() } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.downlib_mission_act)
        findViewById<TextView>(R.id.tv_center_title).setText(R.string.nav_downloads)
        findViewById<View>(R.id.ll_back).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.downlib_mission_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Refreshes once before listening, so a change that arrives first only triggers another
        // refresh.
        refresh()
        Missions.addListener(listener)
    }

    override fun onDestroy() {
        // Removed so that the Missions singleton never keeps calling a destroyed activity.
        Missions.removeListener(listener)
        super.onDestroy()
    }

    private fun refresh() {
        adapter.missions = Missions.all(this)
        // The whole list is redrawn, since every snapshot may differ in any row.
        adapter.notifyDataSetChanged()
        findViewById<View>(R.id.downlib_empty).visibility = if (adapter.missions.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun open(mission: Mission) {
        // Reached only for FINISHED missions, whose uri was set when their file was made.
        var uri = Uri.parse(mission.uri)
        // Other apps get a file on disk through the app's file provider.
        if (uri.scheme == "file") uri = FileProvider.getUriForFile(this, "$packageName.provider", File(uri.path!!))
        try {
            // The read grant lets the viewer app open a Uri it has no access of its own to.
            startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, mission.mime).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (e: ActivityNotFoundException) {
            // A toast is shown instead when no app handles the file's MIME type.
            DownloadToastUtils.showToast(this, getString(R.string.downlib_no_app))
        }
    }

    inner class MissionAdapter : RecyclerView.Adapter<MissionHolder>() {
        var missions: List<Mission> = emptyList()

        override fun getItemCount(): Int = missions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissionHolder =
            MissionHolder(LayoutInflater.from(parent.context).inflate(R.layout.downlib_mission_item, parent, false))

        override fun onBindViewHolder(holder: MissionHolder, position: Int) {
            val mission = missions[position]
            holder.name.text = mission.name
            val done = Formatter.formatShortFileSize(this@DownloadMissionAct, mission.done)
            // 5242880 done of 10485760 gives 50. The product is a Long, so large files do not
            // overflow, and an unknown or zero length shows 0.
            val percent = if (mission.length > 0) (mission.done * 100 / mission.length).toInt() else 0
            holder.status.text = when (mission.state) {
                Mission.FINISHED -> done + " · " + getString(R.string.finish)
                Mission.FAILED -> getString(R.string.downlib_failed)
                else -> "$done · $percent%"
            }
            // A finished mission shows a full bar even when its length was never known.
            holder.progress.progress = if (mission.state == Mission.FINISHED) 100 else percent
            // Taps on running or failed rows do nothing.
            holder.itemView.setOnClickListener { if (mission.state == Mission.FINISHED) open(mission) }
        }
    }

    /**
     * Looks up the row's views once, so binding only sets their values.
     */
    class MissionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.downlib_mission_name)
        val status: TextView = view.findViewById(R.id.downlib_mission_status)
        val progress: ProgressBar = view.findViewById(R.id.downlib_mission_progress)
    }
}
