/*
 * Binds HomeEvent to BaseViewModel for the home host, forwarding the injected ad config provider
 * and saved state unchanged.
 */
package galvetro.myphone.findphone.ui.main.home

import androidx.lifecycle.SavedStateHandle
import ads.config.AdConfigProvider
import core.base.ui.base.BaseViewModel
import javax.inject.Inject

class MainHostViewModel @Inject constructor(
    private val remoteConfigRepository: AdConfigProvider,
    private val handle: SavedStateHandle
) : BaseViewModel<HomeEvent>(remoteConfigRepository, handle)
