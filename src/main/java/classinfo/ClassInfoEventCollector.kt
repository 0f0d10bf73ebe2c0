package classinfo

import android.widget.Toast
import com.branelor.rooms.classinfo.ui.ClassInfoFragment

/** Shows each message the class info view model sends, given as a string resource id. */
class ClassInfoEventCollector(val fragment: ClassInfoFragment, val completion: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        val context = fragment.context ?: return
        Toast.makeText(context, event as Int, Toast.LENGTH_SHORT).show()
    }
}
