package app.download

class ApiRepository(val rawPostService: RawPostService)
