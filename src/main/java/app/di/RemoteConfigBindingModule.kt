/*
 * Dagger module binding RemoteConfigRepoImpl as the implementation supplied wherever
 * AdConfigProvider is injected.
 */
package app.di

import ads.config.AdConfigProvider
import config.remoteconfig.data.RemoteConfigRepoImpl
import dagger.Binds
import dagger.Module

@Module
abstract class RemoteConfigBindingModule {
    @Binds
    abstract fun bindRemoteConfigRepository(remoteConfigRepository: RemoteConfigRepoImpl): AdConfigProvider
}
