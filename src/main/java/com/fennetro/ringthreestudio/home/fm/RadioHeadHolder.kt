/*
 * Holds the inflated header row view for RadioHeadAdapter.
 */
package com.fennetro.ringthreestudio.home.fm

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RadioHeadHolder(val root: View) : RecyclerView.ViewHolder(root) {
}
