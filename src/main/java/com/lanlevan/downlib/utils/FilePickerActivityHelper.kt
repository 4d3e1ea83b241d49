/*
 * Tells Uris of the app's own file provider apart from other Uris by their authority.
 */
package com.lanlevan.downlib.utils

import android.content.Context
import android.net.Uri

object FilePickerActivityHelper {

    /**
     * True for a Uri of the app's own file provider (content://<package>.provider/root/<path>),
     * which names a file on disk rather than a document of another app.
     */
    fun isOwnFileUri(context: Context, uri: Uri): Boolean {
        // Only the authority is compared, so any path under the app's provider returns true.
        return uri.authority == context.packageName + ".provider"
    }
}
