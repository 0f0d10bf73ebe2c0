package app.classes.selection

import models.ClassModel
import models.TeacherModel
import app.serialization.isTrue
import com.bumptech.glide.c_2
import com.branelor.rooms.classes.provider.repository.models.ClassesDTO

/**
 * Null DTO or null class list maps to an empty list; entries whose published flag is not true are
 * dropped before mapping.
 */
fun ClassesDTO?.classesMapper(): List<ClassModel> = this?.classes?.filter { it?.published.isTrue() }
    ?.map {
        ClassModel(
            arnId = it?.arnId.orEmpty(),
            power_school_id = it?.arnId.orEmpty(),
            period = try {
                // Period is the id part before the first colon, for example "42:abc" gives 42; an
                // empty prefix gives 0.
                it?.id?.substringBefore(":")
                    .orEmpty()
                    .takeIf { it.isNotEmpty() }
                    ?.toLong()
                    ?: 0
            } catch (exception: NumberFormatException) {
                // Non-numeric id prefix: fall back to a random four-digit period
                (Math.random() * 9000 + 1000).toLong()
            },
            className = it?.className.orEmpty(),
            colorCode = it?.colorCode.orEmpty(),
            teachers = it?.teachers?.map { teacherDTO ->
                TeacherModel(
                    id = teacherDTO?.id.orEmpty(),
                    avatarUrl = teacherDTO?.avatarUrl.orEmpty(),
                    email = teacherDTO?.email.orEmpty(),
                    entityType = teacherDTO?.entityType.orEmpty(),
                    firstName = teacherDTO?.firstName.orEmpty(),
                    lastName = teacherDTO?.lastName.orEmpty(),
                    classCount =  c_2.I(teacherDTO?.classCount)
                )
            } ?: emptyList(),
            termClassComposeId = it?.termClassComposeId.orEmpty(),
            roomNumber = it?.roomId.orEmpty(),
            buildingName = it?.buildingId.orEmpty()
        )
    }.orEmpty()
