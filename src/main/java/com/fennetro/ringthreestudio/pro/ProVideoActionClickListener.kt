/*
 * Handles a pro video row's clicks in one class. Both constructors store the same activity and
 * bean, and only the variant they set decides whether onClick downloads the bean or shows a
 * BottomVideoMoreDialog for it.
 */
package com.fennetro.ringthreestudio.pro

import android.view.View
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.dialog.BottomVideoMoreDialog
import com.fennetro.ringthreestudio.download.VideoDownloadUtils

/**
 * The argument order alone picks the action: (act, bean) starts a download, and (bean, act) opens
 * the more dialog.
 */
class ProVideoActionClickListener : View.OnClickListener {

    private val act: ProVideoListAct
    private val bean: MusicBean
    /**
     * Either 0 or 1; any value other than 0 takes the dialog branch.
     */
    private val variant: Int

    constructor(act: ProVideoListAct, bean: MusicBean){
        this.variant = 0
        this.act = act
        this.bean = bean
    }

    constructor(bean: MusicBean, act: ProVideoListAct){
        this.variant = 1
        this.act = act
        this.bean = bean
    }

    override fun onClick(v: View?) {
        // The clicked view is ignored; the stored activity serves as the context for both actions.
        when(variant){
            0 -> {
                VideoDownloadUtils.startDownload(act, bean)
            }
            else -> {
                // The dialog is tagged "more" in the activity's fragment manager.
                BottomVideoMoreDialog.newInstance(bean)
                    .show(act.supportFragmentManager, "more")
            }
        }
    }


}
