package app.mapping

import app.flow.AppDatabase
import app.messages.model.Author
import app.messages.model.Ward
import com.branelor.assignments.provider.repository.models.AttachmentDTO
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.rooms.forms.provider.repository.remote.api.models.AnswersDTO
import com.branelor.rooms.forms.provider.repository.remote.api.models.FormSubmitAnswersDTO
import com.branelor.rooms.notification.center.provider.respository.remote.api.models.AuthorDTO
import com.branelor.rooms.notification.center.provider.respository.remote.api.models.WardDTO
import forms.FormAnswer

class DtoMapper(variant: Int) : AppDatabase(variant) {

    companion object {
        /**
         * Each answer type maps differently. A MULTIPLE_CHOICE answer becomes one DTO per selected
         * option, so three options give three entries with the same questionId, and no options
         * give none. E_SIGNATURE sends its text stamped with acceptedAt. SINGLE_CHOICE and SCALE
         * send the choice as the option id. Any other type sends plain text.
         */
        fun toFormSubmitAnswers(formId: String, acceptedAt: String, answersList: java.util.ArrayList<FormAnswer>) =
            FormSubmitAnswersDTO(
                formId = formId,
                answers = answersList.flatMap { answer ->
                    when (answer.type) {
                        "E_SIGNATURE" -> listOf(
                            AnswersDTO(
                                questionId = answer.questionId,
                                text = answer.text,
                                acceptedAt = acceptedAt
                            )
                        )
                        "SINGLE_CHOICE",
                        "SCALE" -> listOf(
                            AnswersDTO(
                                questionId = answer.questionId,
                                questionOptionId = answer.choice
                            )
                        )
                        "MULTIPLE_CHOICE" -> answer.options.map { option ->
                            AnswersDTO(
                                questionId = answer.questionId,
                                questionOptionId = option.id
                            )
                        }
                        else -> listOf(
                            AnswersDTO(
                                questionId = answer.questionId,
                                text = answer.text
                            )
                        )
                    }
                }
            )

        /**
         * A null list gives an empty list. A missing string field becomes "", while isFlagged is
         * copied as is.
         */
        fun toAttachments(attachments: List<AttachmentDTO>?): List<Attachment> = attachments?.map { attachment ->
            Attachment(
                id = attachment.id ?: "",
                url = attachment.url ?: "",
                fileName = attachment.fileName ?: "",
                mimeType = attachment.mimeType ?: "",
                altText = attachment.altText ?: "",
                isFlagged = attachment.isFlagged
            )
        }?.toList() ?: emptyList()

        /**
         * A null author still yields an Author whose fields are all empty strings.
         */
        fun toAuthor(author: AuthorDTO?): Author {
            return Author(
                avatarUrl = author?.avatarUrl ?: "",
                firstName = author?.firstName ?: "",
                lastName = author?.lastName ?: "",
                userId = author?.userId ?: ""
            )
        }

        /**
         * Like toAuthor, a null ward maps every field to "", including clientId.
         */
        fun toWard(it: WardDTO?): Ward {
            return Ward(
                avatarUrl = it?.avatarUrl ?: "",
                firstName = it?.firstName ?: "",
                lastName = it?.lastName ?: "",
                userId = it?.userId ?: "",
                clientId = it?.clientId ?: ""
            )
        }
    }
}
