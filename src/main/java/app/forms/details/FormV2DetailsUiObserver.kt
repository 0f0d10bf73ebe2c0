package app.forms.details

import app.state.Event
import core.showMessageResIdWithDuration
import app.branelor.handlers.FormV2DetailsBinding

// kind 0 scrolls to a required question, any other kind shows the success message
class FormV2DetailsUiObserver(
    private val binding: FormV2DetailsBinding,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        // Kind 0 scrolls to the required question's index. Every other kind shows the success
        // message.
        when (kind) {
            0 -> {
                arg as RequiredQuestion
                binding.recyclerView.scrollToPosition(arg.index)
            }

            else -> {
                // A null event is ignored. getContentIfNotHandled yields the content once, so the
                // message does not reappear when the event is observed again.
                arg as Event<*>?
                val shown = arg?.getContentIfNotHandled() as Boolean?
                if (shown != null && shown) {
                    binding.root.showMessageResIdWithDuration(
                        R.string.form_submission_success,
                        true
                    )
                }
            }
        }
    }
}
