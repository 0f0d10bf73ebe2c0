package app.forms.details

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments for the e-mail validation screen. Equality, hashing and text form depend only on
 * formUniqueId.
 */
class ESignatureEmailValidationFragmentArgs(
    val formUniqueId: String,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ESignatureEmailValidationFragmentArgs) return false
        if (this.formUniqueId != other.formUniqueId) return false
        return true
    }

    override fun hashCode(): Int =
        formUniqueId.hashCode()

    override fun toString(): String =
        "ESignatureEmailValidationFragmentArgs(formUniqueId=$formUniqueId)"

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ESignatureEmailValidationFragmentArgs {
            // The class loader is set before reading so that bundle values unmarshal with this
            // app's classes.
            bundle.classLoader = ESignatureEmailValidationFragmentArgs::class.java.classLoader
            val formUniqueId: String?
            if (bundle.containsKey("formUniqueId")) {
                formUniqueId = bundle.getString("formUniqueId")
                if (formUniqueId == null) {
                    throw IllegalArgumentException("Argument \"formUniqueId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"formUniqueId\" is missing and does not have an android:defaultValue")
            }
            return ESignatureEmailValidationFragmentArgs(formUniqueId)
        }
    }
}
