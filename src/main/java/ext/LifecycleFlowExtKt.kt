/*
 * Collects a flow in lifecycleScope while the activity is at or above a given lifecycle state.
 */
package ext

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The activity form of collectFlowOn: collection starts each time the activity reaches
 * lifecycleState and is cancelled when it drops below.
 */
fun <T> ComponentActivity.collectFlowOn(
    flow: Flow<T>,
    lifecycleState: Lifecycle.State,
    onResult: (T) -> Unit,
) {
    // The outer coroutine ends with the activity's lifecycle scope.
    lifecycleScope.launch {
        // Each time the activity reaches the state again, the block starts over, so a cold flow is
        // collected from its beginning each time.
        repeatOnLifecycle(lifecycleState) {
            flow.collect { onResult(it) }
        }
    }
}
