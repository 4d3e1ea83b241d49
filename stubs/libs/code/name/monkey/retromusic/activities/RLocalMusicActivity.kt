// Stand-in for RLocalMusicActivity of the local-music player (code.name.monkey.retromusic,
// another app's whole music player, which is not to be had): a plain screen titled with the host
// app's "local music" string (local_local_music, found by name as a library finds its host's
// resources), which the app can start and Back closes.
package code.name.monkey.retromusic.activities

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class RLocalMusicActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleId = resources.getIdentifier("local_local_music", "string", packageName)
        if (titleId != 0) {
            setTitle(titleId)
        }
        setContentView(TextView(this).apply {
            text = title
            gravity = Gravity.CENTER
        })
    }
}
