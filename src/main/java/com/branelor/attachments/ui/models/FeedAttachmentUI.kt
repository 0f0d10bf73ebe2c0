package com.branelor.attachments.ui.models

/** A feed post's file as an attachment on screen; the pdf url stands in when there is no path. */
fun AttachmentUI(contentId: String, path: String, filename: String, pdfUrl: String): AttachmentUI =
    AttachmentUI(id = contentId, url = path.ifEmpty { pdfUrl }, fileName = filename)
