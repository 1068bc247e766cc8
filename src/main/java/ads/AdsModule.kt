package ads

import ads.admob.GoogleAdManager
import dagger.Binds
import dagger.Module
import e.AdManager

@Module
abstract class AdsModule {
    /**
     * Every AdManager injection receives a GoogleAdManager instance.
     */
    @Binds
    abstract fun bindAdsManager(
        adsManager: GoogleAdManager,
    ): AdManager
}
