package app.mapping2

/** A measurement flag: reads the flag's current value. */
interface G_2 {
    fun a(): Any?
}
