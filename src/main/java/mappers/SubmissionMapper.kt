package mappers

/** Several small mappers merged into one class by the shrinker; kind tells which one an instance is. */
class SubmissionMapper(val kind: Int)
