package app.state

data class ErrorResult(
    override val data: Any? = null,
    override val message: String = "",
    override val errorCode: Int = 0
) : Result() {
    /**
     * Prints as Error rather than ErrorResult.
     */
    override fun toString(): String = "Error(data=$data, message=$message, errorCode=$errorCode)"
}
