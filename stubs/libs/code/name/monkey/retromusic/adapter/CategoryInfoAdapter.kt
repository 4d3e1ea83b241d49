// Stand-in for CategoryInfoAdapter of the local-music player (code.name.monkey.retromusic,
// another app's player that is not to be had): rows of library categories, each with a check
// box that shows whether the category is visible.
package code.name.monkey.retromusic.adapter

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import code.name.monkey.retromusic.model.CategoryInfo

class CategoryInfoAdapter(var categoryInfos: MutableList<CategoryInfo>) :
    RecyclerView.Adapter<CategoryInfoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val row = LinearLayout(context)
        val checkbox = CheckBox(context)
        val title = TextView(context)
        row.addView(checkbox)
        row.addView(title)
        return ViewHolder(ItemBinding(row, checkbox, title))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = categoryInfos[position]
        holder.binding.checkbox.isChecked = info.visible
        holder.binding.title.text = info.category
    }

    override fun getItemCount(): Int = categoryInfos.size

    class ItemBinding(private val rootView: LinearLayout, val checkbox: CheckBox, val title: TextView) : ViewBinding {
        override fun getRoot(): LinearLayout = rootView
    }

    class ViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
}
