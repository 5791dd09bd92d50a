package app.download

/** Repository that the view-model factory gives the server view models; it holds the raw POST service. */
class ApiRepository(val rawPostService: RawPostService)
