/*
 * Wraps a target and an int, and acts either as a p.a callback or as a preference click listener.
 * invoke treats the target as b.a and sends it, the int and the listener cast to b to one of five
 * static methods on a. onPreferenceClick treats the same target as a ThemeSettingsFragment, so
 * only one role fits any given target.
 */
package com.applovin.exoplayer2.a

import androidx.preference.Preference

import code.name.monkey.retromusic.fragments.settings.ThemeSettingsFragment

import com.applovin.exoplayer2.l.p

/* Forwards the listener to one of several callbacks, chosen by the class id. */
class `a$$ExternalSyntheticLambda3`(target: Any, value: Int, classId: Int) :
    p.a, Preference.OnPreferenceClickListener {
    @JvmField
    val `$r8$classId`: Int = classId
    @JvmField
    val `f$0`: Any = target
    @JvmField
    val `f$1`: Int = value

    override fun invoke(obj: Any?) {
        // Ids 0 to 3 each have a target, and any other id uses the last one.
        when (this.`$r8$classId`) {
            0 -> a.`$r8$lambda$kDRFPIX_FDEIPmsIHfcFk2xqXik`(this.`f$0` as b.a, this.`f$1`, obj as b)
            1 -> a.`$r8$lambda$HDOLEPJb9j3um5Z3oN7mgKE5EJI`(this.`f$0` as b.a, this.`f$1`, obj as b)
            2 -> a.`$r8$lambda$9ZSKcQM2qDU2uOr3tT2H9vUBOow`(this.`f$0` as b.a, this.`f$1`, obj as b)
            3 -> a.`$r8$lambda$eG5YRK9xDxgl6JelFrBePCczIqI`(this.`f$0` as b.a, this.`f$1`, obj as b)
            else -> a.`$r8$lambda$mWRxNpFFYCUOfpTI0c8RYpgHF1U`(this.`f$0` as b.a, this.`f$1`, obj as b)
        }
    }

    /**
     * Returns true, which tells the preference framework that the click was handled.
     */
    override fun onPreferenceClick(it: Preference): Boolean {
        ThemeSettingsFragment.handlePreferenceClick(
            this.`f$0` as ThemeSettingsFragment,
            this.`f$1`,
            it
        )
        return true
    }
}
