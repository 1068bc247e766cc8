/*
 * Checks how r_2 answers getAppSetIdInfo. With nothing put into it, it gives an app-scoped ID that
 * stays the same from one instance to the next. With a client put into its field "a", it returns
 * that client's success or unknown failure unchanged, replaces some status codes with the
 * on-device ID, and turns others into exceptions with a fixed message. Each task is read only
 * after finished() has idled the main looper, so any work the client posted there has run.
 */
package com.google.android.gms.internal.appset

import android.app.Application
import android.os.Looper
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppSetFallbackTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Runs everything queued on the main looper and then returns the same task. Reading result or
     * exception before this could find the task still pending.
     */
    private fun <T> finished(task: Task<T>): Task<T> {
        shadowOf(Looper.getMainLooper()).idle()
        return task
    }

    /** The client with its Play-services side answering as given. */
    private fun clientWhosePrimaryAnswers(answer: Task<AppSetIdInfo>): r_2 {
        val client = r_2(app)
        // Writes the declared field "a" by reflection so that the anonymous AppSetIdClient below
        // answers in its place. isAccessible lets the write happen whatever the field's
        // visibility.
        r_2::class.java.getDeclaredField("a").apply { isAccessible = true }
            .set(client, object : AppSetIdClient {
                override fun getAppSetIdInfo() = answer
            })
        return client
    }

    private fun failingWith(status: Int) = Tasks.forException<AppSetIdInfo>(ApiException(Status(status)))

    @Test
    fun withoutPlayServicesTheOnDeviceIdIsUsedAndKept() {
        // Two separate instances must report the same ID, so the ID outlives any single client
        // object.
        val first = finished(r_2(app).getAppSetIdInfo()).result
        val second = finished(r_2(app).getAppSetIdInfo()).result
        assertEquals(AppSetIdInfo.SCOPE_APP, first.scope)
        assertEquals(first.id, second.id)
    }

    @Test
    fun eachStatusCodeGetsItsFallback() {
        val onDevice = finished(r_2(app).getAppSetIdInfo()).result.id
        // Each of these codes must give back exactly the ID the plain client produced, not an
        // error.
        for (status in listOf(17, 43001, 43002, 43003)) {
            assertEquals(onDevice, finished(clientWhosePrimaryAnswers(failingWith(status)).getAppSetIdInfo()).result.id)
        }
        // 43000 and 15 still fail, but each exception carries a fixed message instead of the
        // original status.
        val internal = finished(clientWhosePrimaryAnswers(failingWith(43000)).getAppSetIdInfo()).exception!!
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.", internal.message)
        val timeout = finished(clientWhosePrimaryAnswers(failingWith(15)).getAppSetIdInfo()).exception!!
        assertEquals("The operation to get app set ID timed out. Please try again later.", timeout.message)
        // Any other ApiException, here status 8, comes back with its status code unchanged.
        val other = finished(clientWhosePrimaryAnswers(failingWith(8)).getAppSetIdInfo()).exception
        assertEquals(8, (other as ApiException).statusCode)
        val plain = IllegalStateException("not an api error")
        // A failure that is not an ApiException is passed on as the same object, and a success is
        // returned as the same instance.
        assertSame(plain, finished(clientWhosePrimaryAnswers(Tasks.forException(plain)).getAppSetIdInfo()).exception)
        val success = AppSetIdInfo("from-play", AppSetIdInfo.SCOPE_DEVELOPER)
        assertSame(success, finished(clientWhosePrimaryAnswers(Tasks.forResult(success)).getAppSetIdInfo()).result)
    }
}
