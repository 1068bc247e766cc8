/*
 * Builds two SettingLanguageActivity instances and an AudioClassificationService the way Android
 * would. It then checks, by reference with assertSame, that FindPhoneApplication's component
 * filled their members. The ad manager, remote config repository and executors must be the same
 * object in both activities, and the preferences object must be the same in the activity and the
 * service.
 */
package galvetro.myphone.findphone.di

import galvetro.myphone.findphone.FindPhoneApplication
import galvetro.myphone.findphone.service.AudioClassificationService
import galvetro.myphone.findphone.ui.language.SettingLanguageActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's own wiring: FindPhoneApplication's component injects the activities and services
 * Android creates, and all of them receive the same application singletons.
 */
@RunWith(RobolectricTestRunner::class)
class AppComponentInjectionTest {

    @Test
    fun activityAndServiceGetTheSameSingletons() {
        val activity = Robolectric.buildActivity(SettingLanguageActivity::class.java).setup().get()
        val again = Robolectric.buildActivity(SettingLanguageActivity::class.java).setup().get()
        val service = Robolectric.buildService(AudioClassificationService::class.java).create().get()

        assertTrue(activity.application is FindPhoneApplication)
        // Reading a lateinit member that was never injected would throw here.
        assertNotNull(service.appCameraFlashManager)
        // sharePrefLocal and localPrefs are two members of one activity, and both must point at
        // the one preferences instance.
        assertSame(activity.sharePrefLocal, activity.localPrefs)
        assertSame(activity.sharePrefLocal, service.sharePrefLocal)
        assertSame(activity.googleAdManager, again.googleAdManager)
        assertSame(activity.remoteConfigRepo, again.remoteConfigRepo)
        assertSame(activity.appExecutors, again.appExecutors)
    }
}
