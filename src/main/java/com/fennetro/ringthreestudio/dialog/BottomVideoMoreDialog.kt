/*
 * Shows a dialog fragment for one video item, with its title, subtitle and a cropped, rounded
 * thumbnail, plus a row of actions on that item. newInstance puts the item into the fragment
 * arguments, onCreate reads it back, and onViewCreated binds the views and wires the click
 * handlers. Each action uses the stored item and then dismisses the dialog. The delete action also
 * calls the host's delete callback.
 */
package com.fennetro.ringthreestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.config.AppUtils
import com.fennetro.ringthreestudio.databinding.BottomVideoMoreDialogLayoutBinding
import com.fennetro.ringthreestudio.download.VideoDownloadUtils
import com.fennetro.ringthreestudio.extensions.getPx
import com.fennetro.ringthreestudio.ytplayer.YTPlayerUtils
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import jp.wasabeef.glide.transformations.CropTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class BottomVideoMoreDialog : Hilt_BottomVideoMoreDialog() {

    /**
     * Stays null if the fragment was built without newInstance. In that case every action except
     * delete does nothing and the dialog stays open.
     */
    private var mCurrentMusicBean: MusicBean? = null

    private lateinit var binding: BottomVideoMoreDialogLayoutBinding

    /**
     * Set by the host after construction. The delete row click invokes it after the queue removal.
     */
    var delete: (() -> Unit)? = null

    companion object {
        /**
         * The item travels in the arguments bundle, which the system restores when it recreates
         * the fragment, so the dialog keeps its item.
         */
        fun newInstance(musicBean: MusicBean): BottomVideoMoreDialog {
            val args = Bundle()
            args.putParcelable("MusicBean", musicBean)
            val fragment = BottomVideoMoreDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one written in newInstance, or the item stays null.
            mCurrentMusicBean = it.getParcelable("MusicBean")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomVideoMoreDialogLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The config is read each time the view is created, so a changed setting applies the next
        // time the dialog opens.
        if (AppUtils.getAppConfig().enableDownload){
            binding.rlDownload.visibility = View.VISIBLE
        }else{
            binding.rlDownload.visibility = View.GONE
        }
        binding.tvMusicTitle.text = mCurrentMusicBean?.title
        binding.tvSubtitle.text = mCurrentMusicBean?.sub_title
        // Cropping to 160 by 90 comes first and rounding second, so the 8 corner radius applies to
        // the cropped image.
        val transformation = MultiTransformation(
            CropTransformation(getPx(160), getPx(90)),
            RoundedCornersTransformation(getPx(8), 0, RoundedCornersTransformation.CornerType.ALL)
        )
        Glide.with(requireActivity())
            .load(mCurrentMusicBean?.thumbnail)
            .apply(RequestOptions.bitmapTransform(transformation))
            .placeholder(R.drawable.ic_album_cover)
            .error(R.drawable.ic_album_cover)
            .into(binding.ivMusicCover)

        binding.llAddPlaylist.setOnClickListener {
            mCurrentMusicBean?.let {
                // This is shown on the activity's fragment manager, so it stays open after this
                // dialog is dismissed.
                AddToPlaylistDialog(it).show(requireActivity().supportFragmentManager,"add")
                dismiss()
            }
        }

        binding.rlDownload.setOnClickListener {
            mCurrentMusicBean?.let {
                VideoDownloadUtils.startDownload(requireActivity(),it)
                dismiss()
            }
        }

        binding.llPlayNow.setOnClickListener {
            mCurrentMusicBean?.let {
                YTPlayerUtils.startAndPlayNew(requireActivity(),it)
                dismiss()
            }
        }

        binding.llAddQueue.setOnClickListener {
            mCurrentMusicBean?.let {
                QueueSingleton.getInstance(QueueType.YT).add(it)
                dismiss()
            }
        }

        binding.llDelete.setOnClickListener {
            mCurrentMusicBean?.let {
                QueueSingleton.getInstance(QueueType.YT).delete(it)
                dismiss()
            }
            // The callback runs even when no item is set
            delete?.invoke()
        }

    }

}
