package com.fennetro.ringthreestudio.pro

import android.view.View
import android.widget.Toast
import code.name.monkey.retromusic.adapter.CategoryInfoAdapter
import code.name.monkey.retromusic.extensions.showToast
import code.name.monkey.retromusic.model.CategoryInfo
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.home.fm.hot.RadioHotItemAdapter
import com.fennetro.ringthreestudio.home.fm.hot.RadioHotViewHolder
import com.fennetro.ringthreestudio.home.fm.list.RadioListAdapter
import com.fennetro.ringthreestudio.utils.ActLauncherUtils
import com.fennetro.ringthreestudio.ytplayer.YTPlayerUtils
import com.fennetro.ringthreestudio.ytplayer.queue.QueueSingleton
import com.fennetro.ringthreestudio.ytplayer.queue.QueueType
import kotlin.jvm.internal.Ref

// Shared click listener; classId selects which handler runs
class ProVideoListActClickListener2 : View.OnClickListener {

    /**
     * Each constructor sets only its own fields; reading another variant's lateinit field throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var newMusicList: Ref.ObjectRef<List<MusicBean>>
    private lateinit var act: ProVideoListAct
    private lateinit var bean: MusicBean
    private val classId: Int

    /**
     * classId 0. Because the list is held through a Ref, the queue gets whatever list the caller
     * put in element before the click.
     */
    constructor(newMusicList: Ref.ObjectRef<List<MusicBean>>, act: ProVideoListAct, bean: MusicBean){
        this.classId = 0
        this.newMusicList = newMusicList
        this.act = act
        this.bean = bean
    }

    private lateinit var categoryInfo: CategoryInfo
    private lateinit var searchView: CategoryInfoAdapter
    private lateinit var holder0: CategoryInfoAdapter.ViewHolder

    /**
     * classId 1: toggles the visibility of one category.
     */
    constructor(categoryInfo: CategoryInfo, searchView: CategoryInfoAdapter, holder0: CategoryInfoAdapter.ViewHolder){
        this.classId = 1
        this.categoryInfo = categoryInfo
        this.searchView = searchView
        this.holder0 = holder0
    }

    private lateinit var holder1: RadioHotItemAdapter.ViewHolder
    private lateinit var adapter0: RadioHotItemAdapter

    /**
     * classId 2. It shares the bean field with classId 0.
     */
    constructor(holder: RadioHotItemAdapter.ViewHolder, adapter: RadioHotItemAdapter, bean: MusicBean){
        this.classId = 2
        this.holder1 = holder
        this.adapter0 = adapter
        this.bean = bean
    }

    private lateinit var holder2: RadioHotViewHolder
    private lateinit var data: List<MusicBean>
    private lateinit var adapter1: RadioHotItemAdapter

    /**
     * classId 3: rebuilds the adapter's playlist from data.
     */
    constructor(holder: RadioHotViewHolder, data: List<MusicBean>, adapter: RadioHotItemAdapter){
        this.classId = 3
        this.holder2 = holder
        this.data = data
        this.adapter1 = adapter
    }

    private lateinit var holder3: RadioListAdapter.ViewHolder
    private lateinit var adapter2: RadioListAdapter
    private lateinit var bean0: MusicBean

    constructor(holder: RadioListAdapter.ViewHolder, adapter: RadioListAdapter, bean: MusicBean){
        this.classId = 4
        this.holder3 = holder
        this.adapter2 = adapter
        this.bean0 = bean
    }

    override fun onClick(v: View?) {
        when(classId){
            0 -> {
                QueueSingleton.getInstance(QueueType.YT).setQueueList(newMusicList.element.toMutableList())
                YTPlayerUtils.startAndPlayNew(act, bean)
            }
            1 -> {
                val visible = categoryInfo.visible

                // Hiding is refused unless another category is still visible, so at least one
                // always stays visible. The !== test compares identity, so an equal but distinct
                // entry still counts as another category.
                if (visible) {
                    val iterator = searchView.categoryInfos.iterator()
                    var find = false
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next !== categoryInfo && next.visible) {
                            find = true
                            break
                        }
                    }
                    if (find.not()) {
                        holder0.itemView.context.showToast(
                            R.string.you_have_to_select_at_least_one_category, Toast.LENGTH_SHORT
                        )
                        return
                    }
                }
                categoryInfo.visible = !categoryInfo.visible
                holder0.binding.checkbox.isChecked = categoryInfo.visible
            }
            2 -> {
                // ArrayList(...) copies the playlist, so later adapter changes do not alter the
                // list passed on.
                ActLauncherUtils.openRadioAct(holder1.root.context, bean, ArrayList(adapter0.playlist))
            }
            3 -> {
                holder2.getTempRadio(data)
                adapter1.playlist = holder2.tempList
                // The whole playlist is replaced, so the full list is redrawn.
                adapter1.notifyDataSetChanged()

            }
            else -> {
                // Covers classId 4. It passes a copy of adapter2.data.
                ActLauncherUtils.openRadioAct(holder3.root_view.context, bean0,ArrayList(adapter2.data))
            }
        }
    }


}
