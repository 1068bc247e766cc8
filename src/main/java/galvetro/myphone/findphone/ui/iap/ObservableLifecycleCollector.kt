package galvetro.myphone.findphone.ui.iap

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> ObservableLifecycleCollector(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<T>,
    iapActivity: IapPremiumActivity
) {
    // Collection restarts each time the activity reaches state and is cancelled whenever it drops
    // below it.
    activity.repeatOnLifecycle(state) {
        CollectFlowSuspendLambda(flow, iapActivity)
    }
}

/** Any emission (an ad loading for the close action) shows the close ad, as handleObservable does. */
private suspend fun <T> CollectFlowSuspendLambda(flow: Flow<T>, iapActivity: IapPremiumActivity) {
    flow.collect { iapActivity.showCloseAd() }
}
