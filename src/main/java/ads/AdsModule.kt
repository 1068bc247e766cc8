/*
 * Dagger module that supplies GoogleAdManager wherever AdManager is injected.
 */
package ads

import ads.admob.GoogleAdManager
import dagger.Binds
import dagger.Module

@Module
abstract class AdsModule {
    @Binds
    abstract fun bindAdsManager(
        adsManager: GoogleAdManager,
    ): AdManager
}
