package app.chat.messages

import androidx.fragment.app.Fragment

class FragmentArgumentProvider(
    private val type: Int,
    private val fragment: Fragment,
) : () -> Any {

    override fun invoke(): Any {
        // Type codes are paired: 1/22, 2/23 and 3/24 pick the same activity-scoped value.
        return when (type) {
            // requireActivity throws if the fragment is not attached, so invoke only while
            // attached.
            1, 22 -> fragment.requireActivity().viewModelStore
            2, 23 -> fragment.requireActivity().defaultViewModelCreationExtras
            3, 24 -> fragment.requireActivity().defaultViewModelProviderFactory
            // Fails fast on missing arguments instead of returning null.
            4, 6, 9, 13, 15, 18, 20, 25, 27 -> {
                // Navigation arguments of the fragment
                fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            else -> fragment
        }
    }
}
