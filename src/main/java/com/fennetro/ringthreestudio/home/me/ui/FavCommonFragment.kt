/*
 * Shows one of three favorites lists (videos, radio or singers) in a single RecyclerView, chosen
 * by a type string passed through newInstance. initView reads that string, builds the matching
 * adapter and observes the matching ViewModel's LiveData. Each emission clears a fragment-owned
 * list, refills it and hands it to the adapter, so click handlers index into the list being
 * displayed. Only the chosen branch creates its adapter; the other adapter fields stay
 * uninitialized.
 */
package com.fennetro.ringthreestudio.home.me.ui

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.viewModels
import com.fennetro.ringthreestudio.act.ArtistDetailAct
import com.fennetro.ringthreestudio.act.adapter.ArtistListAdapter
import com.fennetro.ringthreestudio.act.adapter.VideoListAdapter
import com.fennetro.ringthreestudio.bean.ArtistBean
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.databinding.FragmentFavCommonBinding
import com.fennetro.ringthreestudio.dialog.BottomVideoMoreDialog
import com.fennetro.ringthreestudio.home.fm.list.RadioListAdapter
import com.fennetro.ringthreestudio.home.me.ViewModel.FavoriteRadioViewModel
import com.fennetro.ringthreestudio.home.me.ViewModel.FavoriteSingerViewModel
import com.fennetro.ringthreestudio.home.me.ViewModel.FolderItemViewModel
import com.fennetro.ringthreestudio.ytplayer.YTPlayerUtils

class FavCommonFragment :
    Hilt_FavCommonFragment<FragmentFavCommonBinding>() {
    /**
     * Set only in initView from the arguments; a fragment built without arguments leaves it unset,
     * and the when below then throws on first access.
     */
    lateinit var type: String
    val TAG_TYPE = "param1"
    lateinit var mRadioListAdapter: RadioListAdapter
    lateinit var mVideoListAdapter: VideoListAdapter
    lateinit var mArtistListAdapter: ArtistListAdapter

    companion object {
        /**
         * A null param is stored as null, which toString in initView turns into the text "null";
         * that matches no branch, so no adapter is attached.
         */
        fun newInstance(param: String?) =
            FavCommonFragment().apply {
                arguments = Bundle().apply {
                    putString(TAG_TYPE, param)
                }
            }
    }

    private val mVideoData = ArrayList<MusicBean>()
    private val mRadioData = ArrayList<MusicBean>()


    private val favSingerViewModel by viewModels<FavoriteSingerViewModel>()
    private val favVideoViewModel by viewModels<FolderItemViewModel>()
    private val favRadioViewModel by viewModels<FavoriteRadioViewModel>()

    override fun initView() {
        arguments?.let {
            type = it.getString(TAG_TYPE).toString()
        }
        when {
            type == "fav_video" -> {
                // The dialog's delete callback removes the clicked video from folder 1, the same
                // folder id the list below is read from.
                mVideoListAdapter = VideoListAdapter(clickMore = {
                    val musicBean = mVideoData[it]
                    val bottomVideoMoreDialog = BottomVideoMoreDialog.newInstance(musicBean)
                    bottomVideoMoreDialog.show(childFragmentManager, "more")
                    bottomVideoMoreDialog.delete = {
                        favVideoViewModel.deleteFromFolderList(1, musicBean.video_id!!)
                    }
                }, false)

                mVideoListAdapter.setOnItemClickListener { adapter, view, position ->
                    YTPlayerUtils.startAndPlayNew(requireActivity(), mVideoData[position])
                }
                mBinding.favCommonRec.adapter = mVideoListAdapter
                // Each emission replaces mVideoData in place; the click lambdas read from it by
                // position, so it must keep the same order as the adapter's list.
                favVideoViewModel.getMusicListById(1).observe(this) {
                    mVideoData.clear()
                    mVideoData.addAll(it)
                    mVideoListAdapter.setList(mVideoData)
                    mVideoListAdapter.notifyDataSetChanged()
                    Log.d("FavCommonFragment", it.size.toString())
                }
            }

            type == "fav_radio" -> {
                // Starts empty; its data is replaced from mRadioData on each emission of the
                // favorites LiveData.
                mRadioListAdapter = RadioListAdapter(ArrayList())
                mBinding.favCommonRec.adapter = mRadioListAdapter
                favRadioViewModel.allFavoriteRadio.observe(this) {
                    mRadioData.clear()
                    mRadioData.addAll(it)
                    mRadioListAdapter.data = mRadioData
                    mRadioListAdapter.notifyDataSetChanged()
                    Log.d("FavCommonFragment", it.size.toString())
                }
            }

            type == "fav_singer" -> {
                mArtistListAdapter = ArtistListAdapter(true)
                mBinding.favCommonRec.adapter = mArtistListAdapter
                mArtistListAdapter.setOnItemClickListener { adapter, view, position ->
                    ArtistDetailAct.startActivity(requireActivity(), mArtistData[position])
                }
                favSingerViewModel.allFavoriteSinger.observe(this) {
                    Log.d("FavSingerViewModel", it.size.toString())
                    mArtistData.clear()
                    mArtistData.addAll(it)
                    mArtistListAdapter.setList(mArtistData)
                    mArtistListAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Initialized at construction like the other fields, so it already exists when initView runs
     * even though it is declared after it.
     */
    private val mArtistData = ArrayList<ArtistBean>()
}
