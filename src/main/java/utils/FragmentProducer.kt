package utils

import androidx.fragment.app.Fragment

/**
 * Produces the owner a fragment's view model is scoped to: the fragment itself. Every [kind]
 * produces it the same way.
 */
class FragmentProducer(val kind: Int, val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = fragment
}
