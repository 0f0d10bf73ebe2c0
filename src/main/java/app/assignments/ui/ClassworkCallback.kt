package app.assignments.ui

import android.Manifest
import app.updates.UpdateEvent as RefreshEvent
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.classwork.ui.ClassworkListFragment

/**
 * A single callable with two behaviours chosen by action; the type of value must match that action
 * or the cast throws.
 */
class ClassworkCallback(
    private val fragment: ClassworkListFragment,
    private val action: Int
) : (Any?) -> Unit {
    // 0 keeps the attachments and asks for the storage permission; any other value invalidates the paging source
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val attachments = value as List<AttachmentUI>
                // The list is replaced, not appended to, so only the latest request is downloaded
                // once the permission result arrives.
                fragment.attachmentsToDownload.clear()
                fragment.attachmentsToDownload.addAll(attachments)
                fragment.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            else -> {
                // The cast only checks the type; a value that is not a RefreshEvent throws
                // ClassCastException here.
                value as RefreshEvent
                fragment.viewModel.pagingSourceHolder.pagingSource?.invalidate()
            }
        }
    }
}
