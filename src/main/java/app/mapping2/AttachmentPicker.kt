package app.mapping2

import androidx.fragment.app.FragmentManager
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.provider.domain.models.LinkAttachment

/** The attachment picker sheets' entry point; the main view model keeps it as its push-notification mapper. */
object AttachmentPicker {

    /**
     * The submission picker: files and links. The picked files (never an empty list) go to
     * [onFiles] as a List<Attachment>, an added link to [onLink] as a LinkAttachment; files and
     * links already attached are not taken twice. [contextMarker] tags the sheet.
     */
    fun pick(
        fragmentManager: FragmentManager,
        attachments: ArrayList<Attachment>,
        links: ArrayList<LinkAttachment>,
        contextMarker: String,
        onFiles: (Any?) -> Any?,
        onLink: (Any?) -> Any?,
    ) {
        val sheet = AttachmentPickerSheet()
        sheet.attachments = attachments
        sheet.links = links
        sheet.onFiles = onFiles
        sheet.onLink = onLink
        sheet.show(fragmentManager, contextMarker)
    }

    /**
     * The files-only picker (form questions): the picked files go to [onAttachment], then
     * [onSource] gets the text of the change (the picked names) and whether files were taken.
     * Files the provider gives no name are named by the current time in the date format skeleton
     * of [dateFormatSkeletonResId].
     */
    fun show(
        caller: FragmentManager,
        attachments: ArrayList<Attachment>,
        contextMarker: String,
        onAttachment: (Any?) -> Any?,
        onSource: (Any?, Any?) -> Any?,
        dateFormatSkeletonResId: Int,
    ) {
        val sheet = AttachmentPickerSheet()
        sheet.attachments = attachments
        sheet.onFiles = onAttachment
        sheet.onSource = onSource
        sheet.dateFormatSkeletonResId = dateFormatSkeletonResId
        sheet.show(caller, contextMarker)
    }
}
