package app.mapping2

/** Several small mappers merged into one class by the shrinker; kind tells which one an instance is. */
class BrandMapper(val kind: Int)
