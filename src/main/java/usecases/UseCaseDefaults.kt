package usecases

/** Shared settings of the singleton use cases; provided once for the application. */
class UseCaseDefaults
