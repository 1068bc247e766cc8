/*
 * Shows one intro page, with its index choosing the image and title resources through
 * IntentLauncher once the view exists.
 */
package galvetro.myphone.findphone.ui.intro

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import claptofind.claptofindmyphone.phonefinderpro.R
import ext.argument
import ext.viewBinding
import galvetro.myphone.findphone.databinding.FragmentIntroAppBinding
import app.util.IntentLauncher
import views.applyStyle

class IntroFragment : Fragment(R.layout.fragment_intro_app) {
    /**
     * The binding is built from the already inflated fragment_intro_app layout passed to the
     * Fragment constructor.
     */
    private val binding: FragmentIntroAppBinding by viewBinding(FragmentIntroAppBinding::bind)
    private var index: Int by argument()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivIntroduction.setImageResource(IntentLauncher.getIntroImageRes(index))
        binding.tvIntroductionTitle.setText(getString(IntentLauncher.getIntroTitleRes(index)))
        binding.tvIntroductionTitle.applyStyle()
    }

    companion object {
        /**
         * Build pages through this factory so index is set before onViewCreated reads it. A
         * missing index leaves the page without its image and title.
         */
        fun newInstance(position: Int): IntroFragment {
            return IntroFragment().apply {
                this.index = position
            }
        }
    }
}
