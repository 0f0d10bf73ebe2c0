package callbacks

import com.google.android.datatransport.TransportScheduleCallback

/** Schedule callback of a transport send whose outcome nobody waits for (kind 29: session events). */
class ScheduleCallback(val kind: Int) : TransportScheduleCallback {
    override fun onSchedule(error: Exception?) {
    }
}
