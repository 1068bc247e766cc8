package galvetro.myphone.findphone.databinding

/** The intro page binding (fragment_intro_app). */
typealias FragmentIntroAppBinding = app.ui.binding.IntroductionItemBinding
