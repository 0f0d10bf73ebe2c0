package app.listing

/** A listing's repository, with the locale use case and the mapper it is read with. */
class ListingUseCase(val repository: Any?, val second: Any?, val third: Any?)
