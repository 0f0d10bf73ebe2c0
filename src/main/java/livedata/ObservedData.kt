package livedata

/** A value that can be read at any time. */
abstract class ObservedData {
    abstract fun current(): Any?
}
