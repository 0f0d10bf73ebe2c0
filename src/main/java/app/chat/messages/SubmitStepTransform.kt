package app.chat.messages

/** Maps one paged item through [owner]'s transform. */
class SubmitStepTransform(
    private val owner: SubmitFailure,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (Any) -> Any {
    override suspend fun invoke(item: Any): Any = owner.transform(item)
}
