package data

import app.dining.model.DiningMenusPage
import app.menu.Disclaimer
import app.repository.Repository
import app.result.ApiSuccess
import app.school.SchoolListSource

/** The current dining section's disclaimer, read from the meta block of its first menus page. */
class DisclaimerUseCase(
    private val repository: Repository,
    private val getCurrentSectionUseCase: SchoolListSource,
) {
    suspend fun execute(): Result<Disclaimer> {
        val result = repository.fetchMenus(getCurrentSectionUseCase().value.id, null, 1, 1)
        return if (result is ApiSuccess<*>) {
            Result.success((result.data as DiningMenusPage).meta.disclaimer)
        } else {
            Result.failure(Exception())
        }
    }

    /** An empty disclaimer when it can't be loaded. */
    suspend operator fun invoke(): Disclaimer = execute().getOrNull() ?: Disclaimer("", "")
}
