/*
 * Reads the details screen's arguments from a Bundle: a form that must be present and a flag that
 * defaults to false.
 */
package app.forms.details

import android.os.Bundle
import androidx.navigation.NavArgs
import com.branelor.media.formsv2.details.models.FormV2UI

/** Navigation arguments of the forms v2 details screen, as NavigateToFormV2DetailsFragment puts them. */
data class FormV2DetailsFragmentArgs(
    val form: FormV2UI,
    val sourceNewForm: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): FormV2DetailsFragmentArgs {
            // Sets this class's loader so the form can be read back from the bundle.
            bundle.classLoader = FormV2DetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("form")) {
                throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null is rejected apart from a missing key.
            val form = bundle.get("form") as FormV2UI?
                ?: throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
            return FormV2DetailsFragmentArgs(form, bundle.getBoolean("sourceNewForm", false))
        }
    }
}
