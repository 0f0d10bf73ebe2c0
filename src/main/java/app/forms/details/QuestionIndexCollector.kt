package app.forms.details

private suspend fun FormDetailsViewModel.QuestionIndexCollector(
    questionIndex: Int
){

    // Suspends until every subscriber of questionIndexEvents can take the event.
    questionIndexEvents.emit(
        QuestionIndexEvent(questionIndex)
    )

}
