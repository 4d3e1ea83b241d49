// Stand-in for RLocalApp of the local-music player (code.name.monkey.retromusic, another app's
// player that is not to be had): the player's start-up hook. The stand-in screen needs no set-up.
package code.name.monkey.retromusic

import android.app.Application

object RLocalApp {
    @JvmStatic
    fun init(application: Application) {
    }
}
