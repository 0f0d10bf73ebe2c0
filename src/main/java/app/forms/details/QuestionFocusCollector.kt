package app.forms.details

private suspend fun FormDetailsViewModel.QuestionFocusCollector(
    questionIndex: Int
){

    // The question index is sent wrapped in an AttachmentsKey.
    questionFocusEvents.emit(
        AttachmentsKey(questionIndex)
    )

}
