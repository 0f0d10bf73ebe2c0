package forms.rooms

import androidx.navigation.fragment.findNavController
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import com.branelor.forms.ui.details.RoomsFormsDetailsFragmentDirections

class QuestionSelectedHandler(
    val fragment: RoomsFormsDetailsFragment
) : suspend (QuestionClick) -> Unit {

    override suspend fun invoke(click: QuestionClick) {
        // The position is passed as a string; the receiving screen parses it back with toInt.
        fragment.findNavController().navigate(
            RoomsFormsDetailsFragmentDirections.actionGesFormsDetailsFragmentToGesFormQuestionDetailsFragment(
                fragment.args.form,
                click.questionId,
                click.position.toString(),
            )
        )
    }
}
