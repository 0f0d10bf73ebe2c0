package app.forms.details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.media.formsv2.details.models.FormV2UI

/** Opens the e-signature disclosure screen for one signature question of the form. */
data class SubmitStepMapping(
    val form: FormV2UI,
    val questionId: String,
    val questionPosition: String,
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_formV2DetailsFragment_to_ESignatureDisclosureAgreementFragment

    // Keys as ESignatureDisclosureAgreementFragmentArgs reads them
    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("form", form)
            putString("questionId", questionId)
            putString("questionPosition", questionPosition)
        }
}
