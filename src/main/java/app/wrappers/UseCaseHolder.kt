package app.wrappers

/** Holds one use case or repository for the view model it is provided to. */
class UseCaseHolder(val useCase: Any?)
