/*
 * The helpers only edit the activity's window flags and the decor view's systemUiVisibility bits.
 * They set or clear single bits, so earlier settings survive. setTransparentForWindow and
 * setPaddingTop work as a pair: the first lets content run under the bar, and the second moves a
 * view's content back below it by the system's status bar height.
 */
package com.fennetro.ringthreestudio.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * Status bar helpers. "Dark mode" means dark icons, for a light bar; "light mode" means light
 * icons, for a dark bar or a picture behind a transparent one.
 */
object StatusBarUtil {

    fun setColor(activity: Activity, color: Int) {
        val window = activity.window
        // statusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
        // translucent flag cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    fun setDarkMode(activity: Activity) {
        // The light-status-bar flag exists from API 23; below that the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun setLightMode(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            // inv() masks out only that one bit and leaves the others as they were.
            decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /**
     * Lets the layout run under a transparent status bar; the icon mode already set is kept.
     */
    fun setTransparentForWindow(activity: Activity) {
        setColor(activity, Color.TRANSPARENT)
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                // LAYOUT_FULLSCREEN lays content under the bar; LAYOUT_STABLE keeps the reported
                // insets fixed as system bars show or hide.
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Moves the view's content below the status bar, for a view laid out under a transparent one.
     */
    fun setPaddingTop(context: Context, view: View) {
        val height = getStatusBarHeight(context)
        val lp = view.layoutParams
        // A view of fixed height grows by the bar so its content keeps its room.
        if (lp != null && lp.height > 0) {
            lp.height += height
            view.layoutParams = lp
        }
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    private fun getStatusBarHeight(context: Context): Int {
        // Looked up by name in the system resources; when it is not found, 0 is returned and the
        // view stays as it was.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
