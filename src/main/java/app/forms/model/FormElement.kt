package app.forms.model

import formsv2model.SelectOption
import models.FormQuestion

/**
 * One item of a form in the server's order: a section header or a question. index is the
 * question number (sections share the number of the question before them).
 */
sealed class FormElement(
    val elementId: String,
    val elementTitle: String,
    val description: String,
    val required: Boolean,
    val index: Int,
    val sectionId: Int,
    val position: Int,
)

/** A question of a form; answer holds what was picked, typed or attached, null until then. */
sealed class QuestionElement(
    id: String, title: String, description: String, required: Boolean,
    index: Int, sectionId: Int, position: Int,
) : FormElement(id, title, description, required, index, sectionId, position), FormQuestion {
    open var answer: Any? = null

    /** Set by the last submit check when the answer is not acceptable. */
    var hasError: Boolean = false

    /** Whether the row leaves out its section's indicator. */
    var sectionIndicatorHidden: Boolean = false

    /** The number shown in the question header ("Question 3 of 7"). */
    val questionNumber: Int get() = index

    val sectionNumber: Int get() = sectionId

    override fun getId(): String = elementId
    override fun getTitle(): String = elementTitle
    override fun getHidden(): Boolean = false
    override fun isRequired(): Boolean = required
    override fun isAnswered(): Boolean = answer != null && answer != "" && answer != emptyList<Any>()
    override fun selectOption(option: Any?) {
        answer = option
    }
}

class SectionElement(
    index: Int, sectionId: Int, position: Int,
    id: String, title: String, description: String, required: Boolean,
) : FormElement(id, title, description, required, index, sectionId, position)

class FileUploadElement(
    index: Int, sectionId: Int, position: Int,
    id: String, title: String, description: String, required: Boolean,
) : QuestionElement(id, title, description, required, index, sectionId, position)

class SignatureElement(
    index: Int, sectionId: Int, position: Int,
    id: String, title: String, description: String, required: Boolean,
) : QuestionElement(id, title, description, required, index, sectionId, position) {
    /** The signature picked or drawn so far is held as the answer. */
    val hasSignature: Boolean get() = answer != null

    /** When the disclosure was accepted, in milliseconds; 0 until then. */
    var acceptedAtTimestamp: Long = 0L
}

class DateTimeElement(
    id: String, title: String, description: String, required: Boolean,
    index: Int, sectionId: Int, position: Int,
    val charactersLimit: Int,
    /** "date", "time" or "date_time". */
    val dateTimeType: String,
) : QuestionElement(id, title, description, required, index, sectionId, position) {
    /** The typed or picked time, empty until answered. */
    val time: String get() = answer as? String ?: ""
}

/** A free-text answer, the element type the mapper falls back to. */
class TextElement(
    id: String, title: String, description: String, required: Boolean,
    index: Int, sectionId: Int, position: Int,
    val charactersLimit: Int,
) : QuestionElement(id, title, description, required, index, sectionId, position)

class PhoneNumberElement(
    id: String, title: String, description: String, required: Boolean,
    index: Int, sectionId: Int, position: Int,
    val charactersLimit: Int,
) : QuestionElement(id, title, description, required, index, sectionId, position)

class EmailElement(
    id: String, title: String, description: String, required: Boolean,
    index: Int, sectionId: Int, position: Int,
    val charactersLimit: Int,
) : QuestionElement(id, title, description, required, index, sectionId, position) {
    /** The typed address, empty until answered. */
    val email: String get() = answer as? String ?: ""
}

class ScaleElement(
    id: String, title: String, description: String, required: Boolean,
    index: Int, sectionId: Int, position: Int,
    val leftLabel: String,
    val rightLabel: String,
    val upperBound: Int,
    val choices: List<SelectOption>,
) : QuestionElement(id, title, description, required, index, sectionId, position) {
    /**
     * Set once the slider has been touched, so a rebind shows the picked value, not the middle;
     * only then is the slider's value the answer (an untouched midpoint is no answer).
     */
    var hasBeenTouched: Boolean = false
        set(value) {
            field = value
            if (value) answer = selectedValue
        }

    /** The slider's upper end. */
    val defaultValue: Int get() = upperBound

    /** The slider's value, the answer once the slider has been touched. */
    var selectedValue: Int = 0
        set(value) {
            field = value
            if (hasBeenTouched) answer = value
        }

    val minimumLabel: String get() = leftLabel
    val maximumLabel: String get() = rightLabel
    val options: List<SelectOption> get() = choices
}

/** One pick among [choices], shown as buttons or as a dropdown. */
sealed class SingleChoiceQuestion(
    id: String, title: String, description: String, required: Boolean,
    index: Int, sectionId: Int, position: Int,
    val choices: List<SelectOption>,
) : QuestionElement(id, title, description, required, index, sectionId, position) {
    val options: List<SelectOption> get() = choices

    /** Whether the dropdown's options are open. */
    var expanded: Boolean = false

    /** The picked option's value (its position), null until one is picked. */
    fun selectedValue(): Int? = choices.firstOrNull { it.isSelected }?.value

    /** A picked option (from the question holders) is marked and sent as its id. */
    override fun selectOption(option: Any?) {
        if (option is SelectOption) {
            choices.forEach { it.isSelected = it === option }
            answer = option.id
        } else answer = option
    }
}

/** One pick among up to four choices shown as buttons. */
class SingleChoiceElement(
    id: String, title: String, description: String, required: Boolean,
    index: Int, sectionId: Int, position: Int,
    choices: List<SelectOption>,
) : SingleChoiceQuestion(id, title, description, required, index, sectionId, position, choices)

/** One pick from a dropdown (more than four choices, or a dropdown by config). */
class SingleChoiceDropdownElement(
    id: String, title: String, description: String, required: Boolean,
    index: Int, sectionId: Int, position: Int,
    choices: List<SelectOption>,
) : SingleChoiceQuestion(id, title, description, required, index, sectionId, position, choices)

/** Several picks among up to four choices, bound as the dropdown's are (SectionViewHolder). */
class MultipleChoiceElement(
    id: String, title: String, description: String, required: Boolean,
    index: Int, sectionId: Int, position: Int,
    choices: List<SelectOption>,
) : MultipleChoiceDropdownElement(id, title, description, required, index, sectionId, position, choices)

open class MultipleChoiceDropdownElement(
    id: String, title: String, description: String, required: Boolean,
    index: Int, sectionId: Int, position: Int,
    val choices: List<SelectOption>,
) : QuestionElement(id, title, description, required, index, sectionId, position) {
    val options: List<SelectOption> get() = choices

    /** Only a question with choices has a selection to summarise. */
    val isSelectable: Boolean get() = choices.isNotEmpty()

    /** The picked options' ids (sent one by one), null until one is picked. */
    override var answer: Any?
        get() = choices.filter { it.isSelected }.map { it.id }.ifEmpty { null }
        set(value) = Unit
}
