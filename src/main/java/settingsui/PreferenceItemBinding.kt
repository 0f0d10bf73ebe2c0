package settingsui

import android.view.View
import android.widget.CheckBox
import androidx.viewbinding.ViewBinding

/** Binding of one notification preference row. */
class PreferenceItemBinding(
    private val rootView: View,
    val checkBox: CheckBox,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
