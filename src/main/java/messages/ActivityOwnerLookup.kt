package messages

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ActivityOwnerLookup(
    val caseIndex: Int,
    val owner: Fragment,
) : Lambda<Any>(0), Function0<Any> {

    /**
     * The result depends only on caseIndex; any index outside the listed ones falls through to the
     * fragment itself.
     */
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> owner.requireActivity().defaultViewModelCreationExtras
            1 -> owner.requireActivity().defaultViewModelProviderFactory
            2, 3, 4 -> owner
            5 -> owner.requireActivity().viewModelStore
            6 -> owner.requireActivity().defaultViewModelCreationExtras
            7 -> owner.requireActivity().defaultViewModelProviderFactory
            8, 9, 10 -> owner
            else -> owner
        }
    }
}
