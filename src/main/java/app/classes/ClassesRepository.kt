package app.classes

import app.result.ApiResult
import app.state.UiResult
import models.ClassModel
import navigation.MainTab

interface ClassesRepository {
    // Requests every listed class's settings ahead of time, so they come from the HTTP cache later
    fun prefetchClasses()

    suspend fun selectClass(classModel: ClassModel): UiResult

    suspend fun selectClassById(classId: String): UiResult

    // Opens the tab's sheet; a tab the class doesn't have opens login
    fun setCurrentTab(tab: MainTab?)

    fun getClassesForWard(wardId: String): List<ClassModel>

    suspend fun loadClassInfo(classId: String): ApiResult<Any>
}
