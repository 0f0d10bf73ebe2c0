package app.forms.details

import com.branelor.media.formsv2.details.FormV2DetailsFragment
import androidx.navigation.fragment.NavHostFragment

class SignatureNavigationCollector(
    private val fragment: FormV2DetailsFragment,
) {
    suspend fun emit(value: SectionIndexEvent) {
        val event = NavHostFragment.findNavController(fragment)
        val form = fragment.formState().form
        // The id and position are turned into strings because the disclosure screen's arguments
        // declare both as String.
        val questionId = value.questionId.toString()
        val questionPosition = value.questionPosition.toString()
        event.navigate(SubmitStepMapping(form, questionId, questionPosition))
    }
}
