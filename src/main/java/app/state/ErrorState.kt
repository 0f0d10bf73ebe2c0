package app.state

import androidx.annotation.StringRes

data class ErrorState(
    override val data: Any?,
    val message: String = "",
    val errorCode: Int = 0,
) : UiResult() {
    // An error with no payload
    constructor() : this(null)

    /**
     * Always 0 here, yet it takes part in hashCode and toString.
     */
    @StringRes
    val stringRes: Int = 0

    override fun hashCode(): Int =
        (((data?.hashCode() ?: 0) * 31 + message.hashCode()) * 31 + errorCode.hashCode()) * 31 + stringRes.hashCode()

    /**
     * Prints as Error, matching ErrorResult's name.
     */
    override fun toString(): String =
        "Error(data=$data, message=$message, errorCode=$errorCode, stringRes=$stringRes)"
}
