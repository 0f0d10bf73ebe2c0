package app.state

data class ExceptionResult(
    override val message: String
) : Result() {
    override val data: Any? = null
    /**
     * Fixed code marking exception results; data is always null.
     */
    override val errorCode: Int = 99999

    /**
     * Hash mixes errorCode, message, data in that order, factor 31.
     */
    override fun hashCode(): Int =
        (errorCode.hashCode() * 31 + message.hashCode()) * 31 + (data?.hashCode() ?: 0)

    override fun toString(): String = "Exception(errorCode=$errorCode, message=$message, data=$data)"
}
