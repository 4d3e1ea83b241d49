/*
 * Builds a radio station list screen from JSON page files read through LocalJsonResolutionUtils.
 * initView reads the title and type from the launching intent and sets the title bar. It then
 * reads numbered pages starting at 1 on an IO coroutine, turning each entry of data.radiolist into
 * a MusicBean added to musicList. When the loop ends, the main-thread part of the coroutine hides
 * the progress view and gives the collected list to RadioListAdapter. A native banner ad loads
 * into adContainer separately from the list.
 */
package com.fennetro.ringthreestudio.home.fm.list

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.app.adscore.admob_ad.AdmobListener
import com.app.adscore.admob_ad.AdmobNativeBanner
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.base.BaseVMActivity
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.databinding.ActivityUIRadioListBinding
import com.fennetro.ringthreestudio.utils.LocalJsonResolutionUtils
import com.fennetro.ringthreestudio.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.ArrayList

class RadioListActivity : BaseVMActivity<ActivityUIRadioListBinding>() {

    override fun getViewBinding(): ActivityUIRadioListBinding {
        return ActivityUIRadioListBinding.inflate(layoutInflater)
    }

    private lateinit var title: String
    /**
     * Zero, the default when the extra is absent, selects the radiodb folder; any positive value
     * selects radiotopics.
     */
    private var type = 0

    /**
     * Advanced only after a page has been fully parsed, so it always names the next file to try.
     */
    private var page: Int = 1
    private val musicList: ArrayList<MusicBean> = ArrayList()

    override fun initView() {
        if (intent != null) {
            // The title extra must be present: the not-null assertion throws if it is missing, and
            // an unset lateinit title would throw at the title bar line.
            title = intent.getStringExtra("title")!!
            type = intent.getIntExtra("type", 0)
        }

        binding.apply {
            commonTitleBar.tvCenterTitle.text = "${title} ${resources.getString(R.string.radio)}"
            commonTitleBar.llBack.setOnClickListener {
                finish()
            }
        }

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Read numbered page files until one can no longer be loaded or parsed
                while (true) {
                    if (loadFinish) {
                        break
                    }
                    // Example: title "Jazz", page 2 gives "radiodb/jazz/jazz_2.json" when type is
                    // 0 and "radiotopics/jazz/jazz_2.json" when type is 1.
                    var fileName = if (type > 0) {
                        "radiotopics/${
                            title.lowercase()
                        }/${title.lowercase()}_$page.json"
                    } else {
                        "radiodb/${title.lowercase()}/${title.lowercase()}_$page.json"
                    }
                    LogUtil.e("fileName", fileName)
                    // Any exception here ends loading, including one partway through a page, so
                    // stations added from that page before the failure remain in musicList.
                    try {
                        var json: String = LocalJsonResolutionUtils.getJson(
                            this@RadioListActivity,
                            fileName
                        )
                        val data: org.json.JSONObject =
                            JSONObject(json).getJSONObject("data")
                        val radios: org.json.JSONArray =
                            data.getJSONArray("radiolist")
                        val len: Int = radios.length()
                        for (i in 0 until len) {
                            val jsonObject = radios.getJSONObject(i)
                            val urls = jsonObject.getJSONArray("stream")
                            // Only the first stream URL is kept, and it is stored in video_id.
                            val url = urls.getString(0)
                            val iconUrl = jsonObject.getString("logo300x300")

                            // This local title shadows the activity's title field for the rest of
                            // the loop body.
                            val title = jsonObject.getString("radio_name")
                            val des = jsonObject.getString("genres")
                            val musicBean = MusicBean()
                            musicBean.video_id = url
                            musicBean.title = title
                            musicBean.thumbnail = iconUrl
                            musicBean.sub_title = des
                            musicList.add(musicBean)
                        }
                    } catch (e: java.lang.Exception) {
                        loadFinish = true
                        break
                    }
                    page++
                }
            }
            // Runs only after withContext returns, so the adapter receives the finished list and
            // musicList is not touched from two threads at once.
            binding.progress.visibility = View.GONE
            binding.radioListRec.adapter = RadioListAdapter(musicList)
        }


        // Started right after the coroutine is launched, so the ad request does not wait for the
        // list to load.
        AdmobNativeBanner().load(
            this,
            binding.adContainer, object : AdmobListener{
                override fun failed() {
                }

                override fun success() {

                }

                override fun onAdClosed() {
                }

                override fun onAdClicked() {

                }

            },
            "ca-app-pub-xxxxxxxxxxxxxxxx/xxxxxxxxxx"
        )


    }

    /**
     * Set only when a page fails. It is checked at the top of each pass, so the loop does not
     * continue once it is true.
     */
    var loadFinish = false
}
