/*
 * Builds the launcher activity named in the manifest, then repeatedly advances the main looper by
 * 500 ms and builds whatever activity the current one asked to start. The loop ends after 30 steps
 * in a row with no new start, which is 15 s of looper time. The last activity built is reported
 * together with its visible fragments.
 */
package galvetro.myphone.findphone

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start (README): the real Application and the manifest's launcher activity under Robolectric, carried
 * from activity to activity until the app rests, then the screen it reached is printed and saved as a PNG.
 * Not a test: run it with `mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // Android starts the manifest's providers with the process; Robolectric starts one when it is first asked for.
        app.contentResolver.acquireContentProviderClient("${app.packageName}.androidx-startup")!!.close()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class is loaded by name from the intent's component, so any launcher activity works
        // without being referenced here. setup() brings it to resumed and visible.
        var activity: Activity = Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher).setup().get()
        // Counts consecutive 500 ms steps with no new activity. It drops back to zero whenever
        // start-up moves on.
        var quietSteps = 0
        while (quietSteps < 30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val next: Intent? = shadowOf(app).nextStartedActivity
            // A started intent with no component counts as nothing started, the same as no intent
            // at all.
            if (next?.component == null) {
                quietSteps++
                continue
            }
            println("start-up moved on to ${next.component!!.className}")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            quietSteps = 0
        }
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .filter { it.isVisible }.joinToString { it.javaClass.simpleName }
        println("The app rests on ${activity.javaClass.name}" + if (fragments.isEmpty()) "" else " showing $fragments")
        val root = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from rejecting a zero size when the decor view was
        // never laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path, so the PNG lands in the target folder under the working directory.
        val file = File("target/app-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot saved to ${file.absolutePath}")
    }
}
