package formslist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.formsv2.R
import com.branelor.media.formsv2.details.models.FormV2UI
import java.io.Serializable

/**
 * sourceNewForm tells the details screen whether it was opened for a new form.
 */
data class ToFormDetailsAction(
    val form: FormV2UI,
    val sourceNewForm: Boolean
) : NavDirections {

    /**
     * Written out by hand, but it compares the same two fields as the data class would.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToFormDetailsAction) return false
        if (form != other.form) return false
        return sourceNewForm == other.sourceNewForm
    }

    override val actionId: Int
        get() = R.id.action_formsV2ListFragment_to_formV2DetailsFragment

    override fun hashCode(): Int {
        var result = form.hashCode()
        // Standard 31-multiplier combination, consistent with equals.
        result = 31 * result + sourceNewForm.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionFormsV2ListToFormV2DetailsFragment(form=$form, sourceNewForm=$sourceNewForm)"
    }

    /**
     * The keys "form" and "sourceNewForm" must match what the destination reads.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // FormV2UI must be Parcelable or Serializable, checked in that order. If it is
            // neither, reading arguments throws at navigation time.
            if (Parcelable::class.java.isAssignableFrom(FormV2UI::class.java)) {
                result.putParcelable("form", form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2UI::class.java)) {
                result.putSerializable("form", form as Serializable)
            } else {
                throw UnsupportedOperationException(FormV2UI::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("sourceNewForm", sourceNewForm)
            return result
        }
}
