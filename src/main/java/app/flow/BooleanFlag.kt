package app.flow

/** A mutable on/off value handed to a screen at injection; starts at the value given. */
class BooleanFlag(@JvmField var value: Boolean)
