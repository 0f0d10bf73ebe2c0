package forms.model

import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes

/**
 * One field of a Form; items may be an empty list.
 */
data class FormField(
    val id: Long,
    val name: String,
    val fieldType: FormFieldTypes,
    val label: String,
    val description: String,
    val items: List<FormItem>,
)
