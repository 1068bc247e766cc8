/*
 * Runs a suspend block with a receiver directly in the calling thread until its first suspension,
 * with no dispatch. runUndispatched installs the completion's thread context around the start,
 * then resumes the completion with an immediate value or a thrown failure. If the block suspended,
 * the completion is left for the block to resume later. runUndispatchedOrReturn starts the block
 * against a ScopeCoroutine and moves the scope to its completing state. It returns either
 * COROUTINE_SUSPENDED or the unboxed final value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

object UndispatchedRunner {
    fun <R, T> runUndispatched(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {
        // The continuation returned by the debug probe is the one the block starts with and the
        // one resumed below, so probes see the whole run.
        val undispatchedCompletion = probeCoroutineCreated(completion)
        val result = runCatching {
            val originContext = completion.context
            val oldValue = updateThreadContext(originContext, null)
            try {
                block.startCoroutineUninterceptedOrReturn(receiver, undispatchedCompletion)
            } finally {
                // Restoring in finally resets the thread's context even when the block throws
                // before it suspends.
                restoreThreadContext(originContext, oldValue)
            }
        }.getOrElse {
            undispatchedCompletion.resumeWith(Result.failure(it))
            // Returning here skips the success path, so the completion is resumed once.
            return
        }

        // A suspended block resumes the completion itself when it finishes, so only an immediate
        // result is delivered here.
        if (result !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            undispatchedCompletion.resumeWith(Result.success(result as T))
        }
    }

    fun <T, R> runUndispatchedOrReturn(
        scope: ScopeCoroutine<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        // A thrown exception is wrapped in CompletedExceptionally and passed to makeCompletingOnce like any result.
        val result = runCatching { block.startCoroutineUninterceptedOrReturn(receiver, scope) }
            .getOrElse { CompletedExceptionally(it) }

        return when {
            result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
            else -> {
                // COMPLETING_WAITING_CHILDREN makes the caller suspend; a CompletedExceptionally state rethrows its stored exception.
                when (val state = scope.makeCompletingOnce(result)) {
                    COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                    is CompletedExceptionally -> throw state.cause
                    else -> state.unboxState()
                }
            }
        }
    }
}
