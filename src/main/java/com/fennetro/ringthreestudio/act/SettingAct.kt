/*
 * Builds the settings screen and wires each row to an action. The country row opens a picker and
 * then redraws the flag. The download and about rows open other screens. The popup size row shows
 * a single-choice dialog. Two shared-preference keys hold the state: "BASE_KEY1" holds the country
 * code that the flag is drawn from, and "BASE_KEY8" holds the chosen size index.
 */
package com.fennetro.ringthreestudio.act

import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.base.BaseVMActivity
import com.fennetro.ringthreestudio.databinding.ActivitySettingBinding
import com.fennetro.ringthreestudio.dialog.utils.DialogUtils
import com.fennetro.ringthreestudio.eventbus.YTPlayerSizeChange
import com.fennetro.ringthreestudio.utils.SuperSp
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class SettingAct : BaseVMActivity<ActivitySettingBinding>() {

    override fun getViewBinding(): ViewBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.commonTitleBar.tvCenterTitle.text = resources.getString(R.string.setting)

        binding.commonTitleBar.llBack.setOnClickListener {
            finish()
        }

        binding.rlCountry.setOnClickListener {
            // Once a country is chosen, the flag is redrawn from the preference so the icon
            // matches the new pick.
            DialogUtils.showCountryDialog(this){
                setCountryICon()
            }
        }

        setCountryICon()

        binding.rlDownload.setOnClickListener {
            startActivity(Intent(this, DownloadPathSetting::class.java))
        }

        binding.rlAbout.setOnClickListener {
            startActivity(Intent(this, AboutUsAct::class.java))
        }

        binding.rlPopSize.setOnClickListener {
            // The stored index preselects the dialog entry; with nothing saved, index 1 (the
            // second entry of window_player_size) is shown as selected.
            var defSize = SuperSp.sharedPreferences.getInt("BASE_KEY8", 1)
            var size = defSize

            MaterialDialog(this).show {
                title(R.string.pop_player_size)
                // Each tap saves the index and posts YTPlayerSizeChange at once, so subscribers
                // can react before OK is pressed; the OK button adds no step of its own.
                listItemsSingleChoice(R.array.window_player_size, initialSelection = defSize) { _, index, _ ->
                    size = index
                    SuperSp.sharedPreferences.edit().putInt("BASE_KEY8", index).apply()

                    EventBus.getDefault().post(YTPlayerSizeChange())
                }
                positiveButton(R.string.ok) {

                }
            }

        }
    }

    /**
     * Lowercases the saved code and looks up a drawable by name, e.g. "DE" becomes "de", then
     * flag_de. Any exception is swallowed.
     */
    fun setCountryICon() {
        try {
            var icon = SuperSp.sharedPreferences.getString("BASE_KEY1", "US")!!
            icon = icon.lowercase(Locale.getDefault())
            val id: Int =
                resources.getIdentifier("flag_$icon", "drawable", packageName)
            binding.ivUserCountry.setImageResource(id)
        } catch (e: Exception) {
        }
    }

}
