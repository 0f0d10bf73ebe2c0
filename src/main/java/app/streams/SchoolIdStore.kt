package app.streams

import schooldata.SchoolRepository

/** Stores the default school id under the key DefaultSchoolSaver's flow reads. */
fun SchoolRepository.saveSchoolId(schoolId: Long) {
    local.preferences.putLong("default_school_id", schoolId)
}
