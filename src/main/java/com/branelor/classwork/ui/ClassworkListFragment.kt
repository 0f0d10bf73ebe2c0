package com.branelor.classwork.ui

import androidx.fragment.app.Fragment
import com.branelor.attachments.ui.models.AttachmentUI

/** The selected class's classwork list; its attachments open in the full-screen viewer. */
class ClassworkListFragment : Fragment() {
    /** The attachments waiting for the storage permission; they open once it is answered. */
    val attachmentsToDownload = mutableListOf<AttachmentUI>()

    val items: List<AttachmentUI>
        get() = attachmentsToDownload
}
