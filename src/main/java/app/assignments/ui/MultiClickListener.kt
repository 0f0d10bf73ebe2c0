package app.assignments.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import vc.AnnouncementAttachments
import announcements.AnnouncementAttachments as AnnouncementDetails
import vc.Assignment as AnnouncementFile
import rc.AttachmentAdapter
import app.forms.details.QuestionIndexCollectorAlt
import headers.HeaderItem
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import formattachments.AttachmentHolder
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import media.staff.list.StaffMemberAdapter
import media.staff.list.ActionStaffFragmentToStaffDetailFragment as StaffToDetailAction

class MultiClickListener(
    @JvmField val holder: Any?,
    @JvmField val item: Any?,
    @JvmField val position: Int,
    @JvmField val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // type chooses how holder and item are cast; a mismatched pair fails with a
        // ClassCastException.
        when (type) {
            0 -> {
                val holderObj = holder as ClassworkAdapter
                val itemObj = item as HeaderItem
                holderObj.attachmentClick.invoke(itemObj, position)
            }
            1 -> {
                val viewModel = (holder as StaffMemberAdapter).viewModel
                val staffMember = item as StaffMemberUI?
                if (staffMember != null) {
                    viewModel.navigate(StaffToDetailAction(staffMember, position))
                }
            }
            2 -> {
                val viewModel = (holder as AttachmentHolder).viewModel
                val attachmentUI = item as AttachmentUI
                val attachments = ArrayList<AttachmentUI>()
                val uploads = viewModel.fileUploads
                val existing = uploads.attachmentsByPosition[position]
                // Copies the stored list so the removal replaces the map entry rather than
                // changing it in place.
                attachments.addAll(existing ?: emptyList())
                if (attachments.contains(attachmentUI)) {
                    attachments.remove(attachmentUI)
                }
                uploads.attachmentsByPosition[position] = attachments
                // The collector is itself the suspend block run in the view model's scope.
                viewModel.viewModelScope.launch(
                    block = QuestionIndexCollectorAlt(viewModel, position, null) as suspend CoroutineScope.() -> Unit
                )
            }
            3 -> {
                val holderObj = holder as AttachmentAdapter
                val itemObj = item as AnnouncementAttachments
                holderObj.attachmentClick.invoke(itemObj.attachments, position)
            }
            4 -> {
                val holderObj = holder as AttachmentAdapter
                val itemObj = item as AnnouncementFile
                holderObj.attachmentClick.invoke(itemObj.attachments, position)
            }
            else -> {
                // Dismisses the sheet before reading its nav controller, then opens the viewer
                // with downloads enabled.
                val fragment: BottomSheetDialogFragment = holder as AnnouncementDetailFragment
                fragment.dismiss()
                val controller = FragmentNavigation.findNavController(fragment)
                val attachments = (item as AnnouncementDetails).attachments
                val bundle = Bundle()
                bundle.putParcelableArray("attachments", attachments.toTypedArray())
                bundle.putInt("position", position)
                bundle.putBoolean("download_button_enabled", true)
                // Opens the attachment viewer destination.
                controller.navigate(2131361956, bundle, null, null)
            }
        }
    }
}
