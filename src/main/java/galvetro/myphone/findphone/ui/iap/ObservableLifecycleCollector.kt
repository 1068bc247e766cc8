package galvetro.myphone.findphone.ui.iap

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.e0_2

suspend fun <T> ObservableLifecycleCollector(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: e0_2<T>,
    iapActivity: IapPremiumActivity
) {
    // Collection restarts each time the activity reaches state and is cancelled whenever it drops
    // below it.
    activity.repeatOnLifecycle(state) {
        CollectFlowSuspendLambda(flow, iapActivity)
    }
}
