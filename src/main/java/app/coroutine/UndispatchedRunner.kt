package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.a0_2
import kotlinx.coroutines.internal.b0_2
import kotlinx.coroutines.internal.j0_2
import kotlinx.coroutines.z1_2

import m8.h_2

object UndispatchedRunner {
    /**
     * Starts block on the calling thread with no dispatch. The completion gets the result only if
     * the block returns without suspending.
     */
    fun <R, T> runUndispatched(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {
        val undispatchedCompletion = h_2.a(completion)
        val result = runCatching {
            val originContext = completion.context
            // Context values are swapped only while the block starts, and finally restores them
            // even if it throws.
            val oldValue = j0_2.c(originContext, null)
            try {
                block.startCoroutineUninterceptedOrReturn(receiver, undispatchedCompletion)
            } finally {
                j0_2.a(originContext, oldValue)
            }
        }.getOrElse {
            // A throw from the block goes to the completion and is not propagated.
            undispatchedCompletion.resumeWith(Result.failure(it))
            return
        }

        // On suspension the block resumes the completion itself later.
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            undispatchedCompletion.resumeWith(Result.success(result as T))
        }
    }

    fun <T, R> runUndispatchedOrReturn(
        scope: b0_2<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        // A thrown exception is wrapped in a0_2 and passed to scope.w0 like any result.
        val result = runCatching { block.startCoroutineUninterceptedOrReturn(receiver, scope) }
            .getOrElse { a0_2(it) }

        return when {
            result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
            else -> {
                // z1_2.b makes the caller suspend; an a0_2 state rethrows its stored exception.
                when (val state = scope.w0(result)) {
                    z1_2.b -> COROUTINE_SUSPENDED
                    is a0_2 -> throw state.a
                    else -> z1_2.h(state)
                }
            }
        }
    }
}
