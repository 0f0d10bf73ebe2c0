package app.ui.report

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** Binding of the report screen: its root and the submit button. */
class FragmentBinding(
    private val rootView: View,
    val btnAdd: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
