/*
 * Dagger module binding FirebaseScreenTracker as the implementation supplied wherever
 * AnalyticsManagerRepo is injected.
 */
package app.di

import ads.config.AnalyticsManagerRepo
import config.remoteconfig.data.FirebaseScreenTracker
import dagger.Binds
import dagger.Module

@Module
abstract class AnalyticsBindingModule {
    @Binds
    abstract fun bindAnalyticsManager(analyticsManager: FirebaseScreenTracker): AnalyticsManagerRepo
}
