package classinfo

import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import kotlinx.coroutines.CoroutineScope

/** Loads the class info of the selected class for the class info screen. */
class MessageOptionType(val fragment: ClassInfoFragment, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getViewModel().loadClassInfo()
    }
}
