/*
 * Lets the user pick separate download directories for video and audio, and shows the saved choice
 * for each. Tapping a row launches a directory picker through one of two result launchers. Each
 * launcher hands its result, along with that row's preference key, to requestDownloadPathResult.
 * That method checks the returned Uri for write access and stores it as a string in the default
 * shared preferences. It then refreshes both summaries through showPathInSummary. The keys come
 * from string resources set in initView, so the launcher callbacks depend on initView having run
 * first.
 */
package com.fennetro.ringthreestudio.act

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.preference.PreferenceManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.lanlevan.downlib.streams.io.StoredDirectoryHelper
import com.lanlevan.downlib.utils.FilePickerActivityHelper
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.base.BaseVMActivity
import com.fennetro.ringthreestudio.databinding.ActivityDownlaodPathSettingBinding
import com.fennetro.ringthreestudio.databinding.CommonTitleBarLayoutBinding
import com.fennetro.ringthreestudio.utils.LogUtil
import com.nononsenseapps.filepicker.Utils
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class DownloadPathSetting: BaseVMActivity<ActivityDownlaodPathSettingBinding>() {

    val TAG = "DownloadPathSetting"

    /**
     * Both keys stay null until initView reads them from resources. The callbacks and refresh
     * calls dereference them with !!, which throws if they are still null.
     */
    var downloadPathVideoPreference: String? = null
    var downloadPathAudioPreference: String? = null

    /**
     * Registered as field initializers, so registration happens during construction, before the
     * activity starts. The Activity Result API requires registration at that point.
     */
    val videoRequest: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        requestDownloadPathResult(
            it, downloadPathVideoPreference!!
        )
    }
    val audioRequest: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        requestDownloadPathResult(
            it, downloadPathAudioPreference!!
        )
    }

    // Binds the layout by hand; fails with the id of the first missing view
    override fun getViewBinding(): ViewBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_downlaod_path_setting, null, false)
        var missingId = R.id.common_title_bar
        val titleBarView = ViewBindings.findChildViewById(rootView, R.id.common_title_bar) as View?
        if (titleBarView != null) {
            val commonTitleBar = CommonTitleBarLayoutBinding.bind(titleBarView)
            missingId = R.id.rl_audio_path
            val rlAudioPath = ViewBindings.findChildViewById(rootView, R.id.rl_audio_path) as RelativeLayout?
            if (rlAudioPath != null) {
                missingId = R.id.rl_video_path
                val rlVideoPath = ViewBindings.findChildViewById(rootView, R.id.rl_video_path) as RelativeLayout?
                if (rlVideoPath != null) {
                    missingId = R.id.tv_1
                    if (ViewBindings.findChildViewById(rootView, R.id.tv_1) as TextView? != null) {
                        missingId = R.id.tv_2
                        if (ViewBindings.findChildViewById(rootView, R.id.tv_2) as TextView? != null) {
                            missingId = R.id.tv_audio_path
                            val tvAudioPath = ViewBindings.findChildViewById(rootView, R.id.tv_audio_path) as TextView?
                            if (tvAudioPath != null) {
                                missingId = R.id.tv_video_path
                                val tvVideoPath = ViewBindings.findChildViewById(rootView, R.id.tv_video_path) as TextView?
                                if (tvVideoPath != null) {
                                    return ActivityDownlaodPathSettingBinding(
                                        rootView as LinearLayout, commonTitleBar, rlAudioPath,
                                        rlVideoPath, tvAudioPath, tvVideoPath
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        binding.commonTitleBar.tvCenterTitle.text = resources.getString(R.string.download_path)
        binding.commonTitleBar.llBack.setOnClickListener {
            finish()
        }
        downloadPathVideoPreference = getString(R.string.download_path_video_key)
        downloadPathAudioPreference = getString(R.string.download_path_audio_key)
        // Fills both rows on open, either with the stored location or with the default summary
        // text when nothing is saved yet.
        showPathInSummary(downloadPathVideoPreference!!, R.string.download_path_summary, binding.tvVideoPath)
        showPathInSummary(downloadPathAudioPreference!!, R.string.download_path_audio_summary, binding.tvAudioPath)
        binding.rlAudioPath.setOnClickListener {
            audioRequest.launch(StoredDirectoryHelper.getPicker(this))
        }
        binding.rlVideoPath.setOnClickListener {
            videoRequest.launch(StoredDirectoryHelper.getPicker(this))
        }
    }


    fun  requestDownloadPathResult( result: ActivityResult,
         key: String
    ) {
        // A cancelled or failed picker returns without a dialog, and the stored preference stays
        // unchanged.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        var uri = result.data?.data
        if (uri == null) {
            showMessageDialog(R.string.general_error, R.string.invalid_directory)
            return
        }
        LogUtil.d(TAG," uri = $uri")
        // save the path, in the case of going to save on sdcard we will have a path instead of an Uri as string
        if (!FilePickerActivityHelper.isOwnFileUri(this, uri)) {
            LogUtil.d(TAG," uri authority= ${uri.authority}");
            // Logs whether the Uri authority begins with this app's package name, as a debug aid
            // alongside the isOwnFileUri check.
            LogUtil.d(TAG," uri authority= ${uri.authority?.startsWith(getPackageName())}");

            // if not using internal file picker
            try {
                // Gives this package read and write access to the picked Uri before
                // StoredDirectoryHelper opens it.
                // Pre-load the stored storage Uri
                grantUriPermission(
                    getPackageName(), uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                // Then, validate it by checking the tree and perms
                val storedDirectory = StoredDirectoryHelper(this, uri, null)
                Log.i(TAG, "Acquiring tree success from $uri")
                // Uses the document tree when one is available, and otherwise the java.io tree. A
                // non-writable directory is turned into an IOException, so it reaches the same
                // error dialog as a failed tree lookup.
                if (if (storedDirectory.docTree != null) !storedDirectory.docTree.canWrite() else !storedDirectory.ioTree.canWrite()) {
                    throw IOException("No write permissions on $uri")
                }
            } catch (ex: IOException) {
                Log.e(TAG, "Error acquiring tree from $uri", ex)
                showMessageDialog(
                    R.string.general_error,
                    R.string.no_available_dir
                )
                return
            }
        } else {
            // get path from the Uri of the internal file picker
            val path = Utils.getFileForUri(uri)
            // A path from the internal picker that cannot be written is rejected with the sdcard
            // error dialog before anything is saved.
            if (!path.canWrite()) {
                showMessageDialog(
                    R.string.download_to_sdcard_error_title,
                    R.string.download_to_sdcard_error_message
                )
                return
            }
            // Stored with the file scheme, which showPathInSummary's file branch later converts
            // back into a plain path.
            uri = Uri.fromFile(path)
        }
        // This preference file is the same one that showPathInSummary reads. apply updates the
        // in-memory values at once, so the refresh below already sees the new Uri even though the
        // disk write is asynchronous.
        this.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE).edit()
            .putString(key, uri.toString()).apply()
        // Both summaries are refreshed, whichever key changed.
        showPathInSummary(downloadPathVideoPreference!!, R.string.download_path_summary, binding.tvVideoPath)
        showPathInSummary(downloadPathAudioPreference!!, R.string.download_path_audio_summary, binding.tvAudioPath)
    }

    fun showMessageDialog(
        @StringRes title: Int,
        @StringRes message: Int
    ) {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(title)
        dialog.setMessage(message)
        // Passing a null listener makes the single button simply dismiss the dialog.
        dialog.setPositiveButton(getString(R.string.finish), null)
        dialog.show()
    }

    fun showPathInSummary(
        key: String,
        @StringRes defaultResId: Int,
        summaryView: TextView
    ) {
        // Reads the stored string for the given key, or null if this key has never been saved.
        var rawUri: String? = this.getSharedPreferences(
            PreferenceManager.getDefaultSharedPreferencesName(this),
            MODE_PRIVATE
        )
            .getString(key, null)
        LogUtil.d(TAG,"showPathInSummary rawUri $rawUri" +
                    "File.separatorChar=${File.separatorChar}" +
                    "===ContentResolver.SCHEME_FILE=${ContentResolver.SCHEME_FILE}")
        // A missing or empty value shows the default summary string instead of a path.
        if (rawUri.isNullOrEmpty()) {
            summaryView.text = getString(defaultResId)
        } else if (rawUri.get(0) == File.separatorChar) {
            //Raw file
            summaryView.text = rawUri
        } else if (rawUri.startsWith(ContentResolver.SCHEME_FILE, false)) {
            // File picker path
            summaryView.text = File(URI.create(rawUri)).path
        } else {
            // SAF Uri

            try {
                // Percent-escapes in a document Uri are decoded for display, so "%3A" becomes ":"
                // and "%2F" becomes "/". URLDecoder also turns "+" into a space.
                rawUri = URLDecoder.decode(rawUri, StandardCharsets.UTF_8.name())
            } catch (e: UnsupportedEncodingException) {
                // keep the undecoded value
            }
            // Shows the decoded text, or the raw string if decoding threw.
            summaryView.text = rawUri
        }
    }
}
