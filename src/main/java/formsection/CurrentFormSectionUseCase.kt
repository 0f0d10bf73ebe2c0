package formsection

import app.model.FormSection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

// The menu section the user has open: the latest one [selected] holds
class CurrentFormSectionUseCase(private val selected: Flow<FormSection>) {
    suspend fun getSection(): FormSection = selected.first()

    suspend operator fun invoke(): FormSection = getSection()
}
