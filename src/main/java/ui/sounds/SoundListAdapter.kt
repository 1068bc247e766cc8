package ui.sounds

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BindingViewHolder
import adapter.DataAdapter
import app.sound.SoundModel
import app.ui.binding.ItemSoundDetailBinding

/**
 * This adapter has one view type. Every row uses the detail holder, and clicks go to the
 * listener passed in.
 */
class SoundListAdapter(context: Context, private val clickListener: SoundListClickListener) :
    DataAdapter<SoundModel>(context) {

    interface SoundListClickListener {
        fun onItemClick(item: SoundModel, position: Int)
    }

    /**
     * The row id comes from soundId, as in SoundAdapter.
     */
    override fun getItemId(position: Int): Long {
        return items[position].soundId.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*, SoundModel> {
        val binding: ItemSoundDetailBinding = ItemSoundDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SoundDetailViewHolder(context, binding, clickListener)
    }
}
