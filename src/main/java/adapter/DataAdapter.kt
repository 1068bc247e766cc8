/*
 * Keeps a list of items and binds each holder from it by the holder's adapter position. addItems
 * appends items and reports the inserted range. binder is reached through a listener lambda set on
 * every holder that gets bound.
 */
package adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

abstract class DataAdapter<D>(
    protected val context: Context
) : RecyclerView.Adapter<BindingViewHolder<*, D>>() {
    var binder: ((D, Int) -> Unit)? = null
    val items = mutableListOf<D>()

    open fun addItems(data: Collection<D>) {
        items.addAll(data)
        // The range starts at the old size: with 3 items and 2 added, the size becomes 5, so the
        // range starts at 3 with a count of 2.
        notifyItemRangeInserted(items.size - data.size, data.size)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*, D>, position: Int) {
        val item = items[holder.bindingAdapterPosition]
        holder.bind(item, holder.bindingAdapterPosition)
        holder.listener = { item, position -> binder?.invoke(item, position) }
    }

    override fun getItemCount(): Int = items.size

}
