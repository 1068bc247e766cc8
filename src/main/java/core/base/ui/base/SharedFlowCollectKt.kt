package core.base.ui.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.SharedFlow

/** collectFlowOn under the name and state argument the settings screen calls. */
fun <T> Fragment.collectSharedFlow(
    sharedFlow: SharedFlow<T>,
    minState: Lifecycle.State,
    onResult: (T) -> Unit,
) = collectFlowOn(sharedFlow, minState, onResult)
