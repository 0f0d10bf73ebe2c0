package app.chat.messages

import app.forms.details.FormDetailsViewModel
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.media.formsv2.details.ESignatureEmailValidationFragment

/** The attachments picked for each attachments field of the open form. */
val FormDetailsViewModel.fieldAttachments: FormDetailsViewModel.QuestionAttachments
    get() = attachments

/** The picked attachments keyed by the attachments field (question index) they belong to. */
val FormDetailsViewModel.QuestionAttachments.byFieldId: HashMap<Int, List<AttachmentUI>>
    get() = items

/** The email the signer entered and had verified. */
val ESignatureEmailValidationFragment.signerEmail: String
    get() = email

/** Hands the verification result for [email] back to the form and closes the screen. */
fun ESignatureEmailValidationFragment.continueSigning(email: String, validated: Boolean) =
    sendValidationResult(email, validated)
