/*
 * The fragment lets the user preview an alarm sound and set its volume, play duration, flash and
 * vibration before saving them as preferences. initData copies the saved values from
 * sharePrefLocal into fields, registers a volume broadcast receiver, wires the controls and builds
 * the horizontal sound list. Those fields are compared with the stored preferences to enable or
 * disable the apply button. Playback goes through playSound and pauseSound, which create and
 * release a MediaPlayer on a main-thread coroutine scope. Apply and back both show a fullscreen ad
 * first, and the AdCompleted event then runs applySettings or the back logic, so saving happens
 * only after that event arrives.
 */
package galvetro.myphone.findphone.ui.main.feature.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.base.ui.base.BaseFragment
import core.base.ui.base.collectSharedFlow
import core.base.ui.base.observeSharedFlow
import claptofind.claptofindmyphone.phonefinderpro.R
import ads.ActionEvent
import ads.AdBannerEvent
import screen.PremiumSource
import ext.autoCleared
import ext.viewBinding
import galvetro.myphone.findphone.common.camera.AppCameraFlashManager
import galvetro.myphone.findphone.common.firebase.AnalyticsLogger
import galvetro.myphone.findphone.common.firebase.ApplySoundStore
import galvetro.myphone.findphone.databinding.FragmentSoundDetailBinding
import galvetro.myphone.findphone.ui.main.MainDestination
import galvetro.myphone.findphone.ui.main.MainSharedViewModel
import galvetro.myphone.findphone.ui.main.home.HomeEvent
import galvetro.myphone.findphone.ui.main.home.MainHostViewModel
import app.adconfig.AdPlacement
import app.sound.SoundCatalog
import app.sound.SoundModel
import app.util.AppLogger
import app.util.VibrationHelper
import ui.sounds.SoundListAdapter
import extensions.hide
import extensions.invisible
import extensions.isRtl
import extensions.onClick
import extensions.onTap
import extensions.setBackgroundRes
import extensions.show
import extensions.showToast
import extensions.visible
import utils.checkIfFragmentAttached
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class DetailSoundFragment : Hilt_DetailSoundFragment<HomeEvent, MainHostViewModel>(R.layout.fragment_sound_detail) {
    private val binding by viewBinding(FragmentSoundDetailBinding::bind)
    /**
     * Holds the models shown in the list and is the source of truth for selection; the models'
     * selected and loading flags are changed in place.
     */
    private var soundList = arrayListOf<SoundModel>()
    /**
     * The sound id read from soundDetailId in initData; it stays 1 until then and is compared with
     * selectedSoundId and idSoundApplied in hasSoundChanged.
     */
    private var originalSoundId = 1
    private var selectedSoundId = 1
    /**
     * The user's play toggle, not the MediaPlayer state; onPause resets it to false.
     */
    private var isPlaying = false
    /**
     * Volume in STREAM_MUSIC steps, from 0 to maxVolume; the same number is also passed to
     * MediaPlayer.setVolume.
     */
    private var currentVolume = 5
    /**
     * Filled by initVolume from getStreamMaxVolume; it is the seek bar maximum and the fallback
     * saved volume when the stored one is not positive.
     */
    private var maxVolume = 1
    /**
     * Set to 5, 15, 30 or 60 by the radio buttons; a stored value outside these checks no button.
     */
    private var selectedTimerSeconds = 5
    private var volumeReceiver: VolumeChangeReceiver? = null

    @Inject
    lateinit var appCameraFlashManager: AppCameraFlashManager
    private var soundPlayer: MediaPlayer? = null
    private var showAllSounds = false
    /**
     * The switches write their preferences at once, so these snapshots from initData are the only
     * way hasSettingsChanged can see a toggle.
     */
    private var initialVibrate = false
    private var initialFlash = false
    /**
     * Set only through the companion invoke; when false, the back path clears soundDetailId.
     */
    private var isViewMore = false
    /**
     * Set by any tap on a list item and never cleared; it forces the not-applied report on back.
     */
    private var hasTappedSound = false
    /**
     * Runs on the main thread and is not tied to the view lifecycle; only playJob is cancelled
     * explicitly, and nothing here cancels the scope itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The pending coroutine that creates and starts the player; it is cancelled before each new
     * play, on pause and on release.
     */
    private var playJob: Job? = null

    private var soundAdapter: SoundListAdapter by autoCleared()

    companion object {
        // Lets callers write DetailSoundFragment(true); the flag is assigned on the new instance
        // after construction.
        operator fun invoke(isViewMore: Boolean) = DetailSoundFragment().apply {
            this.isViewMore = isViewMore
        }
    }

    /**
     * Scoped to the parent fragment, so HomeEvent.NavigateBack reaches the parent's
     * MainHostViewModel.
     */
    override val viewModel: MainHostViewModel by viewModels(ownerProducer = { requireParentFragment() })
    override val screenViewType: PremiumSource = PremiumSource.SoundDetailScreen
    /**
     * Activity-scoped, giving network state and events shared with other screens.
     */
    private val mainSharedViewModel: MainSharedViewModel by activityViewModels()

    /**
     * Resolved on first use, which needs the fragment to be attached to an activity.
     */
    private val audioManager: AudioManager by lazy {
        requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Both lists are fetched once per fragment instance, and initAdapter sets flags on their
     * models.
     */
    private val allSoundList: ArrayList<SoundModel> by lazy {
        SoundCatalog.getAllModels()
    }
    private val defaultSoundList: ArrayList<SoundModel> by lazy {
        SoundCatalog.getBasicModelsCopy()
    }

    /**
     * Stays true until any fullscreen ad completes; after that navigateBack skips the ad and
     * navigates directly.
     */
    private var showFullscreenAd = true
    /**
     * Records the placement from the latest AdShown so the matching AdCompleted can be routed to
     * it.
     */
    private var pendingAction: AdPlacement = AdPlacement.NONE

    override fun initObservers() {
        super.initObservers()
        // A network regain reloads the ads, but only once the base reports isReady.
        collectSharedFlow(mainSharedViewModel.networkState) { isNetworkAvailable ->
            if (isNetworkAvailable && isReady) onStateChanged()
        }

        collectSharedFlow(mainSharedViewModel.events) { event ->
            if (event == MainDestination.VolumeChanged) {
                // Re-reads the system volume; only the icon and, through updateVolumeIcon, the
                // apply button change, while the seek bar is left as it is.
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                AppLogger.d("==> volumeSoundNew 1 $currentVolume")
                updateVolumeIcon()
            }
        }
        observeNativeAds()
        observeFullscreenAds()
    }
    private fun observeFullscreenAds() {
        collectSharedFlow(googleAdManager.uiResources) { resource ->
            when (resource) {
                is ActionEvent.AdCompleted -> {
                    // From here on, back presses go straight to NavigateBack without another ad.
                    showFullscreenAd = false
                    // A pending fullscreen action takes precedence over the dismissed placement
                    val actionId = when (pendingAction) {
                        // pendingAction is cleared when used, so a later completion falls back to
                        // the event's own placement.
                        AdPlacement.KEY_FULLSCREEN_BACK_FROM_DETAIL_SOUND,
                        AdPlacement.KEY_FULLSCREEN_CLICK_APPLY_SOUND -> pendingAction.also { pendingAction = AdPlacement.NONE }
                        else -> resource.placement
                    }
                    when (actionId) {
                        AdPlacement.KEY_FULLSCREEN_BACK_FROM_DETAIL_SOUND -> {
                            // hasTappedSound is set by any tap on the sound list, so reaching back
                            // after even reselecting a sound still reports it as not applied.
                            if (hasTappedSound || hasSettingsChanged()) {
                                // The flag and the SoundChangedNotApplied event tell other screens
                                // that changes were left unsaved; initData resets the flag on the
                                // next open.
                                sharePrefLocal.isChangedNotApply = true
                                mainSharedViewModel.navigate(MainDestination.SoundChangedNotApplied)
                            }
                            if (!isViewMore) sharePrefLocal.soundDetailId = -1
                            // showFullscreenAd is now false, so navigateBack takes its direct
                            // branch.
                            navigateBack()
                        }

                        // The only caller of applySettings, so settings are saved only after the
                        // apply ad completes.
                        AdPlacement.KEY_FULLSCREEN_CLICK_APPLY_SOUND -> applySettings()

                        else -> {}
                    }
                }

                is ActionEvent.AdShown -> pendingAction = resource.placement

                else -> {}
            }
        }
    }

    /**
     * An inner class so it can read the fragment's fields and binding; initVolume registers it and
     * onDestroyView unregisters it.
     */
    inner class VolumeChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "android.media.VOLUME_CHANGED_ACTION") {
                val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                AppLogger.d("==> ChangeVolume: VolumeChangeReceiver: $streamVolume")
                // With sound enabled, the system volume is mirrored into the field and the seek
                // bar; setting progress also fires onProgressChanged, which applies the same
                // value.
                if (sharePrefLocal.isEnableSound) {
                    currentVolume = streamVolume
                    binding.volumeSeekBar.progress = currentVolume
                    updateVolumeIcon()
                } else {
                    // With sound disabled, a raise above 0 turns sound on at one step above the
                    // kept volume: if currentVolume is 4, the stream and seek bar become 5.
                    if (streamVolume > 0) {
                        currentVolume++
                        sharePrefLocal.enableSound = true
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND)
                        binding.volumeSeekBar.progress = currentVolume
                        updateVolumeIcon()
                        updateVolumeSeekBar()
                        // If the play toggle is on, the player is rebuilt so it picks up the new
                        // volume.
                        if (isPlaying) {
                            if (soundPlayer != null && soundPlayer!!.isPlaying) {
                                soundPlayer!!.stop()
                            }
                            playSound()
                        }
                    }
                }
            }
        }
    }


    private fun initAdapter() {
        // The remote flag chooses between the full catalog and the basic list.
        showAllSounds = remoteConfigRepo.getAppConfig().isEnableViewMore
        val isPurchased = hasAnyPurchase()
        soundList.clear()
        // Without the full list, the extra sound matching idSoundApplied, if any, goes first,
        // followed by the basic list.
        if (!showAllSounds) {

            // If idSoundApplied matches an extra model, the list becomes that model followed by
            // the basic list; otherwise it is just the basic list.
            val appliedMoreSound = SoundCatalog.getMoreModels().find { it.soundId == sharePrefLocal.idSoundApplied }
            appliedMoreSound?.let {
                soundList.add(it)
            }

            soundList.addAll(defaultSoundList)
        } else {
            soundList.addAll(allSoundList)
        }
        // Each item is selected exactly when its id equals originalSoundId, and every item's
        // loading flag takes the purchase state.
        soundList.forEach { sound ->
            sound.selected = sound.soundId == originalSoundId
            sound.loading = isPurchased
        }
        // Computed before the adapter is built; -1 when originalSoundId is not in the list, so no
        // item is highlighted and no initial scroll happens.
        val selectedIndex = soundList.indexOfFirst { it.selected }
        updateSoundIcon()
        setSoundAdapter(SoundListAdapter(requireContext(), object : SoundListAdapter.SoundListClickListener {
            override fun onItemClick(model: SoundModel, position: Int) {
                hasTappedSound = true
                // The old position is taken from the model flags, not the adapter; it is -1 if
                // none is selected, and a tap on the already selected item does nothing.
                val oldPosition = soundList.indexOfFirst { it.selected }
                if (oldPosition != position) {
                    scrollToSound(oldPosition, position)
                    AppLogger.d("==> onClickItemDetail: $oldPosition $model")
                    if (oldPosition >= 0) {
                        soundList[oldPosition].selected = false
                        soundAdapter.notifyItemChanged(oldPosition)
                    }
                    selectedSoundId = model.soundId
                    soundList[position].selected = true
                    soundAdapter.notifyItemChanged(position)
                    updateSoundIcon()
                    updateVolumeIcon()
                    // preparePlayer reads the selected flag, so restarting here switches playback
                    // to the new sound.
                    if (isPlaying) {
                        releasePlayer()
                        playSound()
                    }
                }
            }
        }))

        // RecyclerView rejects this change once the adapter has observers, so it must come before
        // the adapter is attached.
        soundAdapter.setHasStableIds(true)
        binding.soundList.setHasFixedSize(true)
        binding.soundList.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        binding.soundList.adapter = soundAdapter

        AppLogger.v("==> onInitAdapter:${sharePrefLocal.soundDetailId}-$originalSoundId/$selectedSoundId")
        // Items are added after the adapter is attached, and the scroll then uses the index found
        // before the adapter was built.
        soundAdapter.addItems(soundList)
        if (selectedIndex >= 0) {
            binding.soundList.scrollToPosition(selectedIndex)
        }
    }

    private fun observeNativeAds() {
        // Observed from the CREATED state, unlike the fullscreen events collected through
        // collectSharedFlow.
        observeSharedFlow(googleAdManager.adEvents, Lifecycle.State.CREATED) { event ->
            when (event) {
                is AdBannerEvent.AdLoaded -> {
                    // Each event is matched against both native placements, and since the keys
                    // differ, one event updates at most one view.
                    if (event.placement == AdPlacement.KEY_NATIVE_BANNER_DETAIL_SOUND_BOTTOM) {
                        binding.bannerNativeBottom.playAdAnimation(event.adType, event.nativeAdStyle)
                        binding.bannerNativeBottom.show()
                    }
                    if (event.placement == AdPlacement.KEY_NATIVE_BANNER_DETAIL_SOUND_INLINE) {
                        binding.inlineNativeAds.playAdAnimation(event.adType, event.nativeAdStyle)
                        binding.inlineNativeAds.show()
                    }
                }

                is AdBannerEvent.AdRefreshed -> {
                    if (event.placement == AdPlacement.KEY_NATIVE_BANNER_DETAIL_SOUND_BOTTOM) {
                        binding.bannerNativeBottom.showNativeAd(event.nativeAd, event.config)
                    }
                    if (event.placement == AdPlacement.KEY_NATIVE_BANNER_DETAIL_SOUND_INLINE) {
                        binding.inlineNativeAds.showNativeAd(event.nativeAd, event.config)
                    }
                }

                is AdBannerEvent.AdFailed -> {
                    if (event.placement == AdPlacement.KEY_NATIVE_BANNER_DETAIL_SOUND_BOTTOM) {
                        binding.bannerNativeBottom.showAdView(event.adView)
                    }
                    if (event.placement == AdPlacement.KEY_NATIVE_BANNER_DETAIL_SOUND_INLINE) {
                        binding.inlineNativeAds.showAdView(event.adView)
                    }
                }

                is AdBannerEvent.AdHidden -> {
                    if (event.placement == AdPlacement.KEY_NATIVE_BANNER_DETAIL_SOUND_BOTTOM) {
                        binding.bannerNativeBottom.hide()
                    }
                    if (event.placement == AdPlacement.KEY_NATIVE_BANNER_DETAIL_SOUND_INLINE) {
                        binding.inlineNativeAds.hide()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The stopped state shows ic_pause and the play label, with the icon mirrored in right-to-left
     * layouts.
     */
    private fun pauseSound() {
        binding.playIcon.setImageResource(R.drawable.ic_pause)
        if ( requireActivity().isRtl()) {
            binding.playIcon.rotation = 180f
        } else {
            binding.playIcon.rotation = 0f
        }
        // Cancelling first stops a pending creation from starting a new player after this release.
        playJob?.cancel()
        if (soundPlayer != null) {
            if (soundPlayer!!.isPlaying) {
                soundPlayer!!.stop()
            }
        }
        soundPlayer?.release()
        soundPlayer = null
        binding.lottieDetail.invisible()
        binding.lottieDetail.clearAnimation()
        binding.playText.text = getString(R.string.sound_detail_play)
    }
    private fun playSound() {
        // The icon and label change at once, before the player exists.
        binding.playIcon.setImageResource(R.drawable.ic_play)

        // Preparation waits 100 ms on the main thread; a pause or release in that time cancels it.
        // A new player is created each time, so the previous one is released first.
        playJob?.cancel()
        playJob = scope.launch {
            // A pause or release within these 100 ms cancels the job before any player is created.
            delay(100)
            soundPlayer?.release()
            preparePlayer()
            soundPlayer?.start()
            // Looping is set after start, so the sound repeats until it is stopped or released.
            soundPlayer?.isLooping = true
        }

        binding.lottieDetail.show()
        binding.lottieDetail.playAnimation()
        binding.playText.text = getString(R.string.sound_detail_pause)
    }

    private fun initTimerOptions() {
        // The radio state comes from the stored value, but the text below shows it even when no
        // button matches; 90 reads as one minute through integer division.
        when (selectedTimerSeconds) {
            5 -> binding.rbtTime5s.isChecked = true
            15 -> binding.rbtTime15s.isChecked = true
            30 -> binding.rbtTime30s.isChecked = true
            60 -> binding.rbtTime1m.isChecked = true
        }

        updateTimerText(selectedTimerSeconds)

        binding.rbtTime5s.onClick {
            selectedTimerSeconds = 5
            updateTimerText(selectedTimerSeconds)
            // Called for its side effect: updateVolumeIcon also refreshes the apply button.
            updateVolumeIcon()
        }

        binding.rbtTime15s.onClick {
            selectedTimerSeconds = 15
            updateTimerText(selectedTimerSeconds)
            updateVolumeIcon()
        }

        binding.rbtTime30s.onClick {
            selectedTimerSeconds = 30
            updateTimerText(selectedTimerSeconds)
            updateVolumeIcon()
        }

        binding.rbtTime1m.onClick {
            selectedTimerSeconds = 60
            updateTimerText(selectedTimerSeconds)
            updateVolumeIcon()
        }
    }

    private fun initFlashSwitch() {
        binding.switchFlash.isChecked = sharePrefLocal.isEnableFlashMod
        binding.switchFlash.onClick {
            // The toggle writes isEnableFlashMod and reads it back. Turning
            // it on previews the flash for 3 s.
            sharePrefLocal.isEnableFlashMod = !sharePrefLocal.isEnableFlashMod
            binding.switchFlash.isChecked = sharePrefLocal.isEnableFlashMod
            updateApplyButton()
            if (sharePrefLocal.isEnableFlashMod) {
                // The preview turns the flash off after 3000 ms even if the switch was toggled
                // back meanwhile.
                appCameraFlashManager.onToggleFlashlightTab(true)
                scope.launch {
                    delay(3000)
                    appCameraFlashManager.offToggleFlashlightTab()
                }
            }
        }
    }

    private fun initVibrateSwitch() {
        binding.switchVibrate.isChecked = sharePrefLocal.isEnableVibrator
        binding.switchVibrate.onClick {
            // The write goes through enableVibrator and the read through isEnableVibrator, and the
            // switch shows what is read back.
            sharePrefLocal.enableVibrator = !sharePrefLocal.isEnableVibrator
            binding.switchVibrate.isChecked = sharePrefLocal.isEnableVibrator
            updateApplyButton()
            if (sharePrefLocal.isEnableVibrator) {
                vibrate()
            }
        }
    }

    private fun releasePlayer() {
        // stop throws IllegalStateException on a MediaPlayer in an invalid state, which the catch
        // absorbs.
        try {
            playJob?.cancel()
            soundPlayer?.stop()
            soundPlayer?.release()
            soundPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trackSoundApplied() {
        // The sound name falls back to NONE when selectedSoundId is not in the list or has no
        // soundData.
        scope.launch {
            AnalyticsLogger.logApplySound(requireContext())
            try {
                val soundName = soundList.find { it.soundId == selectedSoundId }?.soundData?.eventName
                    ?: "NONE"
                ApplySoundStore.recordApplySound(soundName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun updateSoundIcon() {
        // Only a selected item with soundType 1 changes the icon. Otherwise the current icon stays.
        soundList.find { it.selected && it.soundType == 1 }?.let { soundItem ->
            if (soundItem.isPlaying) {
                binding.soundIcon.setImageResource(
                    soundItem.soundData?.playingIconRes ?: R.drawable.ic_sound_cat
                )
            } else {
                binding.soundIcon.setImageResource(
                    soundItem.soundData?.iconRes ?: R.drawable.ic_sound_cat
                )
            }
        }
    }

    /**
     * Called by updateVolumeIcon and the switches; the button is enabled exactly when
     * hasSoundChanged is true.
     */
    private fun updateApplyButton() {
        if (hasSoundChanged()) {
            binding.tvApply.isEnabled = true
            binding.tvApply.setBackgroundRes(R.drawable.bg_sound_detail_apply)
            binding.tvApply.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        } else {
            binding.tvApply.isEnabled = false
            binding.tvApply.setBackgroundRes(R.drawable.bg_sound_detail_apply_disable)
            binding.tvApply.setTextColor(ContextCompat.getColor(requireContext(), R.color.neutral_disable))
        }
    }

    private fun updateVolumeSeekBar() {
        if (sharePrefLocal.isEnableSound) {
            binding.volumeSeekBar.isEnabled = true
            binding.volumeSeekBar.progressDrawable =
                ContextCompat.getDrawable(requireActivity(), R.drawable.seekbar_progress_app_style)
            binding.volumeSeekBar.thumb =
                ContextCompat.getDrawable(requireActivity(), R.drawable.thumb_seekbar)
            binding.ivVolume.setImageResource(R.drawable.ic_volume_detail_speaker)
            // Even with sound enabled, a volume of 0 shows the disabled speaker icon.
            if (currentVolume <= 0) {
                binding.ivVolume.setImageResource(R.drawable.ic_volume_detail_speaker_disable)
            }
        } else {
            binding.volumeSeekBar.isEnabled = false
            binding.volumeSeekBar.progressDrawable = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.seekbar_progress_app_style_disable
            )
            binding.volumeSeekBar.thumb =
                ContextCompat.getDrawable(requireActivity(), R.drawable.thumb_seekbar_disable)
            binding.ivVolume.setImageResource(R.drawable.ic_volume_detail_speaker_disable)
        }
    }

    private fun vibrate() {
        // Gives two pulses 2000 ms apart; the trailing delay only keeps the coroutine alive
        // longer.
        scope.launch {
            try {
                VibrationHelper.vibrate(context)
                delay(2000)
                VibrationHelper.vibrate(context)
                delay(2000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun scrollToSound(oldPosition: Int, newPosition: Int) {
        if (oldPosition == newPosition) return
        try {
            // Moving left from 5 to 3 scrolls to 2, and a new position of 1 scrolls to 0; moving
            // right from 2 to 4 in a list of 10 scrolls to 5, and moving to 9 stays at 9.
            val targetPosition = if (oldPosition > newPosition) {
                // Moving left: reveal the item before the new selection
                if (newPosition > 1) newPosition - 1 else 0
            } else {
                // Moving right: reveal the item after the new selection, capped at the last item
                if (newPosition < soundList.size - 1) newPosition + 1 else soundList.size - 1
            }
            binding.soundList.scrollToPosition(targetPosition)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The JVM name keeps this method apart from the setter generated for the delegated
     * soundAdapter property.
     */
    @JvmName("assignSoundAdapter")
    private fun setSoundAdapter(soundAdapter: SoundListAdapter) {
        this.soundAdapter = soundAdapter
    }

    private fun applyVolume() {
        AppLogger.d("==> setVolume: $currentVolume")
        // The stream and the player both follow the sound switch: currentVolume when enabled, 0
        // when disabled.
        if (sharePrefLocal.isEnableSound) {
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                currentVolume,
                AudioManager.FLAG_PLAY_SOUND
            )
            soundPlayer?.setVolume(currentVolume.toFloat(), currentVolume.toFloat())
        } else {
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                0,
                AudioManager.FLAG_PLAY_SOUND
            )
            soundPlayer?.setVolume(0f, 0f)
        }
    }

    private fun preparePlayer() {
        try {
            // Falls back to R.raw.audio_cat when nothing is selected or the model has no
            // soundData.
            val selectedSound = soundList.find { it.selected }?.soundData?.soundRes ?: R.raw.audio_cat
            // MediaPlayer.create returns null on failure, and every later use goes through a safe
            // call.
            soundPlayer = MediaPlayer.create(requireActivity(), selectedSound)
            if (sharePrefLocal.isEnableSound)
                soundPlayer?.setVolume(currentVolume.toFloat(), currentVolume.toFloat())
            else
                soundPlayer?.setVolume(0f, 0f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateTimerText(seconds: Int) {
        // 30 becomes "30" plus the seconds label; 60 becomes "1" plus the minutes label.
        if (seconds < 60) {
            binding.timeDescription.text = "$seconds ${getString(R.string.time_second)}"
        } else {
            binding.timeDescription.text = "${seconds / 60} ${getString(R.string.time_minute)}"
        }
    }

    private fun updateVolumeIcon() {
        // The speaker shows enabled only when the volume is positive and sound is on.
        if (currentVolume > 0) {
            if (sharePrefLocal.isEnableSound) {
                binding.ivVolume.setImageResource(R.drawable.ic_volume_detail_speaker)
            } else {
                binding.ivVolume.setImageResource(R.drawable.ic_volume_detail_speaker_disable)
            }
        } else {
            binding.ivVolume.setImageResource(R.drawable.ic_volume_detail_speaker_disable)
        }
        updateApplyButton()
    }

    private fun togglePlayback() {
        // The flag flips first, and then its new value picks play or pause.
        isPlaying = !isPlaying
        if (isPlaying) {
            playSound()
        } else {
            pauseSound()
        }
    }

    private fun initVolume() {
        // Runs before initData replaces a non-positive saved volume, so the stream gets the stored
        // value as it stands.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        if (sharePrefLocal.isEnableSound) {
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                sharePrefLocal.volumePlaySound,
                AudioManager.FLAG_PLAY_SOUND
            )
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND)
        }
        // A new receiver instance is made on each call and kept in volumeReceiver for
        // onDestroyView.
        volumeReceiver = VolumeChangeReceiver()
        val filter = IntentFilter("android.media.VOLUME_CHANGED_ACTION")
        try {
            // From API 33 the overload with flags is used, marking the receiver exported because
            // the broadcast comes from the system.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireActivity().registerReceiver(
                    volumeReceiver,
                    filter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                requireActivity().registerReceiver(volumeReceiver, filter)
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun initData() {
        super.initData()
        // When the bottom native banner is enabled, the banner divider lines show and the native
        // one hides.
        val hasNativeBanner = remoteConfigRepo.placement(AdPlacement.KEY_NATIVE_BANNER_DETAIL_SOUND_BOTTOM).isEnable()
        binding.lineViewBanner.visible(hasNativeBanner)
        binding.lineViewBannerBottom.visible(hasNativeBanner)
        binding.lineViewNative.visible(!hasNativeBanner)
        // Runs first so maxVolume is known before the saved volume is defaulted.
        initVolume()
        // Clears any earlier not-applied flag; a new one can only be set by this screen's back
        // path.
        sharePrefLocal.isChangedNotApply = false
        sharePrefLocal.isOpenDetailSound = true
        originalSoundId = sharePrefLocal.soundDetailId
        selectedSoundId = sharePrefLocal.soundDetailId

        selectedTimerSeconds = sharePrefLocal.timePlaySound
        // With a stored 0 and a stream maximum of 15, the saved volume becomes 15.
        if (sharePrefLocal.volumePlaySound <= 0) {
            sharePrefLocal.volumePlaySound = maxVolume
        }
        currentVolume = sharePrefLocal.volumePlaySound
        // Snapshots taken before the switches are wired, for hasSettingsChanged.
        initialVibrate = sharePrefLocal.isEnableVibrator
        initialFlash = sharePrefLocal.isEnableFlashMod

        binding.ivBack.onTap {
            onBackPressedSafely()
        }
        binding.playIcon.setImageResource(R.drawable.ic_pause)
        if ( requireActivity().isRtl()) {
            binding.playIcon.rotation = 180f
            binding.ivVolume.rotation = 180f
        } else {
            binding.playIcon.rotation = 0f
            binding.ivVolume.rotation = 0f
        }

        binding.llPlaySound.onClick {
            togglePlayback()
        }

        // The grey text is only the starting state; updateVolumeIcon below calls
        // updateApplyButton, which sets the real one.
        binding.tvApply.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.neutral_disable
            )
        )
        // Apply only shows the ad; saving waits for its AdCompleted event.
        binding.tvApply.onClick {
            googleAdManager.showAd(requireActivity(), AdPlacement.KEY_FULLSCREEN_CLICK_APPLY_SOUND)
        }
        updateVolumeIcon()
        updateVolumeSeekBar()
        binding.ivVolume.onClick {
            // The toggle writes enableSound; if playing, the player is restarted, and applyVolume
            // then sets the stream to 0 or currentVolume.
            val isSoundEnabled = sharePrefLocal.isEnableSound
            sharePrefLocal.enableSound = !isSoundEnabled
            if (isPlaying) {
                if (soundPlayer != null && soundPlayer?.isPlaying == true) {
                    soundPlayer?.stop()
                }
                playSound()
            }
            applyVolume()
            updateVolumeSeekBar()
        }
        // The maximum is set before the progress so the value is clamped against the stream's
        // range.
        binding.volumeSeekBar.max = maxVolume
        binding.volumeSeekBar.progress = currentVolume
        binding.volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                AppLogger.d("==> seekbarVolume: seekbarVolume")
                // The disabled case leaves currentVolume alone, but the icon and apply button
                // still refresh.
                if (sharePrefLocal.isEnableSound) {
                    currentVolume = progress
                    applyVolume()
                }
                updateVolumeIcon()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Must run after originalSoundId is set, since the selection flags come from it.
        initAdapter()
        initTimerOptions()
        initFlashSwitch()
        initVibrateSwitch()
    }

    /**
     * With original 3, selected 3 and applied 2 this returns true, so apply is enabled for an
     * opened sound that is not the applied one.
     */
    private fun hasSoundChanged(): Boolean {
        AppLogger.d("==> isChangeSound: $originalSoundId $selectedSoundId ${sharePrefLocal.idSoundApplied} ${hasSettingsChanged()}")
        return originalSoundId != selectedSoundId || originalSoundId != sharePrefLocal.idSoundApplied || hasSettingsChanged()
    }

    private fun hasSettingsChanged(): Boolean {
        // Volume and timer are compared with the stored values; vibrate and flash are compared
        // with the snapshots, since the switches already wrote them.
        return currentVolume != sharePrefLocal.volumePlaySound ||
                selectedTimerSeconds != sharePrefLocal.timePlaySound ||
                initialVibrate != sharePrefLocal.isEnableVibrator ||
                initialFlash != sharePrefLocal.isEnableFlashMod
    }

    /**
     * Flash and vibrate are not written here because their switches saved them already.
     */
    private fun applySettings() {
        showToast(R.string.home_toast_apply_success)
        sharePrefLocal.timePlaySound = selectedTimerSeconds
        sharePrefLocal.volumePlaySound = currentVolume
        sharePrefLocal.idSoundSelect = selectedSoundId
        sharePrefLocal.idSoundApplied = selectedSoundId
        AppLogger.i("==> setupSoundMedia isViewMore: $isViewMore $selectedSoundId")
        mainSharedViewModel.navigate(MainDestination.SoundApplied)
        trackSoundApplied()
        // showFullscreenAd is false by now, so this navigates back directly.
        navigateBack()

    }

    /**
     * Called by the base and again on network regain; exceptions from the ad calls, such as a
     * detached activity, are caught and printed.
     */
    override fun onStateChanged() {
        super.onStateChanged()
        try {
            googleAdManager.loadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_DETAIL_SOUND_INLINE)
            googleAdManager.loadAd(requireActivity(), AdPlacement.KEY_NATIVE_BANNER_DETAIL_SOUND_BOTTOM)
            googleAdManager.preloadFullscreenAd(requireActivity(), AdPlacement.KEY_FULLSCREEN_BACK_FROM_DETAIL_SOUND)
            googleAdManager.preloadFullscreenAd(requireActivity(), AdPlacement.KEY_FULLSCREEN_CLICK_APPLY_SOUND)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The receiver, player and native ads are released before super tears down the view.
     */
    override fun onDestroyView() {
        requireActivity().unregisterReceiver(volumeReceiver)
        releasePlayer()
        googleAdManager.releaseAd(AdPlacement.KEY_NATIVE_BANNER_DETAIL_SOUND_BOTTOM)
        googleAdManager.releaseAd(AdPlacement.KEY_NATIVE_BANNER_DETAIL_SOUND_INLINE)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Resetting the toggle keeps the state consistent, so on return the screen shows the
        // stopped state.
        if (isPlaying) {
            isPlaying = false
            pauseSound()
        }
    }

    private fun onBackPressedSafely() {
        try {
            navigateBack()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun navigateBack() {
        // The player is released first; the first call shows the back ad, whose completion is
        // handled in observeFullscreenAds, and later calls navigate directly.
        releasePlayer()
        if (showFullscreenAd) {
            checkIfFragmentAttached {
                googleAdManager.showAd(requireActivity(), AdPlacement.KEY_FULLSCREEN_BACK_FROM_DETAIL_SOUND)
            }
        } else {
            sharePrefLocal.soundDetailId = -1
            viewModel.navigate(HomeEvent.NavigateBack)
        }
    }
}
