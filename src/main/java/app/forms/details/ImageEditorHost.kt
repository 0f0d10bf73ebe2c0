package app.forms.details

import android.os.Bundle
import androidx.navigation.NavDirections

/** Navigation from a form's details to the e-mail check an e-signed form needs before sending. */
data class ImageEditorHost(
    val formUniqueId: String?
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_formV2DetailsFragment_to_ESignatureEmailValidationFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The key matches the argument ESignatureEmailValidationFragmentArgs reads.
            result.putString("formUniqueId", this.formUniqueId)
            return result
        }
}
