/*
 * Starts a suspend block with a receiver through the completion's interceptor so it runs
 * cancellably, and resumes a Unit continuation the same way. If creating or dispatching throws,
 * the exception is passed to the completion or delegate continuation and then rethrown.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

object CoroutineStarter {

    fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((cause: Throwable) -> Unit)? = null
    ) {
        // failures while creating or dispatching are passed to the completion and rethrown
        try {
            val coroutine = createCoroutineUnintercepted(receiver, completion)
            coroutine.intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
        } catch (e: Throwable) {
            completion.resumeWithException(e)
        }
    }
    /**
     * Fails the continuation and then rethrows, so it returns Nothing and the caller's catch block
     * never completes normally.
     */
    private fun Continuation<*>.resumeWithException(exception: Throwable): Nothing {
        resumeWith(Result.failure(exception))
        throw exception
    }
    fun Continuation<Unit>.resumeWithUnit(delegate: Continuation<*>) {
        try {
            intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            // The delegate receives the failure, not the continuation whose dispatch threw.
            delegate.resumeWithException(e)
        }
    }
}
