package chat

import bindings.FragmentBinding

/** While the report is sent (kind 3), the reason buttons and the text field are locked. */
class ReportCallbackSwitch(val kind: Int, val binding: FragmentBinding) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val sending = value == true
        binding.secondView.isEnabled = !sending
        binding.thirdView.isEnabled = !sending
        return Unit
    }
}
