package app.forms.details

private suspend fun FormDetailsViewModel.QuestionIndexCollectorAlt(
    questionIndex: Int
){

    // Emits the same event as QuestionIndexCollector.
    questionIndexEvents.emit(
        QuestionIndexEvent(questionIndex)
    )

}
