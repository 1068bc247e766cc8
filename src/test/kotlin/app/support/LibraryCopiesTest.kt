/*
 * Robolectric tests that drive app helpers directly and check what they report. They cover the
 * fragment argument delegate, the DataStore corruption handlers and file location, the coroutine
 * starters, and the platform strategies.
 */
package app.support

import android.app.Application
import androidx.datastore.core.CorruptionException
import app.compat.AndroidThrowableStrategy
import app.coroutine.CoroutineStarter.startCoroutineCancellable
import app.coroutine.UndispatchedRunner
import app.datastore.corruption.FallbackCorruptionHandler
import app.datastore.corruption.ThrowingCorruptionHandler
import app.datastore.dataStoreFile
import app.random.AndroidRandomStrategy
import androidx.fragment.app.Fragment
import ext.argument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryCopiesTest {
    /**
     * Captures the result a coroutine resumes with. On Dispatchers.Unconfined the coroutine runs
     * to completion at once, so the test can read the result right after starting it.
     */
    private class Recorder<T>(override val context: CoroutineContext) : Continuation<T> {
        var result: Result<T>? = null
        override fun resumeWith(result: Result<T>) {
            this.result = result
        }
    }

    /** Declared as IntroFragment declares its page. */
    class PageFragment : Fragment() {
        /**
         * The test reads "index" from the fragment's arguments, so the delegate must store the
         * value under the property's name.
         */
        var index: Int by argument()
    }

    @Test
    fun argumentDelegateKeepsTheValueInTheFragmentArguments() {
        val fragment = PageFragment()
        try {
            // Reading before any write must throw IllegalStateException. Any other outcome fails
            // the test.
            fragment.index
            throw AssertionError("expected an unset argument to fail")
        } catch (expected: IllegalStateException) {
        }
        fragment.index = 2
        assertEquals(2, fragment.requireArguments().getInt("index"))
        assertEquals(2, fragment.index)
    }

    @Test
    fun corruptionHandlersRethrowAndTheFileLivesUnderDatastore() {
        val corruption = CorruptionException("bad bytes")
        // Both handlers must rethrow the very exception they receive, which assertSame checks.
        val handlers = listOf<suspend (CorruptionException) -> String>(
            { ThrowingCorruptionHandler<String>().handleCorruption(it) },
            { FallbackCorruptionHandler<String>().handleCorruption(it) },
        )
        for (handle in handlers) {
            try {
                runBlocking { handle(corruption) }
                throw AssertionError("expected the corruption to be rethrown")
            } catch (e: CorruptionException) {
                assertSame(corruption, e)
            }
        }
        val app = RuntimeEnvironment.getApplication()
        // dataStoreFile must resolve to datastore/<name> under the app's files directory.
        assertEquals(File(app.filesDir, "datastore/settings.pb"), app.dataStoreFile("settings.pb"))
    }

    @Test
    fun coroutineStartersRunTheBlockAndReportItsResult() {
        val block: suspend String.() -> Int = { length }
        val cancellable = Recorder<Int>(Dispatchers.Unconfined)
        block.startCoroutineCancellable("four", cancellable)
        // The block returns the receiver's length, so "four" gives 4.
        assertEquals(Result.success(4), cancellable.result)

        val undispatched = Recorder<Int>(Dispatchers.Unconfined)
        UndispatchedRunner.runUndispatched(block, "three", undispatched)
        // "three" has five letters, so 5 is expected.
        assertEquals(Result.success(5), undispatched.result)

        val failing = Recorder<Int>(Dispatchers.Unconfined)
        // A throwing block must reach the continuation as a failed result that carries the
        // exception's message.
        UndispatchedRunner.runUndispatched<String, Int>({ error("boom") }, "", failing)
        assertEquals("boom", failing.result!!.exceptionOrNull()!!.message)
    }

    @Test
    fun platformStrategiesAddSuppressedAndGiveARandomSource() {
        val cause = IllegalStateException("cause")
        val extra = RuntimeException("extra")
        AndroidThrowableStrategy().addSuppressed(cause, extra)
        // The extra exception must end up as the cause's only suppressed exception.
        assertEquals(listOf(extra), cause.suppressed.toList())

        val random = AndroidRandomStrategy().defaultRandom()
        // Twenty draws check that nextInt(3, 6) stays within 3 to 5, since its upper bound is
        // excluded.
        repeat(20) { assertTrue(random.nextInt(3, 6) in 3..5) }
    }
}
