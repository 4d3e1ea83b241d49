/*
 * Shows one row of the ranked list in ProVideoListAct: title, subtitle, a 1-based rank number and,
 * only when the bean has a thumbnail, a cover. The row itself, the download area and the more area
 * each get one of the three View.OnClickListener objects passed in. Those listeners receive only
 * the clicked view, so any link to this bean has to be captured when they are built.
 * initializeViewBinding checks ten child ids in a nested chain but keeps only seven of them in the
 * binding.
 */
package com.fennetro.ringthreestudio.home.discover.homeitems

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.databinding.ProQueueVideoTitleListLayoutBinding
import com.fennetro.ringthreestudio.pro.ProVideoListAct
import com.fennetro.ringthreestudio.utils.ImageUtil
import com.xwray.groupie.viewbinding.BindableItem

class ProVideoTitleItem(
    private val context: ProVideoListAct,
    private val item: MusicBean,
    private val clickListener: View.OnClickListener,
    private val clickDownload: View.OnClickListener,
    private val clickMore: View.OnClickListener
) : BindableItem<ProQueueVideoTitleListLayoutBinding>() {


    override fun getLayout() = R.layout.pro_queue_video_title_list_layout

    override fun bind(viewBinding: ProQueueVideoTitleListLayoutBinding, position: Int) {
        with(viewBinding) {
            tvTitle.text = item.title
            tvSubtitle.text = item.sub_title
            // The rank comes from the adapter position, so position 0 shows "1" and the number
            // follows where the row currently sits.
            tvRank.text = (position + 1).toString()
            rootView.setOnClickListener(clickListener)
            rlDownload.setOnClickListener(clickDownload)
            rlMore.setOnClickListener(clickMore)
            // TextUtils.isEmpty treats null and "" alike, so a missing thumbnail hides the whole
            // cover frame.
            if (!TextUtils.isEmpty(item.thumbnail)) {
                // VISIBLE is set explicitly because a recycled view may still be GONE from an
                // earlier bind without a thumbnail.
                flCover.visibility = View.VISIBLE
                ImageUtil.loadImage(context, item.thumbnail, ivCover)
            } else {
                // GONE rather than INVISIBLE, so the cover takes no space in the row.
                flCover.visibility = View.GONE
            }
        }
    }

    override fun initializeViewBinding(view: View): ProQueueVideoTitleListLayoutBinding {
        // Tracks the id of the view being looked up, for the error message
        var missingId = R.id.fl_cover
        // Before each lookup missingId is set to that id, so the first null lookup decides which
        // name the exception reports.
        val flCover = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_cover)
        if (flCover != null) {
            missingId = R.id.iv_cover
            val ivCover = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_cover)
            if (ivCover != null) {
                missingId = R.id.iv_rank
                // iv_rank, tv_duration and view_rank only have to exist; their views are not
                // stored in the binding.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_rank) != null) {
                    missingId = R.id.rl_download
                    val rlDownload = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_download)
                    if (rlDownload != null) {
                        missingId = R.id.rl_more
                        val rlMore = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_more)
                        if (rlMore != null) {
                            missingId = R.id.tv_duration
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_duration) != null) {
                                missingId = R.id.tv_rank
                                val tvRank = ViewBindings.findChildViewById<TextView>(view, R.id.tv_rank)
                                if (tvRank != null) {
                                    missingId = R.id.tv_subtitle
                                    val tvSubtitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_subtitle)
                                    if (tvSubtitle != null) {
                                        missingId = R.id.tv_title
                                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                                        if (tvTitle != null) {
                                            missingId = R.id.view_rank
                                            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.view_rank) != null) {
                                                // Throws ClassCastException if the layout root is
                                                // not a FrameLayout.
                                                return ProQueueVideoTitleListLayoutBinding(
                                                    view as FrameLayout,
                                                    flCover, ivCover, rlDownload, rlMore, tvRank, tvSubtitle, tvTitle
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" form of the id that failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
