package app.assignments.ui

import app.forms.details.FormDetailsViewModel
import com.branelor.attachments.ui.models.AttachmentUI

/** The files picked for the form's upload questions. */
val FormDetailsViewModel.fileUploads: FormDetailsViewModel.QuestionAttachments get() = attachments

/** The picked files by question position. */
val FormDetailsViewModel.QuestionAttachments.attachmentsByPosition: HashMap<Int, List<AttachmentUI>> get() = items
