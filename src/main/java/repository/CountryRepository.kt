package repository

import app.api.GsonApi

/** Repository that the view-model factory gives the country view model; it holds the geo lookup API. */
class CountryRepository(val api: GsonApi)
