package media.staff.list

import com.branelor.media.staff.ui.StaffFragment
import app.model.School

suspend fun StaffFragment.subtitleCoroutine(it: School) {
    binding.toolbar.subtitle = it.name
}
