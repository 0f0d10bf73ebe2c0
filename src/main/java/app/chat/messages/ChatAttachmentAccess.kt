package app.chat.messages

import app.attachments.AttachmentSync
import app.result.Outcome

/** The attachments service the thread registers its attachments on. */
val ChatViewModel.attachmentSync: AttachmentSync get() = uploadAttachmentUseCase.attachmentSync

/** The attachments service the thread uploads files to their presigned URLs with. */
val ChatViewModel.attachmentUploader: AttachmentSync get() = uploadFileToAWSUseCase.attachmentSync

internal fun Outcome<*>.isSuccess(): Boolean = this is Outcome.Success<*>

/** The success of an outcome already checked with [isSuccess]; throws for a failure. */
internal val <T> Outcome<T>.data: Outcome.Success<T> get() = this as Outcome.Success<T>
