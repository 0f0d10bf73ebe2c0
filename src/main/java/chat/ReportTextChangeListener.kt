package chat

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import bindings.FragmentBinding
import com.branelor.chat.R
import com.branelor.chat.ui.ReportMessageFragment

/**
 * Observer of the report screen's state. Built with the binding first it enables the submit button
 * when the report can be sent; built with the fragment first it marks the counter red while the
 * text is too long.
 */
class ReportTextChangeListener private constructor(
    val kind: Int,
    val binding: FragmentBinding,
    val fragment: ReportMessageFragment,
) : (Any?) -> Any? {

    constructor(binding: FragmentBinding, fragment: ReportMessageFragment) : this(0, binding, fragment)

    constructor(fragment: ReportMessageFragment, binding: FragmentBinding) : this(1, binding, fragment)

    override fun invoke(value: Any?): Any? {
        val on = value == true
        when (kind) {
            0 -> binding.firstView.isEnabled = on
            else -> (binding.sixthView as TextView).setTextColor(
                if (on) Color.RED else ResourcesCompat.getColor(fragment.resources, R.color.outline, null)
            )
        }
        return Unit
    }
}
