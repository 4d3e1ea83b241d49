/*
 * Packs five click handlers into one class: each constructor stores its own objects and a variant
 * number, and onClick dispatches on that number. Variant 0 fills the YT queue with a copy of a
 * list and plays a bean, 1 toggles a category's visibility, 2 and 4 open the radio screen with a
 * copy of an adapter's list, and 3 rebuilds a radio adapter's playlist. The adapters and holders
 * passed in are read or changed at click time, not at construction.
 */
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

// Shared click listener; variant selects which handler runs
class SharedClickListener : View.OnClickListener {

    /**
     * Each constructor sets only its own fields; reading another variant's lateinit field throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var newMusicList: Ref.ObjectRef<List<MusicBean>>
    private lateinit var act: ProVideoListAct
    private lateinit var bean: MusicBean
    /**
     * Fixed by the constructor, from 0 to 4; onClick sends any value above 3 to the else branch.
     */
    private val variant: Int

    /**
     * variant 0. Because the list is held through a Ref, the queue gets whatever list the caller
     * put in element before the click.
     */
    constructor(newMusicList: Ref.ObjectRef<List<MusicBean>>, act: ProVideoListAct, bean: MusicBean){
        // Only this constructor sets newMusicList and act.
        this.variant = 0
        this.newMusicList = newMusicList
        this.act = act
        this.bean = bean
    }

    private lateinit var categoryInfo: CategoryInfo
    /**
     * Its categoryInfos are scanned, by identity, for another visible entry.
     */
    private lateinit var categoryAdapter: CategoryInfoAdapter
    private lateinit var categoryHolder: CategoryInfoAdapter.ViewHolder

    /**
     * variant 1: toggles the visibility of one category.
     */
    constructor(categoryInfo: CategoryInfo, categoryAdapter: CategoryInfoAdapter, categoryHolder: CategoryInfoAdapter.ViewHolder){
        this.variant = 1
        this.categoryInfo = categoryInfo
        this.categoryAdapter = categoryAdapter
        this.categoryHolder = categoryHolder
    }

    private lateinit var hotItemHolder: RadioHotItemAdapter.ViewHolder
    private lateinit var hotItemAdapter: RadioHotItemAdapter

    /**
     * variant 2. It shares the bean field with variant 0.
     */
    constructor(holder: RadioHotItemAdapter.ViewHolder, adapter: RadioHotItemAdapter, bean: MusicBean){
        this.variant = 2
        this.hotItemHolder = holder
        this.hotItemAdapter = adapter
        this.bean = bean
    }

    /**
     * data is read only at click time, so it must still hold the wanted entries when the click
     * comes.
     */
    private lateinit var resampleHolder: RadioHotViewHolder
    private lateinit var data: List<MusicBean>
    private lateinit var resampleAdapter: RadioHotItemAdapter

    /**
     * variant 3: rebuilds the adapter's playlist from data.
     */
    constructor(holder: RadioHotViewHolder, data: List<MusicBean>, adapter: RadioHotItemAdapter){
        this.variant = 3
        this.resampleHolder = holder
        this.data = data
        this.resampleAdapter = adapter
    }

    private lateinit var radioListHolder: RadioListAdapter.ViewHolder
    private lateinit var radioListAdapter: RadioListAdapter
    private lateinit var radioListBean: MusicBean

    /**
     * Variant 4 keeps its bean in radioListBean, not in the shared bean field.
     */
    constructor(holder: RadioListAdapter.ViewHolder, adapter: RadioListAdapter, bean: MusicBean){
        this.variant = 4
        this.radioListHolder = holder
        this.radioListAdapter = adapter
        this.radioListBean = bean
    }

    override fun onClick(v: View?) {
        when(variant){
            0 -> {
                // toMutableList copies the Ref's current list at click time, so the queue does not
                // receive the caller's list object itself.
                QueueSingleton.getInstance(QueueType.YT).setQueueList(newMusicList.element.toMutableList())
                YTPlayerUtils.startAndPlayNew(act, bean)
            }
            1 -> {
                val visible = categoryInfo.visible

                // Hiding is refused unless another category is still visible, so at least one
                // always stays visible. The !== test compares identity, so an equal but distinct
                // entry still counts as another category.
                if (visible) {
                    // Example: A is visible and clicked, and B is hidden, so no other visible
                    // entry is found, a toast is shown and A stays visible; had B been visible, A
                    // would turn hidden.
                    val iterator = categoryAdapter.categoryInfos.iterator()
                    var find = false
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next !== categoryInfo && next.visible) {
                            find = true
                            break
                        }
                    }
                    // Returning here leaves both the model and the checkbox unchanged.
                    if (find.not()) {
                        categoryHolder.itemView.context.showToast(
                            R.string.you_have_to_select_at_least_one_category, Toast.LENGTH_SHORT
                        )
                        return
                    }
                }
                // Showing a hidden category is never refused; only hiding is checked.
                categoryInfo.visible = !categoryInfo.visible
                // The checkbox is set from the model after the toggle, so the two stay in step;
                // the adapter is not notified.
                categoryHolder.binding.checkbox.isChecked = categoryInfo.visible
            }
            2 -> {
                // ArrayList(...) copies the playlist, so later adapter changes do not alter the
                // list passed on.
                ActLauncherUtils.openRadioAct(hotItemHolder.root.context, bean, ArrayList(hotItemAdapter.playlist))
            }
            3 -> {
                // Order matters: the next line reads resampleHolder.tempList after getTempRadio
                // has been called with data.
                resampleHolder.getTempRadio(data)
                // The adapter takes the holder's list object itself, not a copy as in variants 2
                // and 4.
                resampleAdapter.playlist = resampleHolder.tempList
                // The whole playlist is replaced, so the full list is redrawn.
                resampleAdapter.notifyDataSetChanged()

            }
            else -> {
                // Covers variant 4. It passes a copy of radioListAdapter.data.
                ActLauncherUtils.openRadioAct(radioListHolder.root_view.context, radioListBean,ArrayList(radioListAdapter.data))
            }
        }
    }


}
