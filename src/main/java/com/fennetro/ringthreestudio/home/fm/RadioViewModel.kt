/*
 * Loads radio data from bundled JSON assets into LiveData. Both loaders are annotated for
 * ON_CREATE, so they run only after this object is added as an observer to a lifecycle and that
 * lifecycle is created. Each loader launches in viewModelScope, reads assets on the IO dispatcher
 * and posts the result. getRadioGenre turns radiomap.json into title/id maps, while getRadioHot
 * merges three pages of stations into MusicBean objects through radioJsonToMusicList.
 */
package com.fennetro.ringthreestudio.home.fm

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope

import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.utils.LocalJsonResolutionUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Loads radio genres and the hot list from bundled JSON assets when the observed lifecycle reaches
 * ON_CREATE.
 */
class RadioViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {
    val mContext = application
    private val mainScope = CoroutineScope(Dispatchers.Main)
    /**
     * Declared lateinit but assigned in init, so it is always initialised before either loader can
     * run.
     */
    lateinit var radioGenreData: MutableLiveData<List<Map<String, Any>>>
    lateinit var radioHotData: MutableLiveData<List<MusicBean>>
    /**
     * Selects the asset family in getRadioHot; the other branch reads from the radiodb charts
     * folder.
     */
    val HOT_100 = 1

    var radioListData = MutableLiveData<List<MusicBean>>()
    var tempHotList = arrayListOf<MusicBean>()
    var tempList = arrayListOf<MusicBean>()

    init {
        tempHotList = arrayListOf()
        tempList = arrayListOf()
        radioGenreData = MutableLiveData()
        radioHotData = MutableLiveData()
        radioListData = MutableLiveData()
        // The LiveData start as empty lists, so observers see no null before loading finishes.
        radioGenreData.value = arrayListOf()
        radioHotData.value = arrayListOf()
        radioListData.value = arrayListOf()
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun getRadioGenre() {
        // viewModelScope cancels the load when the ViewModel is cleared, so nothing is posted
        // afterwards.
        viewModelScope.launch {
            radioGenreData.postValue(
                withContext(Dispatchers.IO) {
                    val radioList = arrayListOf<Map<String, Any>>()
                    // The !! throws NullPointerException inside the coroutine if getJson returns
                    // null for this asset.
                    val radioJson: String =
                        LocalJsonResolutionUtils.getJson(mContext, "radiomap.json")!!

                    // If parsing fails, the entries read so far are still posted.
                    try {
                        val jsonArray = JSONArray(radioJson)
                        for (i in 0 until jsonArray.length()) {
                            val map = hashMapOf<String, Any>()
                            val jb = jsonArray.getJSONObject(i)
                            if (jb != null) {
                                val title = jb.optString("title")
                                // A missing title becomes an empty string, and a missing or
                                // non-numeric playlistId becomes 0.
                                val id = jb.optInt("playlistId")
                                // Example: an entry with title "Jazz" and playlistId "12" yields
                                // title Jazz and id 12, because optInt also converts numeric
                                // strings.
                                map["title"] = title
                                map["id"] = id
                            }
                            // The map is added outside the null check, so every array position
                            // yields one map, in asset order.
                            radioList.add(map)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    radioList
                }
            )
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun getRadioHot() {
        viewModelScope.launch {
            // Clearing first keeps a repeated ON_CREATE from duplicating entries.
            tempHotList.clear()
            // Pages 1 to 3 load one after another, so the list keeps page order.
            for (index in 1 until 4) {
                tempHotList.addAll(
                    withContext(Dispatchers.IO) {
                        var radioList = arrayListOf<MusicBean>()
                        // HOT_100 is fixed at 1, so the top100 files are read. For example, index
                        // 2 reads radiotop100/top100_2.json.
                        val name = if (HOT_100 == 1) "radiotop100/top100_${index}.json"
                        else "radiodb/top 40&charts/top 40&charts_${index}.json"

                        val radioJson: String? =
                            LocalJsonResolutionUtils.getJson(mContext, name)

                        // A missing asset (read as "") adds nothing for that page.
                        radioJson?.takeIf { it.isNotEmpty() }?.let {
                            // Stations sit under data.radiolist; a missing data or radiolist key
                            // throws JSONException from this block.
                            val radioData = JSONObject(it).getJSONObject("data")
                            val stations = radioData.getJSONArray("radiolist")
                            radioList = radioJsonToMusicList(stations)
                        }
                        radioList
                    }
                )
            }
            // The list is posted once, after all three pages are merged.
            radioHotData.postValue(tempHotList)
        }
    }

    companion object {
        @JvmStatic
        fun radioJsonToMusicList(jsonArray: JSONArray): ArrayList<MusicBean> {
            val list = arrayListOf<MusicBean>()
            try {
                for (index in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(index)
                    // optJSONArray gives null when stream is missing or is not an array, and such
                    // stations are skipped without error.
                    val stream = jsonObject.optJSONArray("stream")
                    if (stream != null) {
                        // Only the first stream URL is used. An empty stream array gives an empty
                        // string here, and the station is skipped.
                        val streamUrl = stream.optString(0)
                        if (streamUrl.isNullOrEmpty()) continue
                        // A missing field throws here, which ends the loop and returns the entries
                        // collected so far.
                        val logo = jsonObject.getString("logo300x300")
                        val name = jsonObject.getString("radio_name")
                        val genres = jsonObject.getString("genres")
                        // The stream URL is stored in video_id and the genres string in sub_title.
                        list.add(MusicBean().apply {
                            video_id = streamUrl
                            title = name
                            thumbnail = logo
                            sub_title = genres
                        })
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return list
        }
    }

}
