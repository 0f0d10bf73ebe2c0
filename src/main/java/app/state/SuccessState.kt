package app.state

import androidx.annotation.StringRes

data class SuccessState(
    override val data: Any?
) : UiResult() {
    /**
     * Message and stringRes are fixed defaults, so equal data gives equal hashes.
     */
    val message: String = ""
    @StringRes
    val stringRes: Int = 0

    override fun hashCode(): Int =
        ((data?.hashCode() ?: 0) * 31 + message.hashCode()) * 31 + stringRes.hashCode()

    override fun toString(): String = "Success(data=$data, message=$message, stringRes=$stringRes)"
}
