package app.common

/** Several small modules and mappers merged into one class by the shrinker; kind tells which one an instance is. */
class FeatureModule(val kind: Int)
