package formsmodel

import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes

/** What a form screen shows: its intro texts, the colour they use, and the fields to fill in. */
data class FormContent(
    val title: String,
    val header: String,
    val description: String,
    val color: String,
    val fields: List<Field>,
) {
    /** One field of the form; options are the choices of a dropdown or checkbox field. */
    data class Field(
        val id: Long,
        val label: String,
        val type: FormFieldTypes,
        val options: List<Option>,
    )

    /** One choice of a field. */
    data class Option(val id: Long, val label: String)
}
