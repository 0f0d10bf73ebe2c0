package app.state

data class LoadingState(
    override val data: Any?
) : UiResult() {
    /**
     * Prints as Loading rather than LoadingState.
     */
    override fun toString(): String = "Loading(data=$data)"
}
