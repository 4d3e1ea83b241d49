// Stand-in for the context extensions of the local-music player (code.name.monkey.retromusic,
// another app's player that is not to be had): showToast.
package code.name.monkey.retromusic.extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

fun Context.showToast(@StringRes textId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, textId, duration).show()
}
