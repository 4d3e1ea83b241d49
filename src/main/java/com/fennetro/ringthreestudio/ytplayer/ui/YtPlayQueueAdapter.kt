/*
 * Binds play-queue rows. Each item is cast to MusicBean and shown with its cover, title, subtitle,
 * optional duration and 1-based position. The row whose bean equals the current item of the YT
 * queue is selected, tinted with the accent color, and shows an equalizer. Its three bars run a
 * looping scaleY animation while playing; otherwise they pause and drop to 0.1. Other rows go back
 * to white text with the equalizer hidden. The more button passes the row's adapter position to
 * clickMore.
 */
package com.fennetro.ringthreestudio.ytplayer.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.extensions.hidden
import com.fennetro.ringthreestudio.extensions.showView
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.ImageUtil
import com.fennetro.ringthreestudio.widget.PlaybackEqView
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType

/**
 * clickMore gets the binding adapter position read at click time, so it follows rows that have
 * moved. It can be -1 (NO_POSITION) while a row is being removed.
 */
class YtPlayQueueAdapter(
    val clickMore: (Int) -> Unit
) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.yt_queue_video_list_layout),LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items are typed Any but must be MusicBean; any other item throws ClassCastException
        // here.
        val bean = item as MusicBean
        val coverView = holder.getView<ImageView>(R.id.iv_cover)
        val flEqView = holder.getView<ViewGroup>(R.id.fl_eq_view)
        val eqView = holder.getView<PlaybackEqView>(R.id.eq_view)
        ImageUtil.loadImage(context,bean.thumbnail,coverView)
        holder.setText(R.id.tv_title,bean.title)
        holder.setText(R.id.tv_subtitle,bean.sub_title)
        if(bean.duration > 0){
            // Shown again, since a recycled row may have hidden it for an item without one.
            holder.setVisible(R.id.tv_duration,true)
            holder.setText(
                R.id.tv_duration, CommonUtils.formatDuration(
                    bean.duration
                )
            )
        }else{
            holder.setVisible(R.id.tv_duration,false)
        }

        holder.getView<ViewGroup>(R.id.rl_more).setOnClickListener {
            clickMore.invoke(holder.bindingAdapterPosition)
        }

        val current = QueueSingleton.getInstance(QueueType.YT).getCurrent()
        // Compared with ==, which uses MusicBean's equals.
        if(bean==current) {
            holder.itemView.isSelected = true
            holder.setTextColor(R.id.tv_rank,ContextCompat.getColor(context,R.color.accent_color))
            holder.setTextColor(R.id.tv_title,ContextCompat.getColor(context,R.color.accent_color))
            holder.setTextColor(R.id.tv_subtitle,ContextCompat.getColor(context,R.color.accent_color))
            flEqView.showView()
            if(current.is_playing){
                // The animator sets live on the PlaybackEqView, so a recycled view reuses them.
                // The playing set is built once and afterwards only resumed when paused.
                if(eqView.playingSet==null) {
                    // Each bar gets its own keyframe list of scaleY values, so the three looping
                    // bars move out of step.
                    val bar1Animator= ObjectAnimator.ofFloat(eqView.musicBar1, "scaleY", *floatArrayOf(
                        0.2f, 0.8f, 0.1f, 0.1f, 0.3f, 0.1f,
                        0.2f, 0.8f, 0.7f, 0.2f, 0.4f, 0.9f, 0.7f, 0.6f, 0.1f, 0.3f, 0.1f, 0.4f, 0.1f,
                        0.8f, 0.7f, 0.9f, 0.5f, 0.6f, 0.3f, 0.1f))
                    bar1Animator.repeatCount = ValueAnimator.INFINITE

                    val bar2Animator= ObjectAnimator.ofFloat(eqView.musicBar2, "scaleY", *floatArrayOf(
                        0.2f, 0.5f, 1f, 0.5f, 0.3f, 0.1f,
                        0.2f, 0.3f, 0.5f, 0.1f, 0.6f, 0.5f, 0.3f, 0.7f, 0.8f, 0.9f, 0.3f, 0.1f, 0.5f,
                        0.3f, 0.6f, 1f, 0.6f, 0.7f, 0.4f, 0.1f))
                    bar2Animator.repeatCount = ValueAnimator.INFINITE

                    val bar3Animator = ObjectAnimator.ofFloat(eqView.musicBar3, "scaleY", *floatArrayOf(
                        0.6f, 0.5f, 1f, 0.6f, 0.5f, 1f, 0.6f, 0.5f, 1f,
                        0.5f, 0.6f, 0.7f, 0.2f,0.3f, 0.1f, 0.5f, 0.4f, 0.6f,
                        0.7f, 0.1f,0.4f, 0.3f, 0.1f,  0.4f, 0.3f, 0.7f))
                    bar3Animator.repeatCount = ValueAnimator.INFINITE

                    eqView.playingSet = AnimatorSet()
                    eqView.playingSet!!.playTogether(bar2Animator,bar3Animator,bar1Animator)
                    // The set's duration applies to each of the three animators, so every bar runs
                    // through its whole keyframe list in eqView.duration.
                    eqView.playingSet!!.duration = eqView.duration
                    eqView.playingSet!!.interpolator = LinearInterpolator()
                    eqView.playingSet!!.start()
                }else if(eqView.playingSet!!.isPaused()){
                    eqView.playingSet!!.resume()
                }
            }else{
                // Freezes the looping bars where they are before the stop set shrinks them.
                if(eqView.playingSet!=null && eqView.playingSet!!.isRunning()&& eqView.playingSet!!.isStarted()){
                    eqView.playingSet!!.pause()
                }

                // The stop set shrinks all bars to scaleY 0.1 in 200 ms. It is built once and
                // started again only when not already started, so repeated binds do not restart a
                // shrink in progress.
                if(eqView.stopSet==null) {
                    val animator1 = ObjectAnimator.ofFloat(eqView.musicBar1, "scaleY", 0.1f)
                    val animator2 = ObjectAnimator.ofFloat(eqView.musicBar2, "scaleY", 0.1f)
                    val animator3 = ObjectAnimator.ofFloat(eqView.musicBar3, "scaleY", 0.1f)
                    eqView.stopSet = AnimatorSet()
                    eqView.stopSet!!.playTogether(animator3,animator2,animator1)
                    eqView.stopSet!!.duration = 200L
                    eqView.stopSet!!.start()
                }else if(!eqView.stopSet!!.isStarted()){
                    eqView.stopSet!!.start()
                }


            }
        }else{
            // This reset is needed because a recycled row may have been the current one. Its
            // equalizer animators are not touched, only hidden.
            holder.itemView.isSelected = false
            holder.setTextColor(R.id.tv_rank,ContextCompat.getColor(context,R.color.white))
            holder.setTextColor(R.id.tv_title,ContextCompat.getColor(context,R.color.white))
            holder.setTextColor(R.id.tv_subtitle,ContextCompat.getColor(context,R.color.white))
            flEqView.hidden()
        }
        // Rank is 1-based: position 0 shows "1".
        holder.setText(R.id.tv_rank,"${holder.bindingAdapterPosition+1}")
    }

}
