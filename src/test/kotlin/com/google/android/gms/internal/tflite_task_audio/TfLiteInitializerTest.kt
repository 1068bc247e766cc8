/*
 * Drives e_2's a(options) with a HeldExecutor, so the scheduled work stays pending until runAll()
 * and the test can look at the state while initialization is in flight. While it is pending, a
 * second initializer for the same j_2 value gets back the identical task. Options asking for GPU
 * support are refused with IllegalStateException. After the work runs, c() has been called once
 * and initializeNative has received j_2.TASK_AUDIO.h(). A later call then starts a fresh task.
 */
package com.google.android.gms.internal.tflite_task_audio

import android.app.Application
import com.google.android.gms.tflite.client.TfLiteInitializationOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TfLiteInitializerTest {
    /** Holds the initialization work until the test runs it. */
    private class HeldExecutor : Executor {
        val held = ArrayList<Runnable>()
        override fun execute(command: Runnable) {
            held += command
        }
        /**
         * Copies the queue before clearing it, so commands queued while running wait for the next
         * runAll and do not change the list being iterated.
         */
        fun runAll() = ArrayList(held).also { held.clear() }.forEach { it.run() }
    }

    private class CountingInitializer(executor: Executor) :
        e_2(RuntimeEnvironment.getApplication(), executor, j_2.TASK_AUDIO) {
        var loads = 0
        val handles = ArrayList<Any?>()
        override fun c() {
            loads++
        }
        override fun initializeNative(nativeHandle: Any?) {
            handles += nativeHandle
        }
    }

    @Test
    fun oneInitializationPerBundleUntilItFinishes() {
        val executor = HeldExecutor()
        val initializer = CountingInitializer(executor)
        val options = TfLiteInitializationOptions.builder().build()

        val first = initializer.a(options)
        // A separate instance still receives the same task, so the in-flight task is not held per
        // object.
        val second = CountingInitializer(executor).a(options)
        assertSame(first, second)
        try {
            initializer.a(TfLiteInitializationOptions.builder().setEnableGpuDelegateSupport(true).build())
            throw AssertionError("expected the GPU request to be refused")
        } catch (expected: IllegalStateException) {
        }

        executor.runAll()
        assertTrue(first.isSuccessful)
        assertEquals(1, initializer.loads)
        assertEquals(listOf<Any?>(j_2.TASK_AUDIO.h()), initializer.handles)

        // Once the first task has finished it is not reused: a new call makes a new task, and
        // running it calls c() a second time.
        val again = initializer.a(options)
        assertNotSame(first, again)
        executor.runAll()
        assertEquals(2, initializer.loads)
    }
}
