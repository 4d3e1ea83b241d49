/*
 * One class implements ten supertypes, and the number passed at construction picks the body inside
 * each method that switches on it. The same number can therefore mean different things depending
 * on which interface method is called. The insets, preference, p.b invoke and release callbacks
 * ignore classId and always run one fixed body. apply turns lists of stored beans into new
 * MusicBean or ArtistBean lists, while accept, createExtractors, evaluate and fromBundle_2 forward
 * to static helpers elsewhere.
 */
package com.applovin.exoplayer2.a

import android.os.Bundle
import android.view.View

import androidx.arch.core.util.Function
import androidx.core.content.edit
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.preference.Preference

import code.name.monkey.retromusic.lyrics.LrcView
import code.name.monkey.retromusic.util.PreferenceUtil

import com.applovin.exoplayer2.e.e.d
import com.applovin.exoplayer2.e.g.e
import com.applovin.exoplayer2.e.h.c
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.i.ac
import com.applovin.exoplayer2.e.i.w
import com.applovin.exoplayer2.e.l
import com.applovin.exoplayer2.g.e.g
import com.applovin.exoplayer2.g_2
import com.applovin.exoplayer2.i.a_2
import com.applovin.exoplayer2.l.h
import com.applovin.exoplayer2.l.m
import com.applovin.exoplayer2.l.p
import com.fennetro.ringthreestudio.bean.ArtistBean
import com.fennetro.ringthreestudio.bean.FavoriteRadioBean
import com.fennetro.ringthreestudio.bean.FavoriteSingerBean
import com.fennetro.ringthreestudio.bean.MusicBean
import com.fennetro.ringthreestudio.bean.PlayHistory.PlayHisBean
import com.fennetro.ringthreestudio.bean.folder.FolderItemBean
import com.fennetro.ringthreestudio.extensions.convertBy

// classId selects which of the merged lambda bodies an instance runs.
class aExternalSyntheticLambda12(
    private val classId: Int
) :
    OnApplyWindowInsetsListener, LrcView.OnPlayClickListener,
    Preference.OnPreferenceChangeListener, p.b,
    g_2.a, h, com.applovin.exoplayer2.d.h.a, l,
    g.a, Function<Any, Any> {

    /**
     * With no display cutout the insets are reported as consumed, so they stop here; with a cutout
     * the incoming insets come back unchanged for further dispatch.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        if (insets.displayCutout == null) WindowInsetsCompat.CONSUMED else insets

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // A null or non-Boolean value throws here, before anything is written.
        val flag = newValue as Boolean
        // The core-ktx edit block defaults to apply rather than commit, so the disk write is not
        // awaited.
        PreferenceUtil.sharedPreferences.edit {
            putBoolean("colored_notification", flag)
        }
        // Returning true lets the Preference also store newValue itself.
        return true
    }

    /**
     * Dispatches on classId 0 to 4, with every other value falling to the play-history mapping;
     * each branch returns a new list with the same size and order as the input, or an empty list
     * for empty input.
     */
    override fun apply(input: Any?): Any {
        when (classId) {
            0 -> {
                // The cast is unchecked, so a list with another element type only fails when map
                // reads a field from one of its elements.
                val list = input as List<FolderItemBean>
                return list.map {
                    // Field names differ between the beans: mVideoId goes to video_id,
                    // mChannelTitle to sub_title and mViewCount to views.
                    MusicBean().apply {
                        this.video_id = it.mVideoId
                        this.title = it.title
                        this.sub_title = it.mChannelTitle
                        this.thumbnail = it.thumbnail
                        this.duration = it.duration
                        this.views = it.mViewCount
                    }
                }
            }
            1 -> {
                val list = input as List<FavoriteRadioBean>
                return list.map {
                    MusicBean().apply {
                        // Here the stored bean converts itself into the new MusicBean; in cases 3
                        // and 4 the new ArtistBean is the receiver instead.
                        it.convertBy(this)
                    }
                }
            }

            2 -> {
                val list = input as List<FavoriteRadioBean>
                return list.map {
                    MusicBean().apply {
                        it.convertBy(this)
                    }
                }
            }

            3 -> {
                val list = input as List<FavoriteSingerBean>
                return list.map {
                    ArtistBean().apply {
                        this.convertBy(it)
                    }
                }
            }

            4 -> {
                val list = input as List<FavoriteSingerBean>
                return list.map {
                    ArtistBean().apply {
                        this.convertBy(it)
                    }
                }

            }

            else -> {
                // Any classId outside 0 to 4, such as 5 or 9, lands here when apply is called on
                // that instance.
                val list = input as List<PlayHisBean>
                return list.map {
                    MusicBean().apply {
                        this.video_id = it.video_id
                        this.title = it.title
                        this.sub_title = it.channeltitle
                        this.thumbnail = it.thumbnail
                        this.duration = it.duration
                        this.views = it.view_count
                    }
                }
            }
        }

    }

    /**
     * classId 5 calls b(), 6 calls c(), and every other value calls a() on the given object; a
     * value of another type throws ClassCastException.
     */
    override fun accept(value: Any?) {
        when (classId) {
            5 -> (value as com.applovin.exoplayer2.d.g.a).b()
            6 -> (value as com.applovin.exoplayer2.d.g.a).c()
            else -> (value as com.applovin.exoplayer2.d.g.a).a()
        }
    }

    /**
     * Ignores classId and forwards the listener, cast to b, together with the flags to one fixed
     * helper on a.
     */
    override fun invoke(listener: Any?, flags: m) {
        a.`$r8$lambda$zJwy5r2WcGQiItEUfwbbg2AfX7I`(listener as b, flags)
    }

    /**
     * Each of 9 to 13 and 15 to 23 returns its own helper's array; 14 is not listed, so it falls
     * to l.a() along with every other value.
     */
    override fun createExtractors(): Array<h_2> {
        when (classId) {
            9 -> return com.applovin.exoplayer2.e.a.a.`$r8$lambda$_dAKx2ct7wXlDJYTSLKPfY9ZA9A`()
            10 -> return com.applovin.exoplayer2.e.b.b.`$r8$lambda$_y9Jkbs8S3_mXtIm_xf_7ijwlKg`()
            11 -> return com.applovin.exoplayer2.e.c.b.`$r8$lambda$qTDikwB8Kcvll7rS7i8UzjaJo3M`()
            12 -> return d.`$r8$lambda$eCj1xjeQVG3Gvjnmi3iHibXPmH0`()
            13 -> return com.applovin.exoplayer2.e.f.d.`$r8$lambda$IcarndPxZ09RJP2IWwFxAyPP4_E`()
            15 -> return e.`$r8$lambda$_q0GsbEyNeW1bfYlp9ijmJpJOOU`()
            16 -> return com.applovin.exoplayer2.e.g.g.`$r8$lambda$tvxDMO9N19IGxKXm9_iwHXalTr4`()
            17 -> return c.`$r8$lambda$npi132pRCPe1pIKpB7lMA_TmQcs`()
            18 -> return com.applovin.exoplayer2.e.i.a.`$r8$lambda$RFOquNPG13AgQmwIDXKWdEXiaeI`()
            19 -> return ac.`$r8$lambda$AxK8PoDWlUNSy8tgKfjyhH5mo5k`()
            20 -> return com.applovin.exoplayer2.e.i.c.`$r8$lambda$AuBIa_Eqei_wUY5wRz7LNshrih0`()
            21 -> return com.applovin.exoplayer2.e.i.e.`$r8$lambda$GMyNRC_Av_5cGJyHn2R5MKloaRk`()
            22 -> return w.`$r8$lambda$klfPWfOfqHUpfVcSre9mrZYpjSs`()
            23 -> return com.applovin.exoplayer2.e.j.a.`$r8$lambda$AGih_vfs0qjOLf59g4w_0CH7kaw`()
            else -> return l.a()
        }
    }

    /**
     * Only classId 14 uses the helper on com.applovin.exoplayer2.e.f.d; every other value passes
     * the five ints to the helper on g.
     */
    override fun evaluate(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        when (classId) {
            14 -> return com.applovin.exoplayer2.e.f.d.`$r8$lambda$m0UxwZjCgx1Uc__Acj9qDmrDy_0`(
                first, second, third, fourth, fifth
            )
            else -> return g.`$r8$lambda$jfdIf_hwo_vRpaL8_1lxplxZjhQ`(first, second, third, fourth, fifth)
        }
    }

    /**
     * classId 4, 26, 27 and 28 each pick their own helper, and any other value picks the one on
     * c_2; the bundle is passed through unchanged.
     */
    override fun fromBundle_2(bundle: Bundle): g_2 {
        when (classId) {
            4 -> return com.applovin.exoplayer2.b.d.`$r8$lambda$NANoQ9eKmDGd6z_rIxyYJixHRKo`(bundle)
            26 -> return com.applovin.exoplayer2.h.a.a.`$r8$lambda$2p1n5BxXRSnKN0UtXAxHS7pCzek`(bundle)
            27 -> return com.applovin.exoplayer2.h.a.a.a_2.`$r8$lambda$OH5TL4FbcMP_W80gUvyJgrWldQw`(bundle)
            28 -> return a_2.`$r8$lambda$wTlDaWH2WbU9S4kdMBzkYrfaTsw`(bundle)
            else -> return com.applovin.exoplayer2.j.c.c_2.`$r8$lambda$szfW1_C_Ed18AggPwCRcowvVwdM`(bundle)
        }
    }

    /**
     * Ignores classId and calls the static a() on com.applovin.exoplayer2.d.h.a.
     */
    override fun release() {
        com.applovin.exoplayer2.d.h.a.a()
    }

}
