/*
 * Binds one sound to a grid cell. The name and icon come from the item's soundData, the selection
 * state restyles the cell, and a click on the container reports the item to SoundAdapter's
 * listener. Every branch sets its view, so a recycled cell keeps nothing from its previous item.
 */
package ui.sounds

import android.content.Context
import androidx.core.content.ContextCompat
import app.sound.SoundModel
import app.ui.binding.SoundItemBinding
import adapter.BindingViewHolder
import ext.setVisibleIf
import claptofind.claptofindmyphone.phonefinderpro.R

class SoundGridViewHolder(
    private val context: Context,
    private val binding: SoundItemBinding,
    private val callback: SoundAdapter.SoundItemClickListener
) : BindingViewHolder<SoundItemBinding, SoundModel>(binding) {
    /**
     * Without soundData, the name and icon fall back to sound_cat and ic_sound_cat. While
     * isLoading, the loading icon replaces the normal one.
     */
    override fun SoundItemBinding.onBind(data: SoundModel, position: Int) {
        binding.nameText.setText(data.soundData?.nameRes ?: R.string.sound_cat)
        if (data.isLoading){
            binding.soundIcon.setImageResource(data.soundData?.loadingIconRes ?: R.drawable.ic_sound_cat)
        }else{
            binding.soundIcon.setImageResource(data.soundData?.iconRes ?: R.drawable.ic_sound_cat)
        }

        applySelection(data)
        // Each bind replaces the listener, so a click reports the item and position of the latest
        // bind.
        binding.container.setOnClickListener{
            callback.onItemClick(data, position)
        }
    }

    /**
     * Selection drives the check icon, the text colour and the background together. Each is set in
     * both branches, so a recycled view is fully reset.
     */
    private fun applySelection(item: SoundModel) {
        // setVisibleIf from ext ties the check icon's visibility to isSelected.
        binding.selectedIcon.setVisibleIf(item.isSelected)

        if (item.isSelected){
            // ContextCompat.getColor also works below API 23, where Context.getColor is not
            // available.
            binding.nameText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            binding.container.setBackgroundResource(R.drawable.bg_sound_selected)
        }else{
            binding.nameText.setTextColor(ContextCompat.getColor(context, R.color.neutral_text))
            binding.container.setBackgroundResource(R.drawable.bg_sound)
        }
    }
}
