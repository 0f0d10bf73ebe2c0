package app.mapping2

import androidx.fragment.app.FragmentManager
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.provider.domain.models.LinkAttachment

/** The attachment picker sheets' entry point; the main view model keeps it as its push-notification mapper. */
object AttachmentPicker {

    /**
     * A rooms push's payload from its content type and content (a JSON object with "class_id" and
     * the "stream_id", "thread_id" or "assignment_id" it opens); none for other pushes or without a
     * class.
     */
    fun toPayload(contentType: String, content: String): RoomTransactions? {
        val json = runCatching { org.json.JSONObject(content) }.getOrNull() ?: return null
        val classId = json.optString("class_id").takeIf { it.isNotEmpty() } ?: return null
        fun text(key: String) = json.optString(key).takeIf { it.isNotEmpty() }
        return when (contentType.lowercase()) {
            "classwork" -> app.home.ClassworkPayload(classId, text("assignment_id"))
            "streams" -> app.home.ClassIdPayload(classId, text("stream_id"))
            "messages" -> app.home.ChatThreadPayload(classId, text("thread_id").orEmpty(), null)
            else -> null
        }
    }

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
