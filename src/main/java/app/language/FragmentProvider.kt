package app.language

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentProvider(
    private val caseIndex: Int,
    private val owner: Fragment
) : Function0<Any> {
    override fun invoke(): Any {
        return when (caseIndex) {
            // Cases that read the fragment's own arguments fail fast with IllegalStateException
            // when no arguments Bundle was set.
            0, 8, 10, 15, 17, 23, 24, 25, 27 -> arguments()
            1, 5, 6, 7, 9, 11, 12, 13, 14, 16, 18, 22, 26, 28 -> owner
            // Cases 2, 19 and every unlisted index share the activity's store, so scoped view
            // models outlive this fragment.
            2 -> owner.requireActivity().viewModelStore
            3, 20 -> owner.requireActivity().defaultViewModelCreationExtras
            4, 21 -> owner.requireActivity().defaultViewModelProviderFactory
            19 -> owner.requireActivity().viewModelStore
            else -> owner.requireActivity().viewModelStore
        }
    }

    private fun arguments(): Bundle = owner.arguments
        ?: throw IllegalStateException("Fragment $owner has null arguments")
}
