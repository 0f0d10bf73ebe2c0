package qc

import androidx.navigation.fragment.findNavController
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import submit.assignment.nav.OpenAssignmentDetails
import submit.assignment.nav.OpenAssignmentSubmission
import vc.AnnouncementAttachments
import vc.Assignment

/** Opens a stream row the user tapped: an announcement in its detail sheet, an assignment on the submit screen or its view. */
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
            // Work to do opens on the submit screen, handed-in work on its view (as the classwork list's rows)
            is Assignment -> fragment.findNavController()
                .navigate(if (item.isCompleted()) OpenAssignmentSubmission(item.id) else OpenAssignmentDetails(item.id))
        }
    }
}
