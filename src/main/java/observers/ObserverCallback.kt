package observers

import com.branelor.app.main.activity.MainActivity

/** kind 23: the rooms are synced again whenever the main activity starts or stops. */
class ObserverCallback(private val kind: Int) : (MainActivity) -> Unit {
    override fun invoke(p1: MainActivity) {
        when (kind) {
            23 -> p1.roomsViewModel.refreshRooms(false)
        }
    }
}
