package app.branelor.handlers

import app.result.AnyApiResult

// Loads one class's data by the class's id
interface ClassDataSource {
    suspend fun load(classId: String): AnyApiResult
}
