package livedata

/** An [ObservedData] whose value the owner sets. */
class MutableData(@Volatile private var value: Any? = null) : ObservedData() {
    override fun current(): Any? = value

    fun set(value: Any?) {
        this.value = value
    }
}
