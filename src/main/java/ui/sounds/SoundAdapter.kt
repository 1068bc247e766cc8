/*
 * Picks one of three row layouts for each SoundModel and passes the shared click listener into
 * every holder. getItemViewType turns an item into a code, and onCreateViewHolder turns that code
 * into the matching binding and holder.
 */
package ui.sounds

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BindingViewHolder
import adapter.DataAdapter
import app.sound.SoundModel
import app.ui.binding.AdsItemBinding
import app.ui.binding.ItemSoundListBinding
import app.ui.binding.SoundItemBinding

class SoundAdapter(context: Context, private val interactor: SoundItemClickListener) :
    DataAdapter<SoundModel>(context) {

    interface SoundItemClickListener {
        fun onItemClick(item: SoundModel, position: Int)
    }

    /**
     * Ids follow soundId, so two items sharing a soundId report the same id.
     */
    override fun getItemId(position: Int): Long {
        return items[position].soundId.toLong()
    }

    /**
     * Ad rows win over play state: soundType 2 gives 2 even when isPlaying is true; otherwise a
     * playing item gives 3 and every other item 1.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items.get(position)
        return if (item.soundType == 2)
            2
        else if (item.isPlaying)
            3
        else
            1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, SoundModel> {
        // The codes match getItemViewType; the else branch builds the same grid holder as code 3.
        when (viewType) {
            1 -> {
                val binding: ItemSoundListBinding = ItemSoundListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SoundListViewHolder(context, binding, interactor)
            }
            2 -> {
                val binding: AdsItemBinding = AdsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return AdViewHolder(context, binding, interactor)
            }
            3 -> {
                val binding: SoundItemBinding = SoundItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SoundGridViewHolder(context, binding, interactor)
            }
            else -> {
                val binding: SoundItemBinding = SoundItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SoundGridViewHolder(context, binding, interactor)
            }
        }
    }
}
