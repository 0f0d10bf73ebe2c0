package app.forms.details

import com.branelor.media.formsv2.details.FormV2DetailsFragment
import androidx.navigation.fragment.NavHostFragment
import formdetails.EmailErrorItem
import formdetails.TimeErrorItem

// kind selects which observed stream of the details screen this instance handles
class FormV2DetailsListObserver(
    private val fragment: FormV2DetailsFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        // The kind fixes the cast of arg. Kinds 0 and 1 take item lists, kind 2 takes required
        // questions, and every other kind takes a Boolean.
        when (kind) {
            0 -> {
                arg as List<EmailErrorItem>
                // Passing the item as the payload lets the adapter rebind only that part of the
                // row.
                arg.forEach { item ->
                    fragment.individualFormAdapter.notifyItemChanged(item.position, item)
                }
            }

            1 -> {
                arg as List<TimeErrorItem>
                arg.forEach { item ->
                    fragment.individualFormAdapter.notifyItemChanged(item.position, item)
                }
            }

            2 -> {
                arg as List<RequiredQuestion>
                arg.forEach { item ->
                    fragment.individualFormAdapter.notifyItemChanged(item.index)
                }
            }

            else -> {
                arg as Boolean
                // False does nothing. True opens the image editor for the current form's uniqueId.
                if (arg) {
                    val source = NavHostFragment.findNavController(fragment)
                    val formId = fragment.formState().form.uniqueId
                    source.navigate(ImageEditorHost(formId))
                }
            }
        }
    }
}
