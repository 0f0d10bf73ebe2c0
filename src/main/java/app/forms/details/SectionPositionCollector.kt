package app.forms.details

private suspend fun FormDetailsViewModel.SectionPositionCollector(
    sectionIndex: Int,
    sectionPosition: Int
){

    // Emits both the section index and its position so collectors can scroll to the section.
    sectionIndexEvents.emit(
        SectionIndexEvent(sectionIndex, sectionPosition)
    )

}
