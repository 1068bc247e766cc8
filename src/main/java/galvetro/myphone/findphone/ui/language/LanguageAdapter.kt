/*
 * Binds each LanguageModel's flag, name and check mark, and reports a row tap through onItemClick
 * without changing its own state. The owner must then set selectedCode, which redraws every row so
 * only the matching code shows checked. DIFF matches rows by code when a new list is submitted.
 */
package galvetro.myphone.findphone.ui.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.list.BindingListAdapter
import app.ui.binding.LanguageItemBinding
import claptofind.claptofindmyphone.phonefinderpro.R
import ext.setOnSafeClickListener
import util.AppExecutors

/** The language rows; the row whose code is selectedCode shows the checked mark. */
class LanguageAdapter(
    appExecutors: AppExecutors,
    private val onItemClick: (LanguageModel) -> Unit,
) : BindingListAdapter<LanguageModel, LanguageItemBinding>(appExecutors, DIFF) {

    var selectedCode: String = ""
        set(value) {
            field = value
            // Redraws every row on every assignment, even when the value is unchanged.
            notifyDataSetChanged()
        }

    override fun createBinding(parent: ViewGroup, viewType: Int): LanguageItemBinding =
        LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bindItem(binding: LanguageItemBinding, item: LanguageModel) {
        binding.languageIcon.setImageResource(item.flagRes)
        binding.languageText.text = item.name
        binding.checkedIcon.setImageResource(
            if (item.code == selectedCode) R.drawable.ic_radio_btn_checked else R.drawable.ic_radio_btn_default
        )
        // Passes the bound item; the adapter leaves selectedCode alone, so the caller must set it.
        binding.container.setOnSafeClickListener { onItemClick(item) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LanguageModel>() {
            // Two models with the same code count as one row; their contents are compared by
            // data-class equality over code, name and flagRes.
            override fun areItemsTheSame(oldItem: LanguageModel, newItem: LanguageModel) = oldItem.code == newItem.code
            override fun areContentsTheSame(oldItem: LanguageModel, newItem: LanguageModel) = oldItem == newItem
        }
    }
}
