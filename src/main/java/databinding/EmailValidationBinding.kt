package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of the e-signature email check: status icon, code input and the bar for messages. */
class EmailValidationBinding(
    private val rootView: View,
    val statusIcon: View,
    val otpView: View,
    val toolbar: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
