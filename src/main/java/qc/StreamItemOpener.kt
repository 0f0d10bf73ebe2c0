package qc

import androidx.navigation.fragment.findNavController
import com.branelor.app.R
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import submission.SubmitAssignmentArgs
import vc.AnnouncementAttachments
import vc.Assignment

/** Opens a stream row the user tapped: an announcement in its detail sheet, an assignment on its screen. */
class StreamItemOpener(val fragment: StreamsFragment, val completion: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(item: Any?) {
        when (item) {
            is AnnouncementAttachments -> {
                val detailFragment = AnnouncementDetailFragment()
                detailFragment.announcementId = item.id
                detailFragment.studentName = ""
                detailFragment.announcement = item
                detailFragment.show(fragment.parentFragmentManager, AnnouncementDetailFragment::class.simpleName)
            }
            is Assignment -> fragment.findNavController()
                .navigate(R.id.submitAssignmentFragment, SubmitAssignmentArgs(item.id).toBundle())
        }
    }
}
