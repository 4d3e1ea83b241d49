/*
 * Shows a five-star rating dialog whose stars record the chosen level and redraw the stars and
 * result text to match. Each star tap stores its level in star_level and then calls showStar with
 * the same number, so what is shown and what the Rate button reads stay in step. Cancel and Rate
 * both write the same boolean flag to SuperSp.sharedPreferences and close the dialog. Rate then
 * branches on the stored level, passing levels of three or more to CommonUtils.openGP.
 */
package com.fennetro.ringthreestudio.dialog

import android.view.View
import androidx.core.content.ContextCompat
import com.fennetro.ringthreestudio.R
import com.fennetro.ringthreestudio.databinding.RatingLayoutBinding
import com.fennetro.ringthreestudio.dialog.base.BaseDialog
import com.fennetro.ringthreestudio.utils.CommonUtils
import com.fennetro.ringthreestudio.utils.SuperSp

class AppRateDialog : BaseDialog<RatingLayoutBinding>(RatingLayoutBinding::inflate) {

    /**
     * Holds 0 until a star is tapped, then 1 to 5, with the last tap winning; the Rate button
     * reads it, so a Rate press with no star tapped sees 0.
     */
    var star_level = 0

    /**
     * Wires the five star buttons and the two action buttons; views are reached through the
     * binding supplied by BaseDialog from RatingLayoutBinding.
     */
    override fun initView() {

        // Each star listener assigns star_level before redrawing, so the value the Rate button
        // later checks is always the one on screen.
        binding.rateStar1.setOnClickListener {
            star_level = 1
            showStar(1)
        }
        binding.rateStar2.setOnClickListener {
            star_level = 2
            showStar(2)
        }
        binding.rateStar3.setOnClickListener {
            star_level = 3
            showStar(3)
        }
        binding.rateStar4.setOnClickListener {
            star_level = 4
            showStar(4)
        }
        binding.rateStar5.setOnClickListener {
            star_level = 5
            showStar(5)
        }
        // Cancel stores the flag as true just as Rate does, so either way of closing leaves the
        // same value under BASE_KEY7; apply() queues the write without waiting for it.
        binding.btnCancel.setOnClickListener {
            SuperSp.sharedPreferences.edit().putBoolean("BASE_KEY7", true).apply()
            dismiss()
        }
        // The flag is written and the dialog dismissed before the level is checked, so both happen
        // whatever rating was chosen.
        binding.btnRate.setOnClickListener {
            SuperSp.sharedPreferences.edit().putBoolean("BASE_KEY7", true).apply()
            dismiss()
            // The split is at 3: levels 3, 4 and 5 reach CommonUtils.openGP with the dialog's
            // context, while 0, 1 and 2 take the other branch.
            if (star_level >= 3) {
                CommonUtils.openGP(requireContext())
            } else {
                val items = ArrayList<String>()
                items.add(getString(R.string.rate_new_five_stars_choose_1))
                items.add(getString(R.string.rate_new_five_stars_choose_2))
                items.add(getString(R.string.rate_new_five_stars_choose_3))
                items.add(getString(R.string.rate_new_five_stars_choose_4))
                items.add(getString(R.string.rate_new_five_stars_choose_5))
            }
        }

    }

    /**
     * Lights stars 1 through level with lib_rate_star_on and the rest with lib_rate_star. For
     * example, level 3 lights stars 1 to 3 and leaves 4 and 5 off. Any level outside 1 to 5
     * matches no branch and changes nothing.
     */
    fun showStar(level: Int) {
        when (level) {
            1 -> {
                // rate hate;
                binding.rateStar1.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar2.setImageResource(R.drawable.lib_rate_star);
                binding.rateStar3.setImageResource(R.drawable.lib_rate_star);
                binding.rateStar4.setImageResource(R.drawable.lib_rate_star);
                binding.rateStar5.setImageResource(R.drawable.lib_rate_star);
                // Once any star is tapped, rateTip is hidden and rateResultTip shown, and no
                // branch makes rateTip visible again.
                binding.rateTip.visibility = View.GONE;
                binding.rateResultTip.visibility = View.VISIBLE;
                binding.rateResultTip.setText(R.string.rate_rate_hate_it)
                binding.rateResultTip.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_orange_400));
            }

            2 -> {
                // rate dislike
                binding.rateStar1.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar2.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar3.setImageResource(R.drawable.lib_rate_star);
                binding.rateStar4.setImageResource(R.drawable.lib_rate_star);
                binding.rateStar5.setImageResource(R.drawable.lib_rate_star);
                binding.rateTip.visibility = View.GONE;
                binding.rateResultTip.visibility = View.VISIBLE;
                binding.rateResultTip.setText(R.string.rate_rate_dislike)
                binding.rateResultTip.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_green_300))

            }

            3 -> {
                //rate it is ok
                binding.rateStar1.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar2.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar3.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar4.setImageResource(R.drawable.lib_rate_star);
                binding.rateStar5.setImageResource(R.drawable.lib_rate_star);
                binding.rateTip.visibility = View.GONE;
                binding.rateResultTip.visibility = View.VISIBLE;
                binding.rateResultTip.setText(R.string.rate_rate_it_is_ok)
                binding.rateResultTip.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_green_300));
            }

            4 -> {
                //rate like
                binding.rateStar1.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar2.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar3.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar4.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar5.setImageResource(R.drawable.lib_rate_star);
                // rateResultTip's color is set here and again below; the later call determines the
                // color shown for level 4.
                binding.rateResultTip.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_orange_500));
                binding.rateTip.visibility = View.GONE;
                binding.rateResultTip.visibility = View.VISIBLE;
                binding.rateResultTip.setText(R.string.rate_rate_like_it)
                binding.rateResultTip.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_red_A200));

            }

            // At level 5, all five stars use the lit drawable, and the text color is the same one
            // used for level 4.
            5 -> {
                //rate love
                binding.rateStar1.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar2.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar3.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar4.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateStar5.setImageResource(R.drawable.lib_rate_star_on);
                binding.rateTip.visibility = View.GONE;
                binding.rateResultTip.visibility = View.VISIBLE;
                binding.rateResultTip.setText(R.string.rate_rate_love_it)
                binding.rateResultTip.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_red_A200));
            }
        }
    }

}
