/*
 * Binds one SoundModel into a detail row for SoundListAdapter. Name and icon come from soundData,
 * with the cat string and icon used when soundData or the field is null. The icon switches to its
 * loading variant while isLoading is set, and isSelected picks the background.
 */
package ui.sounds

import android.content.Context
import app.sound.SoundModel
import app.ui.binding.ItemSoundDetailBinding
import adapter.BindingViewHolder
import claptofind.claptofindmyphone.phonefinderpro.R

class SoundDetailViewHolder(
    private val context: Context,
    private val binding: ItemSoundDetailBinding,
    private val callback: SoundListAdapter.SoundListClickListener
) : BindingViewHolder<ItemSoundDetailBinding, SoundModel>(binding) {
    override fun ItemSoundDetailBinding.onBind(data: SoundModel, position: Int) {
        binding.nameText.setText(data.soundData?.nameRes ?: R.string.sound_cat)
        if (data.isLoading){
            binding.soundIcon.setImageResource(data.soundData?.loadingIconRes ?: R.drawable.ic_sound_cat)
        }else{
            binding.soundIcon.setImageResource(data.soundData?.iconRes ?: R.drawable.ic_sound_cat)
        }

        applyBackground(data)
        // Each bind replaces the listener, so a click reports the item and position from the
        // latest bind.
        binding.container.setOnClickListener{
            callback.onItemClick(data, position)
        }
    }

    private fun applyBackground(item: SoundModel) {
        if (item.isSelected){
            binding.container.setBackgroundResource(R.drawable.bg_sound_detail_selected)
        }else{
            binding.container.setBackgroundResource(R.drawable.bg_sound_detail)
        }
    }
}
