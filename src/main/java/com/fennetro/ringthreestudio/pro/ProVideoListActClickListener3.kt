package com.fennetro.ringthreestudio.pro

import android.view.View
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.dialog.BottomVideoMoreDialog
import com.fennetro.ringthreestudio.download.VideoDownloadUtils

/**
 * The argument order alone picks the action: (act, bean) starts a download, and (bean, act) opens
 * the more dialog.
 */
class ProVideoListActClickListener3 : View.OnClickListener {

    private val act: ProVideoListAct
    private val bean: MusicBean
    private val classId: Int

    constructor(act: ProVideoListAct, bean: MusicBean){
        this.classId = 0
        this.act = act
        this.bean = bean
    }

    constructor(bean: MusicBean, act: ProVideoListAct){
        this.classId = 1
        this.act = act
        this.bean = bean
    }

    override fun onClick(v: View?) {
        when(classId){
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
