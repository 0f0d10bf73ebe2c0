package forms.model

/**
 * equals stays generated from name and id, so it matches the overridden hashCode.
 */
data class FormItem(
    val name: String,
    val id : Long
) {
    // The id leads in hashCode and toString, although the constructor takes the name first.
    override fun hashCode(): Int = id.hashCode() * 31 + name.hashCode()

    override fun toString(): String = "FormItem(id=$id, name=$name)"
}
