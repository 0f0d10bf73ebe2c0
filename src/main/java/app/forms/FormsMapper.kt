package app.forms

import app.forms.model.FormElement
import app.forms.model.TextElement
import app.serialization.orFalse
import com.branelor.media.formsv2.provider.repository.remote.api.models.FormElementDTO
import formsv2model.SelectOption

/** Maps the server's form elements to the question models, for the types not mapped inline. */
class FormsMapper {
    /** The choices of a choice or scale element, in the server's order. */
    fun mapChoices(dto: FormElementDTO, index: Int): List<SelectOption> =
        dto.elementChoices.orEmpty().mapIndexed { i, it -> SelectOption(it.id ?: "", it.label ?: "", index = i) }

    /** Any other element type is a free-text question. */
    fun mapDefaultElement(dto: FormElementDTO, index: Int): FormElement = TextElement(
        dto.id ?: "", dto.title ?: "", dto.config?.description ?: "",
        dto.config?.requiredAnswer.orFalse(), index,
        dto.sectionId ?: 0, dto.position ?: 0,
        dto.config?.charactersLimit ?: 0,
    )
}
