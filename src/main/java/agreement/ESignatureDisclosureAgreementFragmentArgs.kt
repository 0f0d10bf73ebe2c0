/*
 * Reads the three arguments out of a navigation Bundle, failing with IllegalArgumentException when
 * any of them is absent or null, and holds them as an immutable value.
 */
package agreement

import android.os.Bundle
import androidx.navigation.NavArgs
import com.branelor.forms.ui.models.FormItemUI

/** Navigation arguments of a room form's e-signature disclosure screen: the form and the signed question. */
data class ESignatureDisclosureAgreementFragmentArgs(
    val form: FormItemUI,
    val questionId: String,
    val questionPosition: String,
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ESignatureDisclosureAgreementFragmentArgs {
            // The class loader is set first so that the stored form object can be unmarshalled
            // with this app's classes.
            bundle.classLoader = ESignatureDisclosureAgreementFragmentArgs::class.java.classLoader
            val form = bundle.get("form") as FormItemUI?
                ?: throw IllegalArgumentException("Required argument \"form\" is missing or null.")
            val questionId = bundle.getString("questionId")
                ?: throw IllegalArgumentException("Required argument \"questionId\" is missing or null.")
            // The position stays a String, exactly as it was put into the bundle.
            val questionPosition = bundle.getString("questionPosition")
                ?: throw IllegalArgumentException("Required argument \"questionPosition\" is missing or null.")
            return ESignatureDisclosureAgreementFragmentArgs(form, questionId, questionPosition)
        }
    }
}
