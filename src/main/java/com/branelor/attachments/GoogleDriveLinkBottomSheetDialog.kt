package com.branelor.attachments

/** Inserts a Google Drive link into the message being written: the link sheet on its own branches (insert checks for a Drive URL). */
class GoogleDriveLinkBottomSheetDialog : InsertLinkBottomSheetDialog() {
    override val watcherKind = 12
    override val clickKind = 10
}
