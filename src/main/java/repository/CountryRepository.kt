package repository

import app.api.GsonApi

class CountryRepository(val api: GsonApi)
