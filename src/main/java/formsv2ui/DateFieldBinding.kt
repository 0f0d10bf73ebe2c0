package formsv2ui

import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import databinding.ErrorBannerBinding

/** Binding of a date field row: the input in its layout and container, and the error banner. */
class DateFieldBinding(
    private val rootView: View,
    val errorBanner: ErrorBannerBinding,
    val inputContainer: View,
    val inputLayout: TextInputLayout,
    val inputField: EditText,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
