/*
 * Builds an object chosen by index on every get call. Indices 0 and 2 wrap a new repository around
 * a service from a module provider, 1 and 3 return a gsonAPI, and any other index throws
 * AssertionError.
 */
package instagram.panocut.base

import app.api.GsonApi
import app.download.ApiRepository
import app.download.RawPostService
import repository.CountryRepository
import wd.c_2

class GsonApiProvider(val module: AppComponent, val index: Int) :
    c_2 {
    override fun get(): Any {
        return when (index) {
            0 -> ApiRepository(module.viewModelProviderE.get() as RawPostService)
            1 -> module.retrofitHelper.gsonAPI
            2 -> CountryRepository(module.viewModelProviderG.get() as GsonApi)
            3 -> module.retrofit.gsonAPI
            else -> throw AssertionError(index)
        }
    }
}
