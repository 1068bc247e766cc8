/*
 * Dagger module that supplies one shared Moshi instance with MoshiAdapter registered on it.
 */
package di

import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import json.MoshiAdapter
import javax.inject.Singleton

@Module
class MoshiModule {

    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        return Moshi.Builder()
            .add(MoshiAdapter())
            .build()
    }
}
