/*
 * Application class that owns the Hilt application component and injects itself at creation. It
 * also starts the TensorFlow Lite audio task library through Play services and gives every
 * non-main process its own WebView data directory.
 */
package galvetro.myphone.findphone

import android.app.Application
import android.os.Build
import android.webkit.WebView

import com.google.android.gms.tflite.client.TfLiteInitializationOptions

import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers

import org.tensorflow.lite.task.gms.audio.TfLiteAudio

@HiltAndroidApp
class FindPhoneApplication: Application(), GeneratedComponentManager<Any> {
    /**
     * Main-thread scope whose SupervisorJob keeps one failed child from cancelling its siblings.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Builds the application component once, on first use; Hilt's managers reach it from here. */
    private val componentManager = ApplicationComponentManager {
        DaggerApplicationComponent.builder()
            .applicationContextModule(ApplicationContextModule(this))
            .build()
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Injection runs before super.onCreate, so injected fields are already set when the base
     * startup runs.
     */
    override fun onCreate() {
        (generatedComponent() as ApplicationComponent).inject(this)
        super.onCreate()
        TfLiteAudio.initialize(applicationContext, TfLiteInitializationOptions.builder().build())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName()
            // WebView does not let several processes share one data directory. Any process whose
            // name differs from the package name therefore gets its own suffix. The call exists
            // only from Android P, hence the version check.
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

}
