package submit.assignment.nav

import com.branelor.submit.assignment.TeacherUI

/** The teacher's name as the submit screen shows it. */
val TeacherUI.fullName: String get() = getFullName()
