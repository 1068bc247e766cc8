package ui.sounds

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BindingViewHolder
import adapter.DataAdapter
import app.sound.SoundModel
import app.ui.binding.ItemSoundDetailBinding

/**
 * This adapter has one view type. Every row uses the category holder, and clicks go to the
 * listener passed in.
 */
class SoundListAdapter(context: Context, iteractor: SoundListClickListener) :
    DataAdapter<SoundModel>(context) {

    private val clickListener: SoundListClickListener = iteractor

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
        return SoundCategoryViewHolder(context, binding, clickListener)
    }
}
