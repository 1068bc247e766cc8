/*
 * Gives RecyclerView a list adapter that compares submitted lists on the background executor from
 * AppExecutors, so subclasses only supply the binding work. RecyclerView calls onCreateViewHolder,
 * which wraps the binding from createBinding in a BindingViewHolder. It then calls
 * onBindViewHolder, which passes that holder's binding and the item at the position to bindItem.
 */
package app.list

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import util.AppExecutors

abstract class BindingListAdapter<T, V : ViewBinding>(appExecutors: AppExecutors, diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BindingViewHolder<out V>>(
        AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(appExecutors.backgroundExecutor()).build()
    ) {

    override fun onBindViewHolder(holder: BindingViewHolder<out V>, position: Int) {
        bindItem(holder.binding, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<V> {
        val binding = createBinding(parent, viewType)
        return BindingViewHolder(binding)
    }

    protected abstract fun bindItem(binding: V, item: T)

    protected abstract fun createBinding(parent: ViewGroup, viewType: Int): V

}
