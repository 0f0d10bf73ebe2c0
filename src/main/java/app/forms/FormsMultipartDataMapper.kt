package app.forms

import app.forms.model.FormSubmission
import app.forms.model.QuestionElement
import app.support.MultiServiceHelper
import com.branelor.attachments.ui.models.AttachmentUI
import okhttp3.MultipartBody

/**
 * Builds the multipart body of a submitted form: the checked e-mail and one part per answer
 * (one per picked value for multi-value answers, one per uploaded file).
 */
class FormsMultipartDataMapper {
    fun map(submission: FormSubmission): MultipartBody {
        val builder = MultiServiceHelper(9)
        builder.addFormPart("email", submission.email)
        for (question in submission.answers) {
            val answer = (question as? QuestionElement)?.answer ?: continue
            if (answer is Collection<*>) {
                // An uploaded file is sent as its url
                answer.forEach { builder.addFormPart("answers[${question.id}][]", (it as? AttachmentUI)?.url ?: it.toString()) }
            } else {
                builder.addFormPart("answers[${question.id}]", answer.toString())
            }
        }
        return builder.buildMultipartBody()
    }
}
