package app.forms.details

import android.os.Bundle
import android.os.Parcelable
import com.branelor.media.formsv2.details.models.FormV2UI
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Navigation arguments for the disclosure screen. All three are required and non-null, and
 * fromBundle throws instead of falling back to defaults.
 */
class ESignatureDisclosureAgreementFragmentArgs(
    val form: FormV2UI,
    val questionId: String,
    val questionPosition: String,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ESignatureDisclosureAgreementFragmentArgs) return false
        if (this.questionId != other.questionId) return false
        if (this.questionPosition != other.questionPosition) return false
        if (this.form != other.form) return false
        return true
    }

    override fun hashCode(): Int {
        // Built from the same fields that equals compares, combined with the usual 31 multiplier,
        // so equal arguments always hash equally.
        var result = questionId.hashCode()
        result = 31 * result + questionPosition.hashCode()
        result = 31 * result + form.hashCode()
        return result
    }

    override fun toString(): String =
        "ESignatureDisclosureAgreementFragmentArgs(questionId=$questionId, questionPosition=$questionPosition, form=$form)"

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ESignatureDisclosureAgreementFragmentArgs {
            // The class loader is set before any read so that the parcelled form can be rebuilt
            // with this app's classes.
            bundle.classLoader = ESignatureDisclosureAgreementFragmentArgs::class.java.classLoader
            // A key that is present but holds null is rejected just like a missing key, each with
            // its own message.
            val questionId: String?
            if (bundle.containsKey("questionId")) {
                questionId = bundle.getString("questionId")
                if (questionId == null) {
                    throw IllegalArgumentException("Argument \"questionId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"questionId\" is missing and does not have an android:defaultValue")
            }
            val questionPosition: String?
            if (bundle.containsKey("questionPosition")) {
                questionPosition = bundle.getString("questionPosition")
                if (questionPosition == null) {
                    throw IllegalArgumentException("Argument \"questionPosition\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"questionPosition\" is missing and does not have an android:defaultValue")
            }
            val form: FormV2UI?
            if (bundle.containsKey("form")) {
                // The form can only be read back if its class is Parcelable or Serializable.
                // Otherwise this throws UnsupportedOperationException instead of
                // IllegalArgumentException.
                if (Parcelable::class.java.isAssignableFrom(FormV2UI::class.java) ||
                    Serializable::class.java.isAssignableFrom(FormV2UI::class.java)
                ) {
                    form = bundle.get("form") as FormV2UI?
                    if (form == null) {
                        throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(FormV2UI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
            }
            // The constructor takes form first, unlike the order in which the values are read.
            return ESignatureDisclosureAgreementFragmentArgs(form, questionId, questionPosition)
        }
    }
}
