package app.formsdomain

import app.result.Outcome

/** A page of the forms of the room [classId], filtered by status ("all" when none is given). */
class FormUseCase(private val api: RoomFormsApi) {

    suspend operator fun invoke(classId: String?, pageToken: String, filter: String?): Outcome<RoomFormsPage> {
        if (classId.isNullOrEmpty()) return Outcome.Failure()
        val response = try {
            api.getForms(classId, pageToken, filter ?: "all")
        } catch (e: Exception) {
            return Outcome.Failure(e)
        }
        val page = response.body()
        return if (response.isSuccessful && page != null) Outcome.Success(page) else Outcome.Failure()
    }
}
