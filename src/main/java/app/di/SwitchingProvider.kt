package app.di

import app.cache.RemoteCache
import app.content.ContentApi
import app.entries.EntryApi
import app.pageapi.PageApi
import app.signinapi.SignInApi
import dagger.internal.Provider
import formcache.FormCache
import submissions.SubmissionsApi

/** The view-model scope's provider switch: builds the object for its index in ServiceProvider. */
class SwitchingProvider(val component: AppComponent, val serviceProvider: ServiceProvider, val index: Int) : Provider<Any?> {

    override fun get(): Any? {
        return when (index) {
            // The media APIs come from the api Retrofit, the rooms ones from the rooms Retrofit.
            3 -> component.retrofitProvider.get().create(ContentApi::class.java)
            4 -> component.retrofitProvider.get().create(RemoteCache::class.java)
            15 -> component.retrofitProvider.get().create(EntryApi::class.java)
            // The forms brand cache every FormLoader of this scope shares.
            20 -> FormCache()
            22 -> component.retrofitProvider.get().create(PageApi::class.java)
            29 -> component.retrofitProvider.get().create(SignInApi::class.java)
            60 -> component.secondaryRetrofitProvider.get().create(SubmissionsApi::class.java)
            else -> throw AssertionError(index)
        }
    }
}
