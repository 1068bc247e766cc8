/*
 * A single thread runs all submitted work, one task at a time in submission order.
 */
package util

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's shared background executor (list diffing); the component keeps one instance.
 */
class AppExecutors {
    private val background: Executor = Executors.newSingleThreadExecutor()

    fun backgroundExecutor(): Executor = background
}
