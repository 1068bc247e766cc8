/*
 * Holds a view binding and gives its root view to RecyclerView.
 */
package app.list

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BindingViewHolder<out T : ViewBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root) {
}
