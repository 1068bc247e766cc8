package galvetro.myphone.findphone

import android.app.Application
import android.os.Build
import android.webkit.WebView

import dagger.hilt.android.HiltAndroidApp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.x0_2

@HiltAndroidApp
class FindPhoneApplication: Application() {
    private val scope = CoroutineScope(SupervisorJob() + x0_2.c())
    override fun onCreate() {
        super.onCreate()
        ma.a_2.a(applicationContext, com.google.android.gms.tflite.client.b_2.a().a())
        // getProcessName and setDataDirectorySuffix need API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName()
            // Processes cannot share one WebView data directory, so each secondary process gets
            // its own suffix. The main process keeps the default.
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

}
