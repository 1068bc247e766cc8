/*
 * Shares network and active-feature flags across main screens. Each setter emits into a
 * MutableSharedFlow from viewModelScope, and only the network flow is exposed.
 */
package galvetro.myphone.findphone.ui.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ads.config.AdConfigProvider
import core.base.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MainSharedViewModel @Inject constructor(
    private val remoteConfigRepo: AdConfigProvider,
    private val handle: SavedStateHandle
) : BaseViewModel<MainDestination>(remoteConfigRepo, handle) {
    /**
     * With default settings there is no replay, so a collector that subscribes late misses values
     * emitted earlier. A value emitted while nothing collects is dropped.
     */
    private var mutableNetworkState = MutableSharedFlow<Boolean>()
    val networkState = mutableNetworkState.asSharedFlow()
    private var mutableActiveFeatureState = MutableSharedFlow<Boolean>()
    private val activeFeatureState = mutableActiveFeatureState.asSharedFlow()
    private var mutableProgressState = MutableSharedFlow<Int>()
    private val progressState = mutableProgressState.asSharedFlow()

    fun setActiveFeature(active: Boolean) {
        // Emitting inside a launched coroutine keeps the setter callable from non-suspending code.
        viewModelScope.launch {
            mutableActiveFeatureState.emit(active)
        }
    }

    fun setNetworkAvailable(available: Boolean) {
        viewModelScope.launch {
            mutableNetworkState.emit(available)
        }
    }
}
