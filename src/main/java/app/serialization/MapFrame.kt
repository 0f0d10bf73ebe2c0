package app.serialization

/** An object being read: the entries collected so far. */
class MapFrame(val entries: MutableMap<Any?, Any?> = LinkedHashMap())
