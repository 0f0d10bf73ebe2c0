package app.flow

/** Several small mappers merged into one class by the shrinker; kind tells which one an instance is. */
class FormsUiMapper(val kind: Int)
