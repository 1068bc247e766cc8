package core.base.ui.base

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import screen.PremiumSource
import event.BaseEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ads.config.AdConfigProvider

/**
 * Base ViewModel with shared UI navigation event flow
 *
 * Events are emitted through a [MutableSharedFlow] without replay.
 */
abstract class BaseViewModel<E : BaseEvent>(
    private val remoteConfigRepo: AdConfigProvider,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Reading this before the first navigate coroutine has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentEvent: E

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped. currentEvent
     * still records it because it is set before emit.
     */
    fun navigate(event: E) {
        viewModelScope.launch {
            currentEvent = event
            eventChannel.emit(event)
        }
    }

    private val eventChannel = MutableSharedFlow<E>()
    val events: SharedFlow<E> = eventChannel.asSharedFlow()

    var loading = false

    var ready = false

    /** ready and loading under the names the host fragments use. */
    var isReady: Boolean
        get() = ready
        @JvmName("setIsReady") set(value) { ready = value }

    var isLoading: Boolean
        get() = loading
        @JvmName("setIsLoading") set(value) { loading = value }

    /**
     * Evaluated once on first access, so later config changes are not seen by this ViewModel.
     */
    private val hideNavigationBar: Boolean by lazy {
        remoteConfigRepo.getAppConfig().isHideNavigationBar
    }

    val isHideNavigationBar: Boolean
        get() = hideNavigationBar


    var currentScreen: PremiumSource = PremiumSource.MainScreen
        set(value) {
            field = value
            // Persisting here lets the init block restore the screen after process death.
            savedStateHandle["CURRENT_SCREEN"] = value
        }

    companion object {}

    /**
     * This runs after the property initializer, so the restore overrides the MainScreen default.
     */
    init {
        // Restore last screen
        currentScreen = savedStateHandle["CURRENT_SCREEN"] ?: currentScreen
    }
}
