package galvetro.myphone.findphone

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildSmokeTest {
    @Test
    fun appResourcesAreLinked() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Clap to Find", context.getString(claptofind.claptofindmyphone.phonefinderpro.R.string.app_name))
    }
}
