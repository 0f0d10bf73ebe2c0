package app.home

import home.MainViewModel

internal suspend fun changeCheckCoroutine(mainViewModel: MainViewModel,onSuccess: (() -> Unit)?){
    // Check SchoolId Change
    val currentSchool = mainViewModel.getCurrentSchoolUseCase()
    // Only the first school is checked. A null school counts as unchanged.
    val newSchool = currentSchool.schools.firstOrNull()

    if (newSchool != null) {
        val currentSection = mainViewModel.getCurrentSectionUseCase()
        // On a school change the new school is selected and onSuccess is not called.
        if (currentSection.id != newSchool.id) {

            mainViewModel.calendarMonth.selectSchool(newSchool.id)

        } else {
            onSuccess?.invoke()
        }
    } else {
        onSuccess?.invoke()
    }
}
