package app.state

data class SuccessResult(
    override val data: Any?
) : Result() {
    /**
     * Success always carries code 0 and an empty message.
     */
    override val errorCode: Int = 0
    override val message: String = ""

    override fun hashCode(): Int =
        ((data?.hashCode() ?: 0) * 31 + errorCode.hashCode()) * 31 + message.hashCode()

    /**
     * Prints as Success rather than SuccessResult.
     */
    override fun toString(): String = "Success(data=$data, errorCode=$errorCode, message=$message)"
}
