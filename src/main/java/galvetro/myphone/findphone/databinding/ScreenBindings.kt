package galvetro.myphone.findphone.databinding

/* The hand-written bindings of app.ui.binding under the names the sound screens use. */
typealias FragmentMainBinding = app.ui.binding.SoundSettingsBinding

typealias FragmentSoundDetailBinding = app.ui.binding.SoundDetailBinding

typealias FragmentSoundViewMoreBinding = app.ui.binding.SoundListBinding
