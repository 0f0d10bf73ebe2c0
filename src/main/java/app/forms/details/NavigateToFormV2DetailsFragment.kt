package app.forms.details

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.branelor.media.formsv2.details.models.FormV2UI

import java.io.Serializable

data class NavigateToFormV2DetailsFragment(

    val form: FormV2UI,

    val sourceNewForm: Boolean = false

) : NavDirections {

    override val actionId: Int
        get() = R.id.navigateToFormV2DetailsFragment

    override val arguments: Bundle
        get() {

            val result = Bundle()

            // The argument kind is chosen by the runtime type of FormV2UI; Parcelable is checked
            // before Serializable.
            if (Parcelable::class.java.isAssignableFrom(FormV2UI::class.java)) {

                result.putParcelable("form", this.form as Parcelable)

            } else if (Serializable::class.java.isAssignableFrom(FormV2UI::class.java)) {

                result.putSerializable("form", this.form as Serializable)

            } else {

                // Building arguments throws if FormV2UI is neither Parcelable nor Serializable, so
                // navigation fails at call time.
                throw UnsupportedOperationException(FormV2UI::class.java.name + " must" +
                        " implement Parcelable or Serializable or must be an Enum.")

            }

            // sourceNewForm defaults to false when the caller does not set it.
            result.putBoolean("sourceNewForm", this.sourceNewForm)

            return result

        }

}
