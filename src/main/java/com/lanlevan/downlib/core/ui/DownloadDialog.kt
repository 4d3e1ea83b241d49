/*
 * Dialog that lets the user pick a stream of a video and start downloading it. The caller fills in
 * the info and the three stream wrappers before showing it. The radio group switches the spinner
 * between the wrapped lists, and the positive button hands the chosen stream, a cleaned-up file
 * name and the folder for its kind to DownloadService. Every way of closing the dialog reaches
 * onDismiss, which tells the callback.
 */
package com.lanlevan.downlib.core.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.fennetro.ringthreestudio.R
import com.lanlevan.downlib.StreamItemAdapter
import com.lanlevan.downlib.core.DownloadConfig
import com.lanlevan.downlib.core.DownloadService
import com.lanlevan.downlib.core.IDownloadCallBack

import org.schabi.newpipe.extractor.stream.AudioStream
import org.schabi.newpipe.extractor.stream.Stream
import org.schabi.newpipe.extractor.stream.StreamInfo
import org.schabi.newpipe.extractor.stream.SubtitlesStream
import org.schabi.newpipe.extractor.stream.VideoStream

/**
 * Lists a video's streams by kind (video, audio, subtitles) and starts the download of the picked
 * one, under the name typed, into the folder set for audio or for video.
 */
class DownloadDialog : DialogFragment() {

    /**
     * currentInfo and all three wrappers must be set before the dialog is created, because
     * onCreateDialog reads them with !!.
     */
    var currentInfo: StreamInfo? = null
    var mIDownloadCallBack: IDownloadCallBack? = null
    var wrappedVideoStreams: StreamItemAdapter.StreamSizeWrapper<VideoStream>? = null
    var wrappedAudioStreams: StreamItemAdapter.StreamSizeWrapper<AudioStream>? = null
    var wrappedSubtitleStreams: StreamItemAdapter.StreamSizeWrapper<SubtitlesStream>? = null
    /**
     * Applied whenever the video list is shown; a negative value leaves the spinner's own choice.
     */
    var selectedVideoIndex = 0

    private lateinit var nameView: EditText
    private lateinit var typeGroup: RadioGroup
    private lateinit var streamSpinner: Spinner

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The root is null because AlertDialog supplies the parent through setView.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.downlib_download_dialog, null)
        nameView = view.findViewById(R.id.downlib_file_name)
        typeGroup = view.findViewById(R.id.downlib_type_group)
        streamSpinner = view.findViewById(R.id.downlib_stream_spinner)
        nameView.setText(currentInfo!!.name)
        // A kind without streams cannot be picked.
        view.findViewById<View>(R.id.downlib_video_button).isEnabled = wrappedVideoStreams!!.streamsList.isNotEmpty()
        view.findViewById<View>(R.id.downlib_audio_button).isEnabled = wrappedAudioStreams!!.streamsList.isNotEmpty()
        view.findViewById<View>(R.id.downlib_subtitle_button).isEnabled = wrappedSubtitleStreams!!.streamsList.isNotEmpty()
        // The listener is set before the check below, so the first check already fills the
        // spinner.
        typeGroup.setOnCheckedChangeListener { _, checkedId -> showStreams(checkedId) }
        // Without video streams, audio is checked, even when that list is empty too and the
        // spinner stays empty.
        typeGroup.check(if (wrappedVideoStreams!!.streamsList.isNotEmpty()) R.id.downlib_video_button else R.id.downlib_audio_button)
        // Both buttons close the dialog, and that reaches onDismiss.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.download)
            .setView(view)
            .setPositiveButton(R.string.download) { _, _ -> startDownload() }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    private fun showStreams(checkedId: Int) {
        when (checkedId) {
            R.id.downlib_video_button -> {
                streamSpinner.adapter = StreamItemAdapter(requireContext(), wrappedVideoStreams!!)
                if (selectedVideoIndex >= 0) streamSpinner.setSelection(selectedVideoIndex)
            }
            R.id.downlib_audio_button -> {
                val audio = wrappedAudioStreams!!.streamsList
                streamSpinner.adapter = StreamItemAdapter(requireContext(), wrappedAudioStreams!!)
                // The best sound first.
                if (audio.isNotEmpty()) streamSpinner.setSelection(audio.indexOf(audio.maxByOrNull { it.averageBitrate }))
            }
            else -> streamSpinner.adapter = StreamItemAdapter(requireContext(), wrappedSubtitleStreams!!)
        }
    }

    private fun startDownload() {
        // Nothing is started when the spinner has no selection, for example because the list is
        // empty.
        val stream = streamSpinner.selectedItem as Stream? ?: return
        // Only audio uses the audio folder; video and subtitles both go to the video folder.
        val audio = typeGroup.checkedRadioButtonId == R.id.downlib_audio_button
        // " My: clip " becomes "My_ clip.mp4" for an MP4 stream. A blank entry falls back to the
        // video's name.
        val name = nameView.text.toString().trim().ifEmpty { currentInfo!!.name }
            .replace(Regex("[\\\\/:*?\"<>|]"), "_") + "." + stream.format.suffix
        // The MIME type comes from the stream's format; for a document tree it decides the file's
        // type.
        DownloadService.startMission(requireContext(), stream.url, name, stream.format.mimeType,
            DownloadConfig.downloadFolder(requireContext(), audio))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called for the buttons, the back key and outside taps alike.
        mIDownloadCallBack?.onDialogDismiss()
    }
}
