package app.chat.messages

import app.flow.showSnackbar
import app.ui.report.FragmentBinding
import app.chat.messages.ActionReportMessageFragmentToMessagesThreadFragment as OpenThreadDirections
import com.branelor.chat.ui.ReportMessageFragment

/**
 * One function type serves two observers. The secondary constructor chosen sets the mode, and the
 * two overloads differ only in argument order.
 */
class ReportMessageCallback private constructor(
    private val type: Int,
    private val binding: FragmentBinding,
    private val fragment: ReportMessageFragment
) : (Any?) -> Unit {

    constructor(binding: FragmentBinding, fragment: ReportMessageFragment) : this(0, binding, fragment)

    constructor(fragment: ReportMessageFragment, binding: FragmentBinding) : this(1, binding, fragment)

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // Throws ClassCastException unless a Boolean is passed in this mode.
                p1 as Boolean

                // The label toggles between two strings, depending on the flag.
                if (p1) binding.btnAdd.text = fragment.getString(2132018027)
                else binding.btnAdd.text = fragment.getString(2132018025)
            }
            else -> {
                // Only ReportSent and ReportError act. Any other state leaves the screen
                // unchanged.
                val state = p1 as ReportState
                if (state is ReportSent) {
                    // After a successful report, navigates back to the same thread and carries
                    // over its flag.
                    fragment.getNavigator().navigate(
                        OpenThreadDirections(
                            fragment.args.thread,
                            true,
                            null,
                            null,
                            null,
                            fragment.args.showNotificationCenterHeader,
                            null
                        )
                    )
                } else if (state == ReportError) {
                    val root = binding.root
                    val message = fragment.getString(2132017507)
                    showSnackbar(root, message, true, 12)
                }
            }
        }
    }
}
