package app.chat.messages

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.branelor.chat.ui.ReportMessageFragment

/** The navigation controller of the screen's host. */
fun Fragment.getNavigator(): NavController = findNavController()

/** The report screen's arguments, read from its arguments bundle. */
val ReportMessageFragment.args: ReportMessageFragmentArgs
    get() = ReportMessageFragmentArgs.fromBundle(requireArguments())
