/*
 * Wraps a view binding around its root view; bind hands data and position to the subclass's
 * onBind, which runs with the binding as receiver.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder<VB : ViewBinding, D>(
    private val binding: VB
) : RecyclerView.ViewHolder(binding.root) {

    var listener: ((D, Int) -> Unit)? = null

    fun bind(data: D, position: Int) = binding.onBind(data, position)

    protected abstract fun VB.onBind(data: D, position: Int)
}
