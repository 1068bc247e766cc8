/*
 * Collects flows in a fragment only while its view lifecycle is at or above a given state, with
 * thin aliases for the call forms the screens use. The JvmName puts these functions on
 * BaseFragmentKt for Java callers.
 */
@file:JvmName("BaseFragmentKt")

package core.base.ui.base

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@SuppressLint("RepeatOnLifecycleWrongUsage")
fun <T> Fragment.collectFlowOn(
    sharedFlow: SharedFlow<T>,
    lifecycleState: Lifecycle.State = Lifecycle.State.CREATED,
    onResult: (T) -> Unit,
) {
    // Uses viewLifecycleOwner, so it must be called between onCreateView and onDestroyView.
    // Collection restarts each time the state is reached again and is cancelled when the lifecycle
    // drops below it.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
            // collectLatest cancels the handling of an older value when a new one arrives, but
            // onResult does not suspend, so each call runs to completion.
            sharedFlow.collectLatest { onResult(it) }
        }
    }
}

@SuppressLint("RepeatOnLifecycleWrongUsage")
fun <T> Fragment.collectFlowOn(
    stateFlow: StateFlow<T>,
    lifecycleState: Lifecycle.State,
    onResult: (T) -> Unit,
) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect { onResult(it) }
        }
    }
}

/* collectFlowOn under the names and argument forms the screens call. */
fun <T> Fragment.collectSharedFlow(sharedFlow: SharedFlow<T>, onResult: (T) -> Unit) =
    collectFlowOn(sharedFlow, onResult = onResult)

/**
 * Without this name, this function and the extension above would share the same JVM signature.
 */
@JvmName("collectSharedFlowOf")
fun <T> collectSharedFlow(fragment: Fragment, sharedFlow: SharedFlow<T>, onResult: (T) -> Unit) =
    fragment.collectFlowOn(sharedFlow, onResult = onResult)

fun <T> Fragment.observeSharedFlow(sharedFlow: SharedFlow<T>, lifecycleState: Lifecycle.State, onResult: (T) -> Unit) =
    collectFlowOn(sharedFlow, lifecycleState, onResult)

fun <T> collectFlow(fragment: Fragment, sharedFlow: SharedFlow<T>, targetState: Lifecycle.State, onResult: (T) -> Unit) =
    fragment.collectFlowOn(sharedFlow, targetState, onResult)
