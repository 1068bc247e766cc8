package app.di

import ads.config.AdConfigProvider
import config.remoteconfig.data.RemoteConfigRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
abstract class RemoteConfigBindingModule {
    @Binds
    abstract fun bindRemoteConfigRepository(remoteConfigRepository: RemoteConfigRepositoryImpl): AdConfigProvider
}
