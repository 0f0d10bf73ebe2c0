package preferences

import androidx.datastore.preferences.core.stringPreferencesKey

/** The stored name of the selected student. */
val StudentNameKey = stringPreferencesKey("student_name")

/** The stored student name changed to [name] (null when none is stored). */
data class StudentNameChanged(val name: String?)
