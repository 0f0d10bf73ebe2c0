package app.serialization

/** An array being read: the items collected so far. */
class ListFrame(val items: MutableList<Any?> = ArrayList())
